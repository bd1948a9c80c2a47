/*
 * Tests two client screens reached through Fixture.minecraft(). On the pause menu, two link
 * buttons take the quit button's row. The terrain-loading screen must close only once the player's
 * chunk has arrived and a player exists. Widgets are found by exact label, and the layout helper
 * ties the links' positions and widths to the options and quit buttons.
 */
package com.eltelio.integrated_minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.ReceivingLevelScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class ScreensTest {
    /**
     * Gives null when no widget has the label. Every child is cast to AbstractWidget, so a child
     * of any other type would throw.
     */
    private static AbstractWidget widget(Screen screen, Component label) {
        return (AbstractWidget) screen.m_6702_().stream().filter(w -> ((AbstractWidget) w).m_6035_().equals(label)).findFirst().orElse(null);
    }

    /**
     * For a quit button whose m_5711_ is 204, each link gets (204 - 4) / 2 = 100, and the second
     * link begins 100 + 4 = 104 past the first, so the two links and their gap exactly span the
     * quit button.
     */
    private static void assertLinksReplaceTheQuitRow(Screen screen, String quitKey) {
        AbstractWidget quit = widget(screen, Component.m_237115_(quitKey));
        AbstractWidget options = widget(screen, Component.m_237115_("menu.options"));
        AbstractWidget discord = widget(screen, Component.m_237113_("Discord"));
        AbstractWidget bisect = widget(screen, Component.m_237113_("Bisect 25% Off"));
        assertEquals(options.m_252907_() + 24, discord.m_252907_());
        assertEquals(discord.m_252907_(), bisect.m_252907_());
        assertEquals(quit.m_252754_(), discord.m_252754_());
        assertEquals((quit.m_5711_() - 4) / 2, discord.m_5711_());
        assertEquals(discord.m_252754_() + discord.m_5711_() + 4, bisect.m_252754_());
        // The quit button stays on screen, offset past the link row by its m_93694_ plus 4.
        assertEquals(discord.m_252907_() + quit.m_93694_() + 4, quit.m_252907_());
    }

    @Test
    void pauseMenuShowsCommunityLinksInPlaceOfTheQuitButton() {
        Minecraft minecraft = Fixture.minecraft();
        PauseScreen screen = new PauseScreen(true);
        minecraft.m_91152_(screen);
        assertLinksReplaceTheQuitRow(screen, "menu.returnToMenu");
        int widgets = screen.m_6702_().size();
        // Calling m_6574_ again must leave the widget count unchanged and the layout intact, so
        // the links are not added a second time.
        screen.m_6574_(minecraft, 427, 240);
        assertEquals(widgets, screen.m_6702_().size());
        assertLinksReplaceTheQuitRow(screen, "menu.returnToMenu");
        // The link's press is checked through the log, which must name its target.
        assertTrue(Fixture.log(((Button) widget(screen, Component.m_237113_("Discord")))::m_5691_).contains("https://chat.example/invite/community"));

        // With localServer false the quit label becomes menu.disconnect and the links still take
        // that row; localServer is set back so later tests start as before.
        minecraft.localServer = false;
        minecraft.m_91152_(new PauseScreen(true));
        assertLinksReplaceTheQuitRow(minecraft.f_91080_, "menu.disconnect");
        minecraft.localServer = true;

        minecraft.m_91152_(new ReceivingLevelScreen());
        // Only the pause menu gets the links.
        assertNull(widget(minecraft.f_91080_, Component.m_237113_("Discord")));
    }

    @Test
    void loadingTerrainClosesOnceThePlayersChunkIsThere() {
        Minecraft minecraft = Fixture.minecraft();
        ReceivingLevelScreen screen = new ReceivingLevelScreen();
        minecraft.m_91152_(screen);
        // 40.5 and -20.5 lie in chunk 2 and -2 (floor of each divided by 16), the chunk that
        // replaceWithPacketData fills below.
        minecraft.f_91074_.m_6034_(40.5, 64, -20.5);
        screen.tick();
        assertSame(screen, minecraft.f_91080_);
        // After m_202375_ the screen still stays, because the chunk is not yet there.
        screen.m_202375_();
        screen.tick();
        assertSame(screen, minecraft.f_91080_);
        minecraft.f_91073_.m_7726_().replaceWithPacketData(2, -2);
        var player = minecraft.f_91074_;
        // With no player, the screen must stay open without failing, even though the chunk is now
        // present.
        minecraft.f_91074_ = null;
        screen.tick();
        assertSame(screen, minecraft.f_91080_);
        minecraft.f_91074_ = player;
        // With both the player and the chunk present, one tick clears the current screen to null.
        screen.tick();
        assertNull(minecraft.f_91080_);
    }
}
