/*
 * Wraps Alex's Caves' rare biome lookup with two injections. A HEAD check cancels with the cached
 * answer, and a RETURN hook stores each answer the original method computes.
 */
package com.eltelio.integrated_minecraft.mixin;

import com.eltelio.integrated_minecraft.compat.ClimateSampleCache;
import com.github.alexmodguy.alexscaves.server.level.biome.ACBiomeRarity;
import com.github.alexmodguy.alexscaves.server.misc.VoronoiGenerator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Answers a column's rare biome lookup from ClimateSampleCache when this thread already has it,
// a null answer included, and remembers each computed answer.
@Mixin(value = ACBiomeRarity.class, remap = false)
public class AlexsCavesRarityMixin {

    @Inject(method = "getRareBiomeInfoForQuad", at = @At("HEAD"), cancellable = true, remap = false)
    private static void integrated_minecraft$cachedRarity(long worldSeed, int x, int z, CallbackInfoReturnable<VoronoiGenerator.VoronoiInfo> cir) {
        // hasRarity is asked separately from rarity because a stored answer may be null, so a null
        // value alone cannot signal a miss.
        if (ClimateSampleCache.hasRarity(worldSeed, x, z)) {
            cir.setReturnValue(ClimateSampleCache.rarity(x, z));
        }
    }

    /**
     * Runs only when the original body reaches its return. A HEAD hit cancels before that point,
     * so cached answers are not stored a second time.
     */
    @Inject(method = "getRareBiomeInfoForQuad", at = @At("RETURN"), remap = false)
    private static void integrated_minecraft$rememberRarity(long worldSeed, int x, int z, CallbackInfoReturnable<VoronoiGenerator.VoronoiInfo> cir) {
        ClimateSampleCache.rememberRarity(worldSeed, x, z, cir.getReturnValue());
    }
}
