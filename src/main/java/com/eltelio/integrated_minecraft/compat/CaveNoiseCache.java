/*
 * Memoizes simplex noise lookups for integer coordinates and a rate. Each call hashes its
 * arguments to one of 16384 slots in a table owned by the calling thread. On an exact match it
 * returns the stored value; otherwise it samples the noise and overwrites the slot. Colliding
 * calls simply evict one another, and because tables are never shared, no locking is needed.
 */
package com.eltelio.integrated_minecraft.compat;

import com.github.alexmodguy.alexscaves.server.misc.ACSimplexNoise;

/**
 * Per-thread direct-mapped caches in front of {@link ACSimplexNoise} sampling. Each slot stores
 * the full argument set, so a hit returns exactly what the uncached call would.
 */
public final class CaveNoiseCache {
    private static final int SLOTS = 1 << 14;
    private static final int MASK = SLOTS - 1;

    private static final ThreadLocal<Table2D> TABLE_2D = ThreadLocal.withInitial(Table2D::new);
    private static final ThreadLocal<Table3D> TABLE_3D = ThreadLocal.withInitial(Table3D::new);

    private CaveNoiseCache() {
    }

    public static float noise2D(int x, int z, float rate) {
        // Rate is compared by its raw bit pattern, so 0.0f and -0.0f get separate entries.
        int rateBits = Float.floatToRawIntBits(rate);
        int slot = mix(x * 0x9E3779B1 ^ z * 0x85EBCA77 ^ rateBits * 0xC2B2AE3D);
        Table2D table = TABLE_2D.get();
        // The filled flag keeps an untouched slot, whose fields are all zero, from matching a call
        // with zero coordinates and zero rate bits.
        if (table.filled[slot] && table.xs[slot] == x && table.zs[slot] == z && table.rates[slot] == rateBits) {
            return table.values[slot];
        }
        // (x + rate) / rate equals x / rate + 1, so x = 32 at rate 16 samples at 3.0.
        float value = (float) ACSimplexNoise.noise((x + rate) / rate, (z + rate) / rate);
        table.filled[slot] = true;
        table.xs[slot] = x;
        table.zs[slot] = z;
        table.rates[slot] = rateBits;
        table.values[slot] = value;
        return value;
    }

    public static float noise3D(int x, int y, int z, float rate) {
        int rateBits = Float.floatToRawIntBits(rate);
        int slot = mix(x * 0x9E3779B1 ^ y * 0x27D4EB2F ^ z * 0x85EBCA77 ^ rateBits * 0xC2B2AE3D);
        Table3D table = TABLE_3D.get();
        if (table.filled[slot] && table.xs[slot] == x && table.ys[slot] == y && table.zs[slot] == z
            && table.rates[slot] == rateBits) {
            return table.values[slot];
        }
        float value = (float) ACSimplexNoise.noise((x + rate) / rate, (y + rate) / rate, (z + rate) / rate);
        table.filled[slot] = true;
        table.xs[slot] = x;
        table.ys[slot] = y;
        table.zs[slot] = z;
        table.rates[slot] = rateBits;
        table.values[slot] = value;
        return value;
    }

    private static int mix(int h) {
        // Folds the high bits down and multiplies so that nearby coordinates spread across slots.
        // The mask keeps the low 14 bits, giving 0 to 16383.
        h ^= h >>> 16;
        h *= 0x7FEB352D;
        h ^= h >>> 15;
        return h & MASK;
    }

    /**
     * Parallel arrays indexed by slot, at about 17 bytes per slot. That is roughly 272 KiB per
     * thread here and 336 KiB for the 3D table.
     */
    private static final class Table2D {
        private final boolean[] filled = new boolean[SLOTS];
        private final int[] xs = new int[SLOTS];
        private final int[] zs = new int[SLOTS];
        private final int[] rates = new int[SLOTS];
        private final float[] values = new float[SLOTS];
    }

    private static final class Table3D {
        private final boolean[] filled = new boolean[SLOTS];
        private final int[] xs = new int[SLOTS];
        private final int[] ys = new int[SLOTS];
        private final int[] zs = new int[SLOTS];
        private final int[] rates = new int[SLOTS];
        private final float[] values = new float[SLOTS];
    }
}
