// Stand-in for Minecraft's RegistryAccess: the registries a level knows.
package net.minecraft.core;

import java.util.stream.Stream;

public interface RegistryAccess {
    Stream<RegistryEntry<?>> m_206193_();

    record RegistryEntry<T>(Registry<T> f_206234_) { }
}
