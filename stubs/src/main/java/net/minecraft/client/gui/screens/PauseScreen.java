// Stand-in for Minecraft's PauseScreen: vanilla's column of buttons, 20 high with gaps of 4,
// ending with "Save and Quit to Title" in singleplayer or "Disconnect" on a server.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    public PauseScreen(boolean showPauseMenu) { super(Component.m_237115_("menu.game")); }

    @Override
    protected void m_7856_() {
        int left = f_96543_ / 2 - 102;
        int y = f_96544_ / 4 + 8;
        add("menu.returnToGame", left, y, 204);
        String[][] pairs = {{"gui.advancements", "gui.stats"}, {"menu.sendFeedback", "menu.reportBugs"}, {"menu.options", "menu.shareToLan"}};
        for (String[] pair : pairs) {
            y += 24;
            add(pair[0], left, y, 100);
            add(pair[1], left + 104, y, 100);
        }
        add(f_96541_.m_91091_() ? "menu.returnToMenu" : "menu.disconnect", left, y + 24, 204);
    }

    private void add(String key, int x, int y, int width) {
        m_142416_(Button.m_253074_(Component.m_237115_(key), button -> { }).m_252987_(x, y, width, 20).m_253136_());
    }
}
