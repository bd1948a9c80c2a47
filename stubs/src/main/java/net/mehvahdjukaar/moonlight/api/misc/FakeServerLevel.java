// Stand-in for Moonlight's FakeServerLevel: a server level built for rendering and recipes only.
package net.mehvahdjukaar.moonlight.api.misc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

public class FakeServerLevel extends ServerLevel {
    public FakeServerLevel(String id, ServerLevel original) { super(new ChunkGeneratorStructureState(id.hashCode())); }
}
