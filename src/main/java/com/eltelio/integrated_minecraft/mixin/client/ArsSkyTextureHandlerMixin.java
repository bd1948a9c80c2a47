package com.eltelio.integrated_minecraft.mixin.client;

import com.eltelio.integrated_minecraft.client.SkyweaveGate;
import com.hollingsworth.arsnouveau.client.ClientInfo;
import com.hollingsworth.arsnouveau.client.SkyTextureHandler;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Skips Ars Nouveau's after-sky rendering when the Skyweave gate says nothing needs it
// this frame. The sky render target is still set up if it does not exist yet, so it is
// available even though the rest of renderSky is skipped.
@Mixin(value = SkyTextureHandler.class, remap = false)
public class ArsSkyTextureHandlerMixin {

    @Inject(method = "renderSky", at = @At("HEAD"), cancellable = true, remap = false)
    private static void integrated_minecraft$skipWithoutSkyweave(RenderLevelStageEvent event, CallbackInfo ci) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY || SkyweaveGate.shouldRender()) {
            return;
        }
        if (ClientInfo.skyRenderTarget == null) {
            Window w = Minecraft.m_91087_().m_91268_();
            SkyTextureHandler.setupRenderTarget(w.m_85441_(), w.m_85442_());
        }
        ci.cancel();
    }
}
