/*
 * Mixin into Alex's Caves' biome noise condition. It redirects the one climate sampler call inside
 * test to ClimateSampleCache, passing the dimension along, so that the centre point's sample comes
 * from that cache instead of straight from the sampler.
 */
package com.eltelio.integrated_minecraft.mixin;

import com.eltelio.integrated_minecraft.compat.ClimateSampleCache;
import com.github.alexmodguy.alexscaves.server.config.BiomeGenerationNoiseCondition;
import com.github.alexmodguy.alexscaves.server.misc.VoronoiGenerator;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Climate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

// Takes the rare biome centre's climate sample from ClimateSampleCache, per dimension.
@Mixin(value = BiomeGenerationNoiseCondition.class, remap = false)
public class AlexsCavesBiomeConditionMixin {

    /**
     * Targets the sampler's m_183445_(III) call. Besides that call's receiver and x, y, z, the
     * handler also takes every parameter of test itself, which Mixin appends, so the dimension key
     * can reach centerSample.
     */
    @Redirect(method = "test", at = @At(value = "INVOKE", remap = false,
            target = "Lnet/minecraft/world/level/biome/Climate$Sampler;m_183445_(III)Lnet/minecraft/world/level/biome/Climate$TargetPoint;"), remap = false)
    private Climate.TargetPoint integrated_minecraft$cachedCenterSample(Climate.Sampler sampler, int x, int y, int z,
                                                                        int testX, int testY, int testZ, float unquantizedDepth, Climate.Sampler testSampler,
                                                                        ResourceKey<Level> dimension, VoronoiGenerator.VoronoiInfo info) {
        return ClimateSampleCache.centerSample(sampler, dimension, x, y, z);
    }
}
