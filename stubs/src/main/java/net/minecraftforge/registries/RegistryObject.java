// Stand-in for Forge's RegistryObject: a registered value.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private final T value;
    private RegistryObject(T value) { this.value = value; }
    public static <T> RegistryObject<T> of(T value) { return new RegistryObject<>(value); }
    /**
     * Always gives the stored value, where Forge's throws while the registry entry is still
     * absent.
     */
    @Override public T get() { return value; }
}
