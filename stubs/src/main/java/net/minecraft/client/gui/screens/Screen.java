// Stand-in for Minecraft's Screen: its size, its widgets, built by its init hook.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    private final List<GuiEventListener> children = new ArrayList<>();
    protected Screen(Component title) { this.f_96539_ = title; }

    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        m_7856_();
    }
    public void m_6574_(Minecraft minecraft, int width, int height) {
        this.f_96543_ = width;
        this.f_96544_ = height;
        rebuildWidgets();
    }

    protected void rebuildWidgets() {
        children.clear();
        m_7856_();
    }
    protected void m_7856_() { }
    public List<? extends GuiEventListener> m_6702_() { return children; }

    /**
     * Minecraft also adds the widget to its renderable and narratable lists.
     */
    protected <T extends GuiEventListener> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }
    public void tick() { }
    public void m_7379_() { f_96541_.m_91152_(null); }
}
