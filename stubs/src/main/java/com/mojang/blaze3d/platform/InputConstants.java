// Stand-in for Mojang's InputConstants: keys by their serialized names.
package com.mojang.blaze3d.platform;

import java.util.regex.Pattern;

public final class InputConstants {
    /**
     * Narrower than Minecraft, which also accepts names such as key.keyboard.home.
     */
    private static final Pattern NAMES = Pattern.compile("key\\.keyboard\\.([a-z0-9]|f([1-9]|1[0-9]|2[0-5])|space|tab|enter"
            + "|escape|(left|right)\\.(shift|control|alt)|unknown)|key\\.mouse\\.(left|right|middle|[4-8])");
    public static Key m_84851_(String name) {
        if (!NAMES.matcher(name).matches()) { throw new IllegalArgumentException("Unknown key name: " + name); }
        return new Key(name);
    }

    public record Key(String name) {
        public String m_84873_() { return name; }
    }
}
