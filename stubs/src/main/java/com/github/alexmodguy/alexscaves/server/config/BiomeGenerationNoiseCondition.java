// Stand-in for Alex's Caves' BiomeGenerationNoiseCondition: a rare biome generates where it is deep
// enough and its cell's centre lies in the biome's climate (here: warm enough).
package com.github.alexmodguy.alexscaves.server.config;

import com.github.alexmodguy.alexscaves.server.misc.VoronoiGenerator;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Climate;

public class BiomeGenerationNoiseCondition {
    private final float minDepth;
    private final long minTemperature;

    public BiomeGenerationNoiseCondition(float minDepth, long minTemperature) {
        this.minDepth = minDepth;
        this.minTemperature = minTemperature;
    }

    public boolean test(int x, int y, int z, float unquantizedDepth, Climate.Sampler sampler, ResourceKey<Level> dimension, VoronoiGenerator.VoronoiInfo info) {
        if (info == null || unquantizedDepth < minDepth) { return false; }
        Climate.TargetPoint center = sampler.m_183445_(info.centerX(), y, info.centerZ());
        return center.temperature() >= minTemperature;
    }
}
