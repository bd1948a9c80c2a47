// Stand-in for Minecraft's ChunkGeneratorStructureState: the ring placements (strongholds) of a
// world, searched once and kept.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;

public class ChunkGeneratorStructureState {
    private final long seed;
    private List<BlockPos> ringPositions;
    public ChunkGeneratorStructureState(long seed) { this.seed = seed; }

    public void ensureStructuresGenerated() {
        if (ringPositions == null) {
            Random random = new Random(seed);
            double angle = random.nextDouble() * Math.PI * 2.0D;
            List<BlockPos> positions = new ArrayList<>();
            // Three positions on one ring are made here, while Minecraft spreads its configured
            // count over several rings and shifts each one to a fitting biome.
            for (int i = 0; i < 3; i++, angle += Math.PI * 2.0D / 3.0D) {
                double distance = (32 + random.nextDouble() * 48) * 16;
                positions.add(new BlockPos((int) (Math.cos(angle) * distance), 0, (int) (Math.sin(angle) * distance)));
            }
            ringPositions = positions;
        }
    }
    public boolean hasGeneratedPositions() { return ringPositions != null; }

    public List<BlockPos> getRingPositions() {
        ensureStructuresGenerated();
        return ringPositions;
    }
}
