package com.eltelio.integrated_minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.github.alexmodguy.alexscaves.server.config.BiomeGenerationNoiseCondition;
import com.github.alexmodguy.alexscaves.server.level.biome.ACBiomeRarity;
import com.github.alexmodguy.alexscaves.server.level.structure.piece.AbstractCaveGenerationStructurePiece;
import com.github.alexmodguy.alexscaves.server.level.structure.piece.DinoBowlStructurePiece;
import com.github.alexmodguy.alexscaves.server.level.structure.piece.FerrocaveStructurePiece;
import com.github.alexmodguy.alexscaves.server.misc.ACMath;
import com.github.alexmodguy.alexscaves.server.misc.ACSimplexNoise;
import com.github.alexmodguy.alexscaves.server.misc.VoronoiGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Climate;

import org.junit.jupiter.api.Test;

/**
 * Checks that cave pieces carve only where their own rule says, that noise and rarity lookups are
 * memoized, and that climate samples are cached per dimension.
 */
class AlexsCavesTest {
    static {
        // Builds the game folder, mods and client before any test in this class runs.
        Fixture.minecraft();
    }

    /** The pieces' own carve rule, as the stand-ins write it, with the noise scale n(noise). */
    private static List<BlockPos> ownRule(BlockPos corner, BlockPos center, Function<Float, Float> n) {
        List<BlockPos> carved = new ArrayList<>();
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    BlockPos c = new BlockPos(corner.x() + x, corner.y() + y, corner.z() + z);
                    // The 30 and 10 in this rule are the same numbers the tests pass to the
                    // pieces, so both sides compute the same bowl.
                    double yDist = ACMath.smin(1.0F - Math.abs(center.y() - c.y()) / (30 * 0.5F), 1.0F, 0.3F);
                    // Noise is clamped to [-1, 1] before n scales it, so n(-1) and n(1) bound the
                    // carve radius.
                    float noise = Math.max(-1, Math.min(1, (float) ACSimplexNoise.noise((c.x() + 20F) / 20F, (c.y() + 20F) / 20F, (c.z() + 20F) / 20F)));
                    if (c.m_203198_(center.x(), c.y(), center.z()) < yDist * (10 * n.apply(noise)) * 10) {
                        carved.add(c);
                    }
                }
            }
        }
        return carved;
    }

    /**
     * The inside piece must carve exactly the rule's blocks in the same x, y, z order. The outside
     * piece must carve nothing without drawing a single noise sample, so culling has to come
     * before any noise call.
     */
    private static void assertCulledLikeItsOwnRule(AbstractCaveGenerationStructurePiece inside, AbstractCaveGenerationStructurePiece outside, Function<Float, Float> n) {
        BlockPos center = new BlockPos(8, 40, 8);
        // The corner (0, 32, 0) spans the 16-block cube that holds the centre (8, 40, 8).
        assertEquals(ownRule(new BlockPos(0, 32, 0), center, n), new ArrayList<>(inside.postProcess()));
        long samples = ACSimplexNoise.samples;
        assertEquals(List.of(), new ArrayList<>(outside.postProcess()));
        assertEquals(samples, ACSimplexNoise.samples);
    }

    @Test
    void cavePiecesCarveTheSameBlocksWithoutSamplingOutsideTheBowl() {
        BlockPos center = new BlockPos(8, 40, 8);
        // The outside pieces sit at x = 160 or z = 160, which is 152 blocks sideways from the
        // centre.
        assertCulledLikeItsOwnRule(new FerrocaveStructurePiece(new BlockPos(0, 32, 0), center, 30, 10),
                new FerrocaveStructurePiece(new BlockPos(160, 32, 0), center, 30, 10), noise -> -0.75F + 1.75F * noise);
        assertCulledLikeItsOwnRule(new DinoBowlStructurePiece(new BlockPos(0, 32, 0), center, 30, 10),
                new DinoBowlStructurePiece(new BlockPos(0, 32, 160), center, 30, 10), noise -> 0.5F + 2.0F * noise);
    }

    @Test
    void noiseMemoAnswersTheDirectFormulaAndSamplesOncePerPoint() {
        // Rates run 1.5, 2.5 … 7.5. For example, i = 1 and rate 2.5 give a 2D x of (7 + 2.5) / 2.5
        // = 3.8.
        for (int i = 0; i < 500; i++) {
            float rate = 1.5F + i % 7;
            assertEquals((float) ACSimplexNoise.noise((i * 7 + rate) / rate, (-i + rate) / rate), ACMath.sampleNoise2D(i * 7, -i, rate));
            assertEquals((float) ACSimplexNoise.noise((i + rate) / rate, (i * 3 + rate) / rate, (-i * 5 + rate) / rate), ACMath.sampleNoise3D(i, i * 3, -i * 5, rate));
        }
        long samples = ACSimplexNoise.samples;
        // Each point is asked for twice, but only the first ask samples, so two 3D and two 2D
        // calls cost two samples.
        ACMath.sampleNoise3D(4, 5, 6, 2.5F);
        ACMath.sampleNoise3D(4, 5, 6, 2.5F);
        ACMath.sampleNoise2D(4, 5, 2.5F);
        ACMath.sampleNoise2D(4, 5, 2.5F);
        assertEquals(samples + 2, ACSimplexNoise.samples);
    }

    private static long samplesFor(Runnable lookup) {
        long samples = ACSimplexNoise.samples;
        lookup.run();
        return ACSimplexNoise.samples - samples;
    }

    @Test
    void rarityIsComputedOncePerColumnSeedAndServer() {
        int column = 0;
        // Steps 128 columns at a time until seed 7 gives a column with no rare biome.
        while (ACBiomeRarity.getRareBiomeInfoForQuad(7L, column, 0) != null) {
            column += 128;
        }
        int nullColumn = column;
        VoronoiGenerator.VoronoiInfo info = ACBiomeRarity.getRareBiomeInfoForQuad(7L, 1, 1);
        // Null answers are cached as well, and a repeated hit returns the same instance without
        // sampling.
        assertEquals(0, samplesFor(() -> assertNull(ACBiomeRarity.getRareBiomeInfoForQuad(7L, nullColumn, 0))));
        assertEquals(0, samplesFor(() -> assertSame(info, ACBiomeRarity.getRareBiomeInfoForQuad(7L, 1, 1))));
        // A new seed is a new key, so it costs one sample.
        assertEquals(1, samplesFor(() -> ACBiomeRarity.getRareBiomeInfoForQuad(8L, 1, 1)));
        MinecraftServer server = new MinecraftServer();
        server.start();
        // Starting a server empties the rarity cache, so seed 8 is sampled again.
        assertEquals(1, samplesFor(() -> ACBiomeRarity.getRareBiomeInfoForQuad(8L, 1, 1)));
        server.stop();
    }

    @Test
    void climateSamplesAreCachedPerDimensionAndPoint() {
        int[] computed = new int[1];
        Climate.Sampler sampler = new Climate.Sampler(pos -> new Climate.TargetPoint(++computed[0], 0, 0));
        sampler.m_183445_(1, 2, 3);
        sampler.m_183445_(1, 2, 3);
        assertEquals(1, computed[0]);
        // Each centre lookup first samples a new point, so the last-sample cache cannot answer it.
        Function<ResourceKey<Level>, Integer> centreSamples = dimension -> {
            int before = computed[0];
            sampler.m_183445_(before, 0, 0);
            new BiomeGenerationNoiseCondition(0.0F, Long.MIN_VALUE).test(0, 10, 0, 1.0F, sampler, dimension, new VoronoiGenerator.VoronoiInfo(0.5, 100, 200, 3));
            // Subtracting 1 drops the priming sample, leaving only what the test itself computed.
            return computed[0] - before - 1;
        };
        // Repeating the first dimension is answered from cache. A second dimension costs a sample,
        // and a null dimension is recomputed every time.
        assertEquals(List.of(1, 0, 1, 1, 1), java.util.stream.Stream.of(Level.f_46428_, Level.f_46428_, Level.f_46429_, null, null).map(centreSamples).toList());
        MinecraftServer server = new MinecraftServer();
        server.start();
        server.stop();
        // The server start and stop clear the cache, so the first dimension costs a sample again.
        assertEquals(1, centreSamples.apply(Level.f_46428_));
    }
}
