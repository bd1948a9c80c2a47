// Stand-in for Curios' CurioStacksHandler: a slot type with a number of worn and cosmetic slots.
package top.theillusivec4.curios.common.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CurioStacksHandler implements ICurioStacksHandler {
    private final IDynamicStackHandler stacks;
    private final IDynamicStackHandler cosmeticStacks;

    public CurioStacksHandler(int slots) {
        this.stacks = handler(slots);
        this.cosmeticStacks = handler(slots);
    }

    private static IDynamicStackHandler handler(int slots) {
        // The slot count is fixed here, while Curios can resize a slot type through modifiers.
        NonNullList<ItemStack> stacks = NonNullList.m_122780_(slots, ItemStack.f_41583_);
        return new IDynamicStackHandler() {
            @Override public int getSlots() { return stacks.size(); }
            @Override public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
            @Override public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); }
        };
    }
    @Override public IDynamicStackHandler getStacks() { return stacks; }
    @Override public IDynamicStackHandler getCosmeticStacks() { return cosmeticStacks; }
}
