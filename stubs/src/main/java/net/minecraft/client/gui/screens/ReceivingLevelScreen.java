// Stand-in for Minecraft's ReceivingLevelScreen ("Loading terrain..."): its own rule closes it
// only after 30 seconds.
package net.minecraft.client.gui.screens;

import net.minecraft.Util;
import net.minecraft.network.chat.Component;

public class ReceivingLevelScreen extends Screen {
    private final long f_202372_ = Util.m_137550_();
    private boolean f_202371_;
    public ReceivingLevelScreen() { super(Component.m_237115_("multiplayer.downloadingTerrain")); }
    /**
     * Set but never read; Minecraft's tick checks it.
     */
    public void m_202375_() { f_202371_ = true; }

    @Override
    public void tick() {
        if (Util.m_137550_() > f_202372_ + 30000L) { m_7379_(); }
    }
}
