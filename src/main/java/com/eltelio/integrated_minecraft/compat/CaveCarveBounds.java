/*
 * Decides whether a carve position falls outside a cave piece's allowed shape. Two shapes are
 * handled, and they differ only in the factors applied above and below the vertical factor's zero
 * point.
 */
package com.eltelio.integrated_minecraft.compat;

import com.eltelio.integrated_minecraft.mixin.AlexsCavesCavePieceAccessor;
import com.github.alexmodguy.alexscaves.server.misc.ACMath;

import net.minecraft.core.BlockPos;

public final class CaveCarveBounds {
    private CaveCarveBounds() {
    }

    /**
     * With radius 10 and a vertical factor of 0.5, the limit is 0.5*10*1*10 = 50. At -0.2 it is
     * -0.2*10*-2.5*10 = 50, because the negative multiplier flips the sign back to positive.
     */
    public static boolean ferrocaveCannotCarve(AlexsCavesCavePieceAccessor piece, BlockPos carve) {
        BlockPos center = piece.integrated_minecraft$holeCenter();
        int radius = piece.integrated_minecraft$radius();
        double yDist = yDist(center, carve, piece.integrated_minecraft$height());
        double horizontalDim = yDist >= 0.0D ? yDist * radius * 1.0F * radius : yDist * radius * -2.5F * radius;
        return distance(center, carve) >= horizontalDim;
    }

    /**
     * This is the same test with different factors. At radius 10, a factor of 0.5 gives 0.5*25*10
     * = 125, and a factor of -0.2 gives -0.2*-15*10 = 30.
     */
    public static boolean dinoBowlCannotCarve(AlexsCavesCavePieceAccessor piece, BlockPos carve) {
        BlockPos center = piece.integrated_minecraft$holeCenter();
        int radius = piece.integrated_minecraft$radius();
        double yDist = yDist(center, carve, piece.integrated_minecraft$height());
        double horizontalDim = yDist >= 0.0D ? yDist * (radius * 2.5F) * radius : yDist * (radius * -1.5F) * radius;
        return distance(center, carve) >= horizontalDim;
    }

    private static double yDist(BlockPos center, BlockPos carve, int height) {
        float unscaledDist = Math.abs(center.m_123342_() - carve.m_123342_());
        float sizeScale = height * 0.5F;
        // Before smoothing, the factor is 1 when the two coordinates are equal, reaches 0 at a gap
        // of half the height, and goes negative beyond that. It then passes through ACMath.smin
        // with 1.0 and 0.3.
        return ACMath.smin(1.0F - unscaledDist / sizeScale, 1.0F, 0.3F);
    }

    private static double distance(BlockPos center, BlockPos carve) {
        // The middle argument is carve's own coordinate alongside center's other two, so the two
        // points differ only in the remaining two coordinates.
        return carve.m_203198_(center.m_123341_(), carve.m_123342_(), center.m_123343_());
    }
}
