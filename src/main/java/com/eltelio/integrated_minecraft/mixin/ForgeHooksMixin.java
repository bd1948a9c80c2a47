/*
 * Two injections on ForgeHooks.writeAdditionalLevelSaveData share LevelSaveFmlCache. HEAD puts the
 * cached FML tag into the level tag and cancels; TAIL stores the tag that the original method
 * wrote.
 */
package com.eltelio.integrated_minecraft.mixin;

import com.eltelio.integrated_minecraft.server.LevelSaveFmlCache;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.storage.WorldData;
import net.minecraftforge.common.ForgeHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Builds level.dat's FML section once per running server: later saves reuse LevelSaveFmlCache's.
@Mixin(value = ForgeHooks.class, remap = false)
public class ForgeHooksMixin {

    @Inject(method = "writeAdditionalLevelSaveData", at = @At("HEAD"), cancellable = true, remap = false)
    private static void integrated_minecraft$reuseFmlData(WorldData worldData, CompoundTag levelTag, CallbackInfo ci) {
        CompoundTag fmlData = LevelSaveFmlCache.get();
        if (fmlData != null) {
            // m_128365_ puts the cached compound under the fml key, standing in for what the
            // skipped method would have written there.
            levelTag.m_128365_("fml", fmlData);
            ci.cancel();
        }
    }

    @Inject(method = "writeAdditionalLevelSaveData", at = @At("TAIL"), remap = false)
    private static void integrated_minecraft$storeFmlData(WorldData worldData, CompoundTag levelTag, CallbackInfo ci) {
        // m_128469_ reads the compound under fml, or an empty compound if there is none. TAIL is
        // reached only on the uncached path, since HEAD's cancel returns early.
        LevelSaveFmlCache.store(levelTag.m_128469_("fml"));
    }
}
