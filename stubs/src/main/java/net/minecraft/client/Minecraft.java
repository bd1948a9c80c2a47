// Stand-in for Minecraft's client: the options, font, window, player, level and current screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;
    public final Options f_91066_;
    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    /**
     * Always true unless changed, whereas Minecraft's answer reports whether an integrated
     * singleplayer server is running.
     */
    public boolean localServer = true;
    private final Window window = new Window(854, 480);

    public Minecraft(File gameDir) {
        instance = this;
        this.f_91066_ = new Options(this, gameDir);
    }
    public static Minecraft m_91087_() { return instance; }
    public Window m_91268_() { return window; }
    public boolean m_91091_() { return localServer; }

    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) { screen.init(this, window.m_85441_() / 2, window.m_85442_() / 2); }
    }
}
