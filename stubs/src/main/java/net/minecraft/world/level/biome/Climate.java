// Stand-in for Minecraft's Climate: a sampler computing a climate point from a position.
package net.minecraft.world.level.biome;

import java.util.function.Function;

import net.minecraft.core.BlockPos;

public final class Climate {

    public record TargetPoint(long temperature, long humidity, long depth) { }

    public static final class Sampler {
        private final Function<BlockPos, TargetPoint> noise;

        public Sampler(Function<BlockPos, TargetPoint> noise) { this.noise = noise; }

        public TargetPoint m_183445_(int x, int y, int z) { return noise.apply(new BlockPos(x, y, z)); }
    }
}
