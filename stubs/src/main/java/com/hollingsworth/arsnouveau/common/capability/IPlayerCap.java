// Stand-in for Ars Nouveau's IPlayerCap: what a player has learned.
package com.hollingsworth.arsnouveau.common.capability;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

public interface IPlayerCap {
    Collection<ResourceLocation> getKnownGlyphs();
}
