// Stand-in for Forge's ForgeHooks: the "fml" section of level.dat, built from the mod list on every
// level save (Forge adds a snapshot of every registry too).
package net.minecraftforge.common;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.storage.WorldData;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

public final class ForgeHooks {

    public static void writeAdditionalLevelSaveData(WorldData worldData, CompoundTag levelTag) {
        CompoundTag fml = new CompoundTag();
        CompoundTag mods = new CompoundTag();
        // Forge writes a list of ModId/ModVersion compounds instead.
        for (ModFileInfo mod : LoadingModList.get().getModFiles()) { mods.m_128359_(mod.modId(), mod.version()); }
        fml.m_128365_("LoadingModList", mods);
        levelTag.m_128365_("fml", fml);
    }
}
