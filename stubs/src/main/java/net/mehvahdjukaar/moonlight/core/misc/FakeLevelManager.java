// Stand-in for Moonlight's FakeLevelManager: one fake server level per id, built the first time
// the id is asked for.
package net.mehvahdjukaar.moonlight.core.misc;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.mehvahdjukaar.moonlight.api.misc.FakeServerLevel;
import net.minecraft.server.level.ServerLevel;

public final class FakeLevelManager {
    private static final Map<String, FakeServerLevel> LEVELS = new HashMap<>();

    public static FakeServerLevel getServer(String id, ServerLevel original, BiFunction<String, ServerLevel, FakeServerLevel> factory) {
        return LEVELS.computeIfAbsent(id, key -> factory.apply(key, original));
    }
}
