// Stand-in for Alex's Caves' ACBiomeRarity: whether a column (in quarter blocks) lies in a rare
// biome's cell, from the world seed: cells of 128 quarters with a jittered centre, one in several rare.
package com.github.alexmodguy.alexscaves.server.level.biome;

import com.github.alexmodguy.alexscaves.server.misc.ACSimplexNoise;
import com.github.alexmodguy.alexscaves.server.misc.VoronoiGenerator;

public final class ACBiomeRarity {
    private static final int CELL = 128;

    public static VoronoiGenerator.VoronoiInfo getRareBiomeInfoForQuad(long worldSeed, int x, int z) {
        int cellX = Math.floorDiv(x, CELL);
        int cellZ = Math.floorDiv(z, CELL);
        double rarity = ACSimplexNoise.noise(cellX * 0.7D + (worldSeed % 1000L), cellZ * 0.7D);
        if (rarity < 0.1D) { return null; }
        int centerX = cellX * CELL + CELL / 2 + (int) (rarity * 32);
        int centerZ = cellZ * CELL + CELL / 2 - (int) (rarity * 32);
        return new VoronoiGenerator.VoronoiInfo(rarity, centerX, centerZ, Math.hypot(x - centerX, z - centerZ));
    }
}
