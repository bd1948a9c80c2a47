// Stand-in for Gravestone's Death (its relocated corelib): the items a grave holds.
package de.maxhenkel.gravestone.corelib.death;

import java.util.UUID;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Death {
    private final NonNullList<ItemStack> mainInventory;
    private final NonNullList<ItemStack> armorInventory;
    private final NonNullList<ItemStack> offHandInventory;
    private final NonNullList<ItemStack> additionalItems;

    /**
     * playerUUID is dropped here, whereas Gravestone's Death keeps it and returns it from
     * getPlayerUUID.
     */
    public Death(UUID playerUUID, NonNullList<ItemStack> mainInventory, NonNullList<ItemStack> armorInventory,
            NonNullList<ItemStack> offHandInventory, NonNullList<ItemStack> additionalItems) {
        this.mainInventory = mainInventory;
        this.armorInventory = armorInventory;
        this.offHandInventory = offHandInventory;
        this.additionalItems = additionalItems;
    }
    public NonNullList<ItemStack> getMainInventory() { return mainInventory; }
    public NonNullList<ItemStack> getArmorInventory() { return armorInventory; }
    public NonNullList<ItemStack> getOffHandInventory() { return offHandInventory; }
    public NonNullList<ItemStack> getAdditionalItems() { return additionalItems; }
}
