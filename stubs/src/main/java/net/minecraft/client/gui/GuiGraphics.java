// Stand-in for Minecraft's GuiGraphics: keeps what is drawn (no renderer here).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height) { }
    public record Text(String text, int x, int y, int color) { }
    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    /**
     * Texture size is dropped; Minecraft scales u and v by it.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, u, v, width, height));
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color));
        return x + font.m_92895_(text);
    }
}
