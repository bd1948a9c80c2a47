package com.eltelio.integrated_minecraft.client;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;

/**
 * Runs a fog-setup action once and captures the resulting {@code RenderSystem} fog start, end,
 * shape and colour; every later call restores that captured state instead of running the action
 * again.
 */
public final class CachedFogSetup implements Runnable {
    private final Runnable setupFog;
    private final float[] color = new float[4];
    private boolean cached;
    private float start;
    private float end;
    private FogShape shape;

    public CachedFogSetup(Runnable setupFog) {
        this.setupFog = setupFog;
    }

    @Override
    public void run() {
        if (!cached) {
            this.setupFog.run();
            this.start = RenderSystem.getShaderFogStart();
            this.end = RenderSystem.getShaderFogEnd();
            this.shape = RenderSystem.getShaderFogShape();
            System.arraycopy(RenderSystem.getShaderFogColor(), 0, this.color, 0, 4);
            this.cached = true;
        } else {
            RenderSystem.setShaderFogStart(this.start);
            RenderSystem.setShaderFogEnd(this.end);
            RenderSystem.setShaderFogShape(this.shape);
            RenderSystem.setShaderFogColor(this.color[0], this.color[1], this.color[2], this.color[3]);
        }
    }
}
