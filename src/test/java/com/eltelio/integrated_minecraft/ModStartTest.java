/*
 * Tests mod start-up. Constructing the game through Fixture.minecraft() must write the common
 * config, and starting a server must start a named watchdog thread that ends when the server
 * stops. Other tests audit every mixin. They also check that a compat mixin's target must be among
 * the loaded mods, and that the canceller registered with ServiceLoader cancels one mixin class
 * but not its sibling.
 */
package com.eltelio.integrated_minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.mixinsquared.api.MixinCanceller;
import com.eltelio.integrated_minecraft.compat.CompatMixinCanceller;
import com.eltelio.integrated_minecraft.compat.CompatMixinPlugin;

import java.nio.file.Files;
import java.util.List;
import java.util.ServiceLoader;

import net.minecraft.client.Options;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

class ModStartTest {
    /**
     * Searches all live threads by name and gives null when none matches, so callers must check
     * for null before using the result.
     */
    private static Thread watchdog() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("IMC tick watchdog")).findFirst().orElse(null);
    }

    @Test
    void constructingTheModWritesItsConfigAndRegistersItsListeners() throws Exception {
        Fixture.minecraft();
        String config = Files.readString(Fixture.GAME.resolve("config/integrated_minecraft-common.toml"));
        // All whitespace collapses to single spaces, so the assertion ignores the TOML file's
        // layout and checks only that its one section holds an empty blacklist.
        assertEquals("[general] gravestone_curios_blacklist = []", config.strip().replaceAll("\\s+", " "));

        MinecraftServer server = new MinecraftServer();
        server.start();
        Thread watcher = watchdog();
        assertTrue(watcher != null && watcher.isAlive());
        server.stop();
        // join waits at most two seconds, so a watchdog that outlives stop fails the test instead
        // of hanging it.
        watcher.join(2000);
        assertFalse(watcher.isAlive());
    }

    @Test
    void everyMixinAppliesToItsTargetAsInTheGame() {
        // The audit makes Mixin apply every pending mixin, and an unvisited count of zero means
        // none was left out.
        MixinEnvironment.getCurrentEnvironment().audit();
        assertEquals(0, Mixins.getUnvisitedCount());
        Options options = new Options(Fixture.minecraft(), Fixture.GAME.resolve("audit").toFile());
        // Options built on a directory no other test writes still lists the two base packs, in
        // this order.
        assertEquals(List.of("vanilla", "mod_resources"), options.f_92117_);
    }

    @Test
    void compatMixinsApplyOnlyWhenTheirModsArePresent() {
        List<String> all = LoadingModList.get().getModFiles().stream().map(ModFileInfo::modId).toList();
        CompatMixinPlugin plugin = new CompatMixinPlugin();
        String eidolon = "com.eltelio.integrated_minecraft.mixin.client.EidolonJEIRegistryMixin";
        assertTrue(plugin.shouldApplyMixin("elucent.eidolon.gui.jei.JEIRegistry", eidolon));
        // keepOnly changes the global mod list, so the finally block restores the full list
        // captured above and later tests again see every mod.
        LoadingModList.keepOnly(List.of("minecraft", "jei"));
        try {
            assertFalse(plugin.shouldApplyMixin("elucent.eidolon.gui.jei.JEIRegistry", eidolon));
            assertTrue(plugin.shouldApplyMixin("net.minecraft.client.Options", "com.eltelio.integrated_minecraft.mixin.client.PackOptionsMixin"));
        } finally {
            LoadingModList.keepOnly(all);
        }
    }

    @Test
    void mixinSquaredFindsTheCancellerAndItCancelsOnlyChloridesJeiOverlay() {
        // The provider is chosen by type, which proves that the service file names
        // CompatMixinCanceller; orElseThrow fails the test if no such provider is registered.
        MixinCanceller canceller = ServiceLoader.load(MixinCanceller.class).stream()
                .filter(p -> p.type() == CompatMixinCanceller.class).findFirst().orElseThrow().get();
        assertTrue(canceller.shouldCancel(List.of(), "me.srrapero720.chloride.mixins.impl.jei_rei_emi.JeiOverlayMixin"));
        assertFalse(canceller.shouldCancel(List.of(), "me.srrapero720.chloride.mixins.impl.jei_rei_emi.EmiOverlayMixin"));
    }
}
