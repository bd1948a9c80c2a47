package com.eltelio.integrated_minecraft.mixin;

import com.eltelio.integrated_minecraft.compat.FakeLevelStructures;

import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Skips structure placement while a Moonlight fake level is built; it is computed lazily later if
// something asks for it.
@Mixin(ChunkGeneratorStructureState.class)
public class ChunkGeneratorStructureStateMixin {

    @Inject(method = "ensureStructuresGenerated", at = @At("HEAD"), cancellable = true)
    private void integrated_minecraft$skipForFakeLevels(CallbackInfo ci) {
        if (FakeLevelStructures.isActive()) {
            ci.cancel();
        }
    }
}
