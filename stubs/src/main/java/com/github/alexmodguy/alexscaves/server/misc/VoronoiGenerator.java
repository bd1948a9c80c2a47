// Stand-in for Alex's Caves' VoronoiGenerator: the cell a rare biome sits in.
package com.github.alexmodguy.alexscaves.server.misc;

public final class VoronoiGenerator {

    public record VoronoiInfo(double hash, int centerX, int centerZ, double distance) { }
}
