// Stand-in for FML's ConfigTracker: loads each registered config of a type from its TOML file in the
// config folder, and writes the file with the values it lacks (all defaults when it is absent).
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.ModLoadingContext;

public final class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();

    public void loadConfigs(ModConfig.Type type, Path configBasePath) {
        try {
            Files.createDirectories(configBasePath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (ModConfig config : ModLoadingContext.get().getConfigs().stream().filter(c -> c.type() == type).toList()) {
            try (FileConfig file = FileConfig.of(configBasePath.resolve(config.getFileName()), TomlFormat.instance())) {
                file.load();
                boolean lacking = false;
                for (var entry : config.spec().getValues().entrySet()) {
                    Object found = file.get(entry.getKey());
                    if (found == null) {
                        file.set(entry.getKey(), entry.getValue().get());
                        lacking = true;
                    } else {
                        entry.getValue().load(found);
                    }
                }
                if (lacking) { file.save(); }
            }
        }
    }
}
