// Stand-in for Forge's LazyOptional, as capabilities hand them out.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<?> EMPTY = new LazyOptional<>(() -> null);
    private final Supplier<T> supplier;
    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }
    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }
    /**
     * The supplier runs on each resolve here, while Forge's runs it once and keeps the result.
     */
    public Optional<T> resolve() { return Optional.ofNullable(supplier.get()); }
    public T orElse(T other) { return resolve().orElse(other); }
    public void ifPresent(Consumer<? super T> consumer) { resolve().ifPresent(consumer); }
}
