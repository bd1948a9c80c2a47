// Stand-in for FML's LoadingModList: the mods present, read from every META-INF/mods.toml on the
// class path (the mod's and the one stubs/ ships for the mods it stands in for). A host or test may
// replace the list.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

public final class LoadingModList {
    /**
     * The version must come right after modId here, while FML parses the whole TOML, in any order.
     */
    private static final Pattern MOD = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"\\s*version\\s*=\\s*\"([^\"]+)\"");
    private static LoadingModList instance;
    private final List<ModFileInfo> modFiles;
    private LoadingModList(List<ModFileInfo> modFiles) { this.modFiles = modFiles; }

    public static synchronized LoadingModList get() {
        if (instance == null) { instance = new LoadingModList(discover()); }
        return instance;
    }
    public static synchronized void keepOnly(List<String> modIds) {
        instance = new LoadingModList(discover().stream().filter(mod -> modIds.contains(mod.modId())).toList());
    }
    public List<ModFileInfo> getModFiles() { return modFiles; }

    public ModFileInfo getModFileById(String modId) {
        return modFiles.stream().filter(mod -> mod.modId().equals(modId)).findFirst().orElse(null);
    }

    private static List<ModFileInfo> discover() {
        List<ModFileInfo> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml"))) {
                String text;
                try (InputStream in = url.openStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
                Path root = root(url);
                Matcher matcher = MOD.matcher(text);
                // A version of ${file.jarVersion} stays literal here, while FML fills it in from
                // the jar manifest.
                while (matcher.find()) { found.add(new ModFileInfo(matcher.group(1), matcher.group(2), root)); }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Failed to read the mods.toml files", e);
        }
        return found;
    }

    // A class folder's root, or the jar itself.
    private static Path root(URL url) throws URISyntaxException {
        String spec = url.toString();
        if (spec.startsWith("jar:")) { return Path.of(URI.create(spec.substring(4, spec.indexOf("!/")))); }
        return Path.of(url.toURI()).getParent().getParent();
    }
}
