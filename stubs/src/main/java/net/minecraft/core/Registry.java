// Stand-in for Minecraft's Registry: the key a value is registered under.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
    Optional<ResourceKey<T>> m_7854_(T value);
}
