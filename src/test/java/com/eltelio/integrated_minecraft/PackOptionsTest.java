/*
 * Tests how the pack files under config seed the game's options, server list and keybinds. The
 * static block writes those files and two resource packs, starts the game once, and keeps that
 * start's log in LOG so the tests below can search it for warnings. The first test checks the
 * files that start seeded, and the others build Options on their own directories to see how
 * loading and saving treat player files.
 */
package com.eltelio.integrated_minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraftforge.client.settings.KeyModifier;

import org.junit.jupiter.api.Test;

class PackOptionsTest {
    private static final String LOG;

    static {
        Fixture.write("config/integrated_minecraft-options.txt",
                "fov:0.5\nkey_key.chat:key.keyboard.y\nresourcePacks:[\"vanilla\",\"file/Pack*.zip\",\"file/Missing*\"]\n");
        Fixture.write("config/integrated_minecraft-servers.dat", "servers");
        Fixture.write("config/integrated_minecraft-keybinds.json",
                "{\"key.drop\":{},\"key.chat\":\"key.keyboard.c\",\"key.inventory\":\"key.keyboard.f:SHIFT\",\"key.playerlist\":\"key.keyboard.nope\"}");
        Fixture.write("resourcepacks/Pack-1.zip", "");
        Fixture.write("resourcepacks/Pack-2.zip", "");
        LOG = Fixture.log(Fixture::minecraft);
    }

    /**
     * Finds a mapping by m_90860_; orElseThrow fails the test when no mapping has that name.
     */
    private static KeyMapping key(Options options, String name) {
        return Arrays.stream(options.f_92059_).filter(k -> k.m_90860_().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void firstStartSeedsOptionsAndServersFromThePackFiles() throws IOException {
        Path options = Fixture.GAME.resolve("options.txt");
        assertEquals(List.of("fov:0.5", "resourcePacks:[\"vanilla\",\"file/Pack-2.zip\"]"), Files.readAllLines(options));
        assertTrue(LOG.contains("Default resource pack file/Missing* matched nothing"));
        assertEquals("servers", Files.readString(Fixture.GAME.resolve("servers.dat")));

        // Both seeded files are overwritten and Options is built again; the player's versions are
        // kept, so seeding never replaces files that already exist.
        Files.writeString(options, "fov:1.0\n");
        Files.writeString(Fixture.GAME.resolve("servers.dat"), "mine");
        new Options(Fixture.minecraft(), Fixture.GAME.toFile());
        assertEquals("fov:1.0\n", Files.readString(options));
        assertEquals("mine", Files.readString(Fixture.GAME.resolve("servers.dat")));
    }

    @Test
    void packKeybindDefaultsReplaceOldDefaultsButKeepThePlayersRebinds() throws IOException {
        // The player's rebind of inventory to g is written before Options loads, so the pack
        // default (f with SHIFT) must replace only the default and leave this rebind in place.
        Path dir = Fixture.write("player/options.txt", "key_key.inventory:key.keyboard.g\n").getParent();
        Options options = new Options(Fixture.minecraft(), dir.toFile());
        KeyMapping chat = key(options, "key.chat");
        assertEquals(InputConstants.m_84851_("key.keyboard.c"), chat.getDefaultKey());
        // Chat has no rebind, so its current key follows the new default, c.
        assertEquals(InputConstants.m_84851_("key.keyboard.c"), chat.getKey());
        KeyMapping inventory = key(options, "key.inventory");
        assertEquals(InputConstants.m_84851_("key.keyboard.f"), inventory.getDefaultKey());
        assertEquals(KeyModifier.SHIFT, inventory.getDefaultKeyModifier());
        assertEquals(InputConstants.m_84851_("key.keyboard.g"), inventory.getKey());
        assertEquals(InputConstants.m_84851_("key.keyboard.tab"), key(options, "key.playerlist").getDefaultKey());
        assertTrue(LOG.contains("Skipping keybind default key.playerlist"));

        // Saving writes the pack default for chat and keeps the player's g for inventory.
        options.save();
        assertTrue(Files.readAllLines(dir.resolve("options.txt")).containsAll(List.of("key_key.chat:key.keyboard.c", "key_key.inventory:key.keyboard.g")));
    }

    @Test
    void basePacksComeFirstAfterLoadAndAtSave() throws IOException {
        // Loading moves vanilla and then mod_resources to the front, adds vanilla where it was
        // missing, and keeps the other packs in their order.
        Path dir = Fixture.write("packs/options.txt", "resourcePacks:[\"file/A.zip\",\"mod_resources\",\"file/B.zip\"]\n").getParent();
        Options options = new Options(Fixture.minecraft(), dir.toFile());
        assertEquals(List.of("vanilla", "mod_resources", "file/A.zip", "file/B.zip"), options.f_92117_);

        // Even a list that puts vanilla last and lacks mod_resources is saved with both base packs
        // first and file/C.zip after them.
        options.f_92117_ = List.of("file/C.zip", "vanilla");
        options.save();
        assertEquals("resourcePacks:[\"vanilla\",\"mod_resources\",\"file/C.zip\"]", Files.readAllLines(dir.resolve("options.txt")).get(0));
    }
}
