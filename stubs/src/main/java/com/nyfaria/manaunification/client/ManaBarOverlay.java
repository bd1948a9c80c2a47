// Stand-in for Mana Unification's ManaBarOverlay: the HUD mana bar, always drawn full above the hotbar.
package com.nyfaria.manaunification.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;

public class ManaBarOverlay {
    private static final ResourceLocation MANA_BAR_TEXTURE = new ResourceLocation("manaunification", "textures/gui/mana_bar.png");

    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        guiGraphics.m_280163_(MANA_BAR_TEXTURE, screenWidth / 2 - 91, screenHeight - 52, 0.0F, 0.0F, 83, 11, 83, 22);
    }
}
