// Stand-in for Minecraft's ClientLevel: the client's level, its loaded chunks and registries.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ClientChunkCache chunks = new ClientChunkCache();
    private final RegistryAccess registryAccess;

    public ClientLevel(RegistryAccess registryAccess) {
        super(true);
        this.registryAccess = registryAccess;
    }
    public ClientChunkCache m_7726_() { return chunks; }
    public RegistryAccess m_9598_() { return registryAccess; }
}
