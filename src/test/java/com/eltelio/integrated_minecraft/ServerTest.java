/*
 * Tests two server behaviours: the fml section of saved level data, and the report for slow ticks.
 * The section is built once per running server, and the next server rebuilds it with equal
 * content. A slow tick is logged briefly, or with stack samples when it runs long enough. The
 * static block sets up the game once for both tests.
 */
package com.eltelio.integrated_minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ServerTest {
    static {
        Fixture.minecraft();
    }

    @Test
    void levelSavesBuildTheFmlSectionOncePerRunningServer() {
        MinecraftServer server = new MinecraftServer();
        server.start();
        CompoundTag first = server.saveLevelData().m_128469_("fml");
        assertEquals("1.0", first.m_128469_("LoadingModList").m_128461_("integrated_minecraft"));
        // A second save while the server runs returns the very same tag.
        assertSame(first, server.saveLevelData().m_128469_("fml"));
        server.stop();

        MinecraftServer next = new MinecraftServer();
        next.start();
        CompoundTag fresh = next.saveLevelData().m_128469_("fml");
        // A new server builds a new tag with equal content, so no tag object is carried over from
        // a stopped server.
        assertNotSame(first, fresh);
        assertEquals(first, fresh);
        next.stop();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt is rethrown unchecked, so the lambdas passed to tick need no checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    @Test
    void slowServerTicksAreReportedWithTheirSampledStacks() {
        MinecraftServer server = new MinecraftServer();
        server.start();
        // A 1150 ms tick gets the full report. Its pattern states sampling every 100 ms after the
        // first 200 ms, and the sampled stack must reach this class's sleep helper.
        String full = Fixture.log(() -> server.tick(() -> sleep(1150)));
        assertTrue(Pattern.compile("took 1\\.\\d s, server thread every 100 ms after the first 200 ms:\\s+\\d+/\\d+ samples:\\s+java.lang.Thread.sleep").matcher(full).find(), full);
        assertTrue(full.contains("ServerTest.sleep"), full);

        // A 1050 ms tick gets only the one-line report, with no samples, and a 300 ms tick logs
        // nothing, so the report threshold lies between 300 and 1050 ms and the sampling threshold
        // between 1050 and 1150 ms.
        String brief = Fixture.log(() -> server.tick(() -> sleep(1050)));
        assertTrue(Pattern.compile("\\[IMC lag] server tick took 1\\.\\d s\n").matcher(brief).find(), brief);
        assertFalse(brief.contains("samples"), brief);
        assertEquals("", Fixture.log(() -> server.tick(() -> sleep(300))));
        server.stop();
    }
}
