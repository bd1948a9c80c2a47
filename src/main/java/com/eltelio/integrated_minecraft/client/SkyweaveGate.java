package com.eltelio.integrated_minecraft.client;

/**
 * Counts frames and remembers the last one marked as drawn, so callers can tell whether drawing
 * happened within the last {@link #GRACE_FRAMES} frames.
 */
public final class SkyweaveGate {
    private static final int GRACE_FRAMES = 40;

    private static long frame;
    // Starts far enough back that the first frames are not in the grace window.
    private static long lastDrawn = Long.MIN_VALUE >> 1;

    private SkyweaveGate() {
    }

    /** Records the current frame as drawn. */
    public static void markDrawn() {
        lastDrawn = frame;
    }

    /** Counts the frame, then reports whether the last drawn frame is within the grace window. */
    public static boolean shouldRender() {
        frame++;
        return frame - lastDrawn <= GRACE_FRAMES;
    }
}
