package com.eltelio.integrated_minecraft.mixin.client;

import com.eltelio.integrated_minecraft.client.SkyweaveGate;
import com.hollingsworth.arsnouveau.client.renderer.tile.SkyBlockRenderer;
import com.hollingsworth.arsnouveau.common.block.tile.SkyBlockTile;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Marks the Skyweave as drawn whenever a sky block cube is rendered, so the gate knows
// real Skyweave geometry is on screen this frame.
@Mixin(value = SkyBlockRenderer.class, remap = false)
public class ArsSkyBlockRendererMixin {

    @Inject(method = "renderCube", at = @At("HEAD"), remap = false)
    private void integrated_minecraft$markSkyweaveDrawn(SkyBlockTile tile, Matrix4f matrix, VertexConsumer buffer, CallbackInfo ci) {
        SkyweaveGate.markDrawn();
    }
}
