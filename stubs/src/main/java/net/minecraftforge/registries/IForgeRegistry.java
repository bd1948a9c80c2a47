// Stand-in for Forge's IForgeRegistry: ids of registered values.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(String key, V value);

    ResourceLocation getKey(V value);
}
