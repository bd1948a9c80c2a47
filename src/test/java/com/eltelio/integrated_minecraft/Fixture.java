package com.eltelio.integrated_minecraft;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.fml.loading.FMLPaths;

/** The host's part, once per test JVM: a game folder, the mod constructed and its config loaded as FML does, and the client. */
public final class Fixture {
    public static final Path GAME;
    private static Minecraft minecraft;

    static {
        try {
            // One temporary game folder serves the whole JVM.
            GAME = Files.createTempDirectory("imc-game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Points the config and mod paths into GAME, so files written by write are the ones FML
        // reads.
        FMLPaths.loadAbsolutePaths(GAME);
        try {
            // If this fails, Fixture's static setup fails and every test that touches Fixture
            // fails with it.
            Main.constructMods();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Fixture() {
    }

    /** The client, created on first use (so config files can be written before it loads). */
    public static synchronized Minecraft minecraft() {
        // Built once and then shared. Tests that change its level or player leave those changes
        // for later tests.
        if (minecraft == null) {
            minecraft = new Minecraft(GAME.toFile());
            // The client gets an empty level, and its player lives in that level.
            minecraft.f_91073_ = new ClientLevel(java.util.stream.Stream::empty);
            minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_);
        }
        return minecraft;
    }

    public static Path write(String relative, String text) {
        try {
            Path file = GAME.resolve(relative);
            Files.createDirectories(file.getParent());
            // Parent folders are made as needed, and an existing file is overwritten.
            return Files.writeString(file, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** What {@code action} logs (slf4j-simple writes to standard error). */
    public static String log(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Auto-flush keeps the capture complete even if action ends early.
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            // Standard error is restored even when action throws. In that case the captured text
            // is neither echoed nor returned.
            System.setErr(err);
        }
        // Captured output is echoed so it still appears in the test run.
        err.print(out);
        return out.toString();
    }
}
