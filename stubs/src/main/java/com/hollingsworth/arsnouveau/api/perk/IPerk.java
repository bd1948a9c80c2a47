// Stand-in for Ars Nouveau's IPerk: a perk that armour can carry.
package com.hollingsworth.arsnouveau.api.perk;

import net.minecraft.resources.ResourceLocation;

public interface IPerk {
    ResourceLocation getRegistryName();
}
