// Stand-in for Minecraft's GuiEventListener: anything on a screen that takes input.
package net.minecraft.client.gui.components.events;

/**
 * Minecraft's interface has input callbacks; this one is empty.
 */
public interface GuiEventListener {
}
