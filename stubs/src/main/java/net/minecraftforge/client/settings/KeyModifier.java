// Stand-in for Forge's KeyModifier.
package net.minecraftforge.client.settings;

import java.util.stream.Stream;

/**
 * Unlike Forge's KeyModifier, whose constants also test key presses and conflict contexts, these
 * constants carry only their names.
 */
public enum KeyModifier {
    CONTROL, SHIFT, ALT, NONE;
    public static KeyModifier valueFromString(String name) { return Stream.of(values()).filter(m -> m.name().equals(name)).findFirst().orElse(NONE); }
}
