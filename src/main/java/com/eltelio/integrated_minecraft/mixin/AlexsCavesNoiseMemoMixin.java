/*
 * Mixin that cancels both of Alex's Caves' integer noise samplers at their start and returns
 * CaveNoiseCache's value instead, so the original bodies never run.
 */
package com.eltelio.integrated_minecraft.mixin;

import com.eltelio.integrated_minecraft.compat.CaveNoiseCache;
import com.github.alexmodguy.alexscaves.server.misc.ACMath;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Answers Alex's Caves' integer noise samples from CaveNoiseCache, which computes the same value.
@Mixin(value = ACMath.class, remap = false)
public class AlexsCavesNoiseMemoMixin {

    @Inject(method = "sampleNoise2D(IIF)F", at = @At("HEAD"), cancellable = true, remap = false)
    private static void integrated_minecraft$memoNoise2D(int x, int z, float rate, CallbackInfoReturnable<Float> cir) {
        // The cancel is unconditional, so every 2D call is answered by CaveNoiseCache.noise2D.
        // Results are only correct if that method gives the same value for each x, z and rate.
        cir.setReturnValue(CaveNoiseCache.noise2D(x, z, rate));
    }

    @Inject(method = "sampleNoise3D(IIIF)F", at = @At("HEAD"), cancellable = true, remap = false)
    private static void integrated_minecraft$memoNoise3D(int x, int y, int z, float rate, CallbackInfoReturnable<Float> cir) {
        // The same applies to the 3D sampler: CaveNoiseCache.noise3D answers every x, y, z and
        // rate.
        cir.setReturnValue(CaveNoiseCache.noise3D(x, y, z, rate));
    }
}
