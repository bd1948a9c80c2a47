// Stand-in for Gravestone's GraveStoneBlock: giving a grave's items back to a player, each to its
// old slot when that is free, else anywhere in the inventory; what does not fit is returned.
package de.maxhenkel.gravestone.blocks;

import de.maxhenkel.gravestone.corelib.death.Death;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class GraveStoneBlock {
    public NonNullList<ItemStack> fillPlayerInventory(Player player, Death death) {
        Inventory inventory = player.m_150109_();
        NonNullList<ItemStack> rest = NonNullList.m_122779_();
        fill(inventory, death.getMainInventory(), inventory.f_35974_, rest);
        fill(inventory, death.getArmorInventory(), inventory.f_35975_, rest);
        fill(inventory, death.getOffHandInventory(), inventory.f_35976_, rest);
        fill(inventory, death.getAdditionalItems(), NonNullList.m_122779_(), rest);
        return rest;
    }

    private static void fill(Inventory inventory, NonNullList<ItemStack> from, NonNullList<ItemStack> to, NonNullList<ItemStack> rest) {
        for (int i = 0; i < from.size(); i++) {
            ItemStack stack = from.get(i);
            if (stack.m_41619_()) { continue; }
            if (i < to.size() && to.get(i).m_41619_()) {
                to.set(i, stack);
            } else if (!inventory.m_36054_(stack)) {
                rest.add(stack);
            }
            from.set(i, ItemStack.f_41583_);
        }
    }
}
