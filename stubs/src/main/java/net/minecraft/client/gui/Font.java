// Stand-in for Minecraft's Font: text widths, 6 pixels a character.
package net.minecraft.client.gui;

public class Font {
    /**
     * Minecraft sums each glyph's own advance instead.
     */
    public int m_92895_(String text) { return text.length() * 6; }
}
