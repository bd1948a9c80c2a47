// Stand-in for Minecraft's ClientChunkCache: the chunks the server has sent.
package net.minecraft.client.multiplayer;

import java.util.HashSet;
import java.util.Set;

public class ClientChunkCache {
    private final Set<Long> loaded = new HashSet<>();
    /**
     * Keeps the position only, not the chunk data.
     */
    public void replaceWithPacketData(int x, int z) { loaded.add(key(x, z)); }
    public boolean m_5563_(int x, int z) { return loaded.contains(key(x, z)); }
    private static long key(int x, int z) { return ((long) x << 32) | (z & 0xFFFFFFFFL); }
}
