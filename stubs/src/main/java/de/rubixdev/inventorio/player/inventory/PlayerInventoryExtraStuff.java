// Stand-in for Inventorio's PlayerInventoryExtraStuff: the tool belt, and the tool it picks for a
// block (the fastest belt tool, unless the main hand holds a tool).
package de.rubixdev.inventorio.player.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.block.state.BlockState;

public class PlayerInventoryExtraStuff {
    public final NonNullList<ItemStack> toolBelt = NonNullList.m_122780_(5, ItemStack.f_41583_);
    private final Player player;
    public PlayerInventoryExtraStuff(Player player) { this.player = player; }
    public ItemStack getActualMainHandItem() { return player.m_150109_().m_36056_(); }
    public int findFittingToolBeltIndex(ItemStack stack) {
        return stack.m_41720_() instanceof TieredItem ? toolBelt.indexOf(ItemStack.f_41583_) : -1;
    }

    public ItemStack getMostPreferredTool(BlockState block) {
        ItemStack mainHand = getActualMainHandItem();
        if (mainHand.m_41720_() instanceof TieredItem) { return mainHand; }
        ItemStack best = ItemStack.f_41583_;
        float bestSpeed = 1.0F;
        for (ItemStack tool : toolBelt) {
            if (!tool.m_41619_() && tool.m_41720_().m_8102_(tool, block) > bestSpeed) {
                best = tool;
                bestSpeed = tool.m_41720_().m_8102_(tool, block);
            }
        }
        return best;
    }
}
