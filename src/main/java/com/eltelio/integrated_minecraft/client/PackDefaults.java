/*
 * Writes default files for a new game directory. seed finds the game directory from where the
 * options file lives. It builds options.txt from the config-directory defaults only when no
 * options file exists, and it separately copies the servers defaults unless servers.dat is already
 * present. Options seeding reads the defaults line by line, drops the key lines, and passes the
 * resourcePacks line through expandPacks, which resolves glob entries against the resourcepacks
 * folder under the game directory. Failures are logged and not thrown, and a failed seed leaves
 * its target unwritten.
 */
package com.eltelio.integrated_minecraft.client;

import com.eltelio.integrated_minecraft.IntegratedMinecraft;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Seeds first-run state from pack default files in the config directory.
 *
 * <p>{@link #OPTIONS_FILE} becomes {@code options.txt} when none exists yet, and
 * {@link #SERVERS_FILE} is copied to {@code servers.dat} when that is missing. Key binding lines
 * are dropped from the seeded options. A {@code file/} entry containing {@code *} in
 * {@code resourcePacks} is treated as a glob and replaced by the last matching name (in sorted
 * order) in {@code resourcepacks/}; entries that match nothing are dropped.
 */
public final class PackDefaults {
    public static final String OPTIONS_FILE = "integrated_minecraft-options.txt";
    public static final String SERVERS_FILE = "integrated_minecraft-servers.dat";

    private PackDefaults() {
    }

    public static void seed(File optionsFile) {
        // The path is made absolute first so that getParent does not return null when the options
        // file is given as a bare relative name.
        Path gameDir = optionsFile.toPath().toAbsolutePath().getParent();
        if (!optionsFile.exists()) {
            seedOptions(optionsFile.toPath(), gameDir);
        }
        // This runs whether or not options were seeded, so a servers list can still be added to a
        // game directory that already has options.
        seedFile(FMLPaths.CONFIGDIR.get().resolve(SERVERS_FILE), gameDir.resolve("servers.dat"));
    }

    private static void seedOptions(Path target, Path gameDir) {
        Path defaults = FMLPaths.CONFIGDIR.get().resolve(OPTIONS_FILE);
        if (!Files.isRegularFile(defaults)) {
            return;
        }
        try {
            List<String> lines = new ArrayList<>();
            // Kept lines are added in file order, so the seeded file keeps the defaults' layout
            // apart from the dropped key lines.
            for (String line : Files.readAllLines(defaults, StandardCharsets.UTF_8)) {
                if (line.startsWith("key_")) {
                    continue;
                }
                if (line.startsWith("resourcePacks:")) {
                    line = "resourcePacks:" + expandPacks(line.substring("resourcePacks:".length()),
                            gameDir.resolve("resourcepacks"));
                }
                lines.add(line);
            }
            Files.write(target, lines, StandardCharsets.UTF_8);
            IntegratedMinecraft.LOGGER.info("Seeded options.txt from {}", OPTIONS_FILE);
        } catch (Exception e) {
            IntegratedMinecraft.LOGGER.error("Failed to seed options.txt from {}", OPTIONS_FILE, e);
        }
    }

    private static void seedFile(Path source, Path target) {
        // An existing target is never overwritten, and a missing source is skipped without
        // logging.
        if (Files.exists(target) || !Files.isRegularFile(source)) {
            return;
        }
        try {
            Files.copy(source, target);
            IntegratedMinecraft.LOGGER.info("Seeded {} from {}", target.getFileName(), source.getFileName());
        } catch (IOException e) {
            IntegratedMinecraft.LOGGER.error("Failed to seed {}", target.getFileName(), e);
        }
    }

    private static String expandPacks(String json, Path packDir) throws IOException {
        JsonArray in = JsonParser.parseString(json).getAsJsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement element : in) {
            String id = element.getAsString();
            if (id.startsWith("file/") && id.contains("*")) {
                // The pattern is matched against bare file names, because each listed path is
                // reduced to its name before matching.
                PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + id.substring("file/".length()));
                String match = null;
                if (Files.isDirectory(packDir)) {
                    try (Stream<Path> files = Files.list(packDir)) {
                        // Sorting is plain string order. With Pack-1.2.zip and Pack-1.10.zip both
                        // matching Pack-*.zip, Pack-1.2.zip wins because '2' sorts after '1'.
                        match = files.map(p -> p.getFileName().toString())
                                .filter(name -> matcher.matches(Path.of(name)))
                                .sorted().reduce((a, b) -> b).orElse(null);
                    }
                }
                if (match != null) {
                    out.add("file/" + match);
                } else {
                    IntegratedMinecraft.LOGGER.warn("Default resource pack {} matched nothing in resourcepacks/", id);
                }
            } else {
                out.add(id);
            }
        }
        // The array is re-serialized as compact JSON, so any spacing in the defaults line is not
        // kept.
        return new Gson().toJson(out);
    }
}
