// Stand-in for Minecraft's player Inventory: main, armour and offhand stacks.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final Player f_35978_;
    public int f_35977_;
    public Inventory(Player player) { this.f_35978_ = player; }
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }
    public boolean m_36054_(ItemStack stack) {
        // This only fills the first empty slot, while Minecraft's add also merges into matching
        // stacks.
        int slot = f_35974_.indexOf(ItemStack.f_41583_);
        if (stack.m_41619_() || slot < 0) { return false; }
        f_35974_.set(slot, stack);
        return true;
    }
}
