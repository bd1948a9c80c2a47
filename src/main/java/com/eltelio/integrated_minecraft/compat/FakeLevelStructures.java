package com.eltelio.integrated_minecraft.compat;

/**
 * Tracks, per thread, whether a Moonlight fake level is being built, so the structure placement
 * a new level computes can be skipped for it.
 */
public final class FakeLevelStructures {
    private static final ThreadLocal<int[]> DEPTH = ThreadLocal.withInitial(() -> new int[1]);

    private FakeLevelStructures() {
    }

    public static void enter() {
        DEPTH.get()[0]++;
    }

    public static void exit() {
        DEPTH.get()[0]--;
    }

    /** True while the calling thread is between {@link #enter()} and {@link #exit()}. */
    public static boolean isActive() {
        return DEPTH.get()[0] > 0;
    }
}
