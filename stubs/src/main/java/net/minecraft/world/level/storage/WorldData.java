// Stand-in for Minecraft's WorldData, the level's saved settings.
package net.minecraft.world.level.storage;

public interface WorldData {
}
