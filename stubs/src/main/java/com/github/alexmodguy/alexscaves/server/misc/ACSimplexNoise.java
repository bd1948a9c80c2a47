// Stand-in for Alex's Caves' ACSimplexNoise: a pure, deterministic gradient noise in about [-1, 1].
// It counts its samples so a host can see the work done.
package com.github.alexmodguy.alexscaves.server.misc;

public final class ACSimplexNoise {
    public static long samples;
    public static double noise(double x, double y) { return noise(x, y, 0.0D); }

    public static double noise(double x, double y, double z) {
        samples++;
        int x0 = (int) Math.floor(x);
        int y0 = (int) Math.floor(y);
        int z0 = (int) Math.floor(z);
        double fx = x - x0;
        double fy = y - y0;
        double fz = z - z0;
        double[] corners = new double[8];
        for (int i = 0; i < 8; i++) {
            int dx = i & 1;
            int dy = (i >> 1) & 1;
            int dz = (i >> 2) & 1;
            corners[i] = gradient(hash(x0 + dx, y0 + dy, z0 + dz), fx - dx, fy - dy, fz - dz);
        }
        double u = fade(fx);
        double v = fade(fy);
        double w = fade(fz);
        double bottom = lerp(v, lerp(u, corners[0], corners[1]), lerp(u, corners[2], corners[3]));
        double top = lerp(v, lerp(u, corners[4], corners[5]), lerp(u, corners[6], corners[7]));
        return lerp(w, bottom, top);
    }

    private static int hash(int x, int y, int z) {
        int h = x * 374761393 + y * 668265263 + z * 1274126177;
        h = (h ^ (h >>> 13)) * 1274126177;
        return h ^ (h >>> 16);
    }

    private static double gradient(int hash, double x, double y, double z) {
        int h = hash & 15;
        double u = h < 8 ? x : y;
        double v = h < 4 ? y : h == 12 || h == 14 ? x : z;
        return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
    }
    private static double fade(double t) { return t * t * t * (t * (t * 6 - 15) + 10); }
    private static double lerp(double t, double a, double b) { return a + t * (b - a); }
}
