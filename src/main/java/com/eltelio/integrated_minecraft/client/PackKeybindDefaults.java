package com.eltelio.integrated_minecraft.client;

import com.eltelio.integrated_minecraft.IntegratedMinecraft;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Per-pack default keybinds, read from {@link #FILE_NAME} in the config directory.
 *
 * <p>The file maps a keybind's name to a serialized {@code Key} string plus an optional modifier
 * suffix:
 *
 * <pre>{
 *   "key.coordinates.open": "key.keyboard.c",
 *   "key.craftingtweaks.search.open.key": "key.keyboard.f"
 * }</pre>
 *
 * The file is loaded lazily on the first lookup; entries that cannot be parsed are skipped.
 */
public final class PackKeybindDefaults {
    public static final String FILE_NAME = "integrated_minecraft-keybinds.json";

    /**
     * Null until the first get(), then never reloaded; edits to the file after that are not picked
     * up.
     */
    private static Map<String, Binding> bindings;

    private PackKeybindDefaults() {
    }

    /** A keybind's shipped default: the {@code Key} and its modifier. */
    public record Binding(InputConstants.Key key, KeyModifier modifier) {
    }

    /** The shipped default for the keybind named {@code name}, or null if there is none. */
    public static synchronized Binding get(String name) {
        // Load runs inside the synchronized get(), so concurrent first lookups read the file only
        // once.
        if (bindings == null) {
            bindings = load();
        }
        return bindings.get(name);
    }

    private static Map<String, Binding> load() {
        Map<String, Binding> result = new HashMap<>();
        Path file = FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);
        // A missing file yields an empty map without logging.
        if (!Files.isRegularFile(file)) {
            return result;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            // If the root is not a JSON object, the catch below logs it and the map stays empty.
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                // Objects, arrays and JSON null are skipped with a warning; numbers and booleans
                // are read as their string form.
                Binding binding = entry.getValue().isJsonPrimitive() ? parse(entry.getValue().getAsString()) : null;
                if (binding == null) {
                    IntegratedMinecraft.LOGGER.warn("Skipping keybind default {}: bad key '{}'", entry.getKey(), entry.getValue());
                } else {
                    result.put(entry.getKey(), binding);
                }
            }
            IntegratedMinecraft.LOGGER.info("Loaded {} pack keybind defaults from {}", result.size(), FILE_NAME);
        } catch (Exception e) {
            IntegratedMinecraft.LOGGER.error("Failed to read {}", FILE_NAME, e);
        }
        return result;
    }

    /**
     * Splits {@code "<serialized key>[:<modifier>]"} at the first {@code ':'}; returns null if the
     * key cannot be parsed.
     */
    private static Binding parse(String value) {
        // Limit 2 splits only at the first colon: "a:b:c" gives key "a" and modifier text "b:c".
        String[] parts = value.split(":", 2);
        try {
            InputConstants.Key key = InputConstants.m_84851_(parts[0]);
            KeyModifier modifier = parts.length > 1 ? KeyModifier.valueFromString(parts[1]) : KeyModifier.NONE;
            return new Binding(key, modifier);
        } catch (Exception e) {
            return null;
        }
    }
}
