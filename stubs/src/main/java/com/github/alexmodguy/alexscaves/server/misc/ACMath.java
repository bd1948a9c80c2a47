// Stand-in for Alex's Caves' ACMath: smooth minimum and noise sampled at block positions.
package com.github.alexmodguy.alexscaves.server.misc;

public final class ACMath {

    public static float smin(float a, float b, float k) {
        float h = Math.max(k - Math.abs(a - b), 0.0F) / k;
        return Math.min(a, b) - h * h * k * (1.0F / 4.0F);
    }

    public static float sampleNoise2D(int x, int z, float rate) {
        return (float) ACSimplexNoise.noise((x + rate) / rate, (z + rate) / rate);
    }

    public static float sampleNoise3D(int x, int y, int z, float rate) {
        return (float) ACSimplexNoise.noise((x + rate) / rate, (y + rate) / rate, (z + rate) / rate);
    }
}
