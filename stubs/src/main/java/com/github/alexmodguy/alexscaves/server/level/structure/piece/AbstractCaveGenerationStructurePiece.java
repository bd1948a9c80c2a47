// Stand-in for Alex's Caves' AbstractCaveGenerationStructurePiece: a cave carved around a hole
// centre, one 16x16x16 cell at a time.
package com.github.alexmodguy.alexscaves.server.level.structure.piece;

import com.github.alexmodguy.alexscaves.server.misc.ACMath;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;

public abstract class AbstractCaveGenerationStructurePiece {
    protected final BlockPos chunkCorner;
    protected final BlockPos holeCenter;
    protected final int height;
    protected final int radius;

    protected AbstractCaveGenerationStructurePiece(BlockPos chunkCorner, BlockPos holeCenter, int height, int radius) {
        this.chunkCorner = chunkCorner;
        this.holeCenter = holeCenter;
        this.height = height;
        this.radius = radius;
    }
    public abstract Set<BlockPos> postProcess();

    protected Set<BlockPos> carveCell(Predicate<BlockPos> inCircle) {
        Set<BlockPos> carved = new LinkedHashSet<>();
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    BlockPos carve = new BlockPos(chunkCorner.m_123341_() + x, chunkCorner.m_123342_() + y, chunkCorner.m_123343_() + z);
                    if (inCircle.test(carve)) { carved.add(carve); }
                }
            }
        }
        return carved;
    }
    protected boolean withinBowl(BlockPos carve, float n) {
        double yDist = ACMath.smin(1.0F - Math.abs(holeCenter.m_123342_() - carve.m_123342_()) / (height * 0.5F), 1.0F, 0.3F);
        return carve.m_203198_(holeCenter.m_123341_(), carve.m_123342_(), holeCenter.m_123343_()) < yDist * (radius * n) * radius;
    }

    protected static float noise(BlockPos carve) {
        float noise = ACMath.sampleNoise3D(carve.m_123341_(), carve.m_123342_(), carve.m_123343_(), 20.0F);
        return Math.max(-1.0F, Math.min(1.0F, noise));
    }
}
