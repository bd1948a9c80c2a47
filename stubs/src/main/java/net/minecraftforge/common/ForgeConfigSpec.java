// Stand-in for Forge's ForgeConfigSpec: a builder of named values with defaults, kept by dotted path.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;
    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }
    public Map<String, ConfigValue<?>> getValues() { return values; }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();

        /**
         * Comments are ignored here, while Forge writes them into the config file.
         */
        public Builder comment(String... comment) { return this; }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /**
         * There is no type check here, while Forge's define corrects a loaded value whose class
         * differs from the default's.
         */
        public <T> ConfigValue<T> define(String name, T defaultValue) { return define(name, defaultValue, null); }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> validator) {
            return define(name, defaultValue, validator);
        }

        private <T> ConfigValue<T> define(String name, T defaultValue, Predicate<Object> elementValidator) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            ConfigValue<T> value = new ConfigValue<>(defaultValue, elementValidator);
            values.put(String.join(".", full), value);
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final Predicate<Object> elementValidator;
        private T value;

        ConfigValue(T defaultValue, Predicate<Object> elementValidator) {
            this.value = defaultValue;
            this.elementValidator = elementValidator;
        }

        /**
         * This gives the default before any load, while Forge's get throws until the config is
         * loaded.
         */
        @Override public T get() { return value; }

        public void set(T value) { this.value = value; }

        /** Takes the value read from a file; a list keeps only the elements its validator passes, as Forge corrects one. */
        @SuppressWarnings("unchecked")
        public void load(Object found) {
            set((T) (elementValidator != null && found instanceof List<?> list ? list.stream().filter(elementValidator).toList() : found));
        }
    }
}
