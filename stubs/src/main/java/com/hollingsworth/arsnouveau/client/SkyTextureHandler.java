// Stand-in for Ars Nouveau's SkyTextureHandler: after the sky is drawn it copies the sky into its
// render target for Skyweave blocks to show (counted here, there is no renderer).
package com.hollingsworth.arsnouveau.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderLevelStageEvent;

public final class SkyTextureHandler {
    public static int passes;

    public static void renderSky(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY) { return; }
        Window window = Minecraft.m_91087_().m_91268_();
        if (ClientInfo.skyRenderTarget == null) { setupRenderTarget(window.m_85441_(), window.m_85442_()); }
        passes++;
    }
    public static void setupRenderTarget(int width, int height) { ClientInfo.skyRenderTarget = new RenderTarget(width, height); }
}
