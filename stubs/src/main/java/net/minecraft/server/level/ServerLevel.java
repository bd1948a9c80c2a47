// Stand-in for Minecraft's ServerLevel: building one makes its generator state place structures.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

public class ServerLevel extends Level {
    private final ChunkGeneratorStructureState structureState;

    public ServerLevel(ChunkGeneratorStructureState structureState) {
        super(false);
        this.structureState = structureState;
        structureState.ensureStructuresGenerated();
    }
    public ChunkGeneratorStructureState getGeneratorState() { return structureState; }
}
