// Stand-in for Minecraft's client main, doing the host's part and no more: like FML it points the paths
// at the game folder, constructs the @Mod classes and loads their COMMON configs; like the client it
// creates the Options (which loads them); like the integrated server it posts about-to-start, started,
// one tick, stopped.
package net.minecraft.client.main;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

public final class Main {

    public static void main(String[] args) throws Exception {
        int at = List.of(args).indexOf("--gameDir");
        Path gameDir = Path.of(at >= 0 ? args[at + 1] : ".").toAbsolutePath();
        Files.createDirectories(gameDir);
        FMLPaths.loadAbsolutePaths(gameDir);
        constructMods();
        new Minecraft(gameDir.toFile());
        MinecraftServer server = new MinecraftServer();
        server.start();
        server.tick(() -> { });
        server.stop();
    }

    public static void constructMods() throws ReflectiveOperationException {
        for (String name : ModList.annotated(Mod.class)) {
            Class<?> mod = Class.forName(name);
            ModLoadingContext.get().setActiveNamespace(mod.getAnnotation(Mod.class).value());
            mod.getConstructor().newInstance();
        }
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
    }
}
