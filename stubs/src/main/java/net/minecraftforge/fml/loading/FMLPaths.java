// Stand-in for FML's FMLPaths: the game folder and its config folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");
    private final String relative;
    private Path absolute;

    FMLPaths(String relative) {
        this.relative = relative;
        // Until loadAbsolutePaths runs, get gives a path against the working directory, whereas
        // FML's path stays unset until then.
        this.absolute = Path.of(relative).toAbsolutePath();
    }

    public static void loadAbsolutePaths(Path gameDir) {
        for (FMLPaths path : values()) { path.absolute = gameDir.resolve(path.relative).toAbsolutePath().normalize(); }
    }
    public Path get() { return absolute; }
}
