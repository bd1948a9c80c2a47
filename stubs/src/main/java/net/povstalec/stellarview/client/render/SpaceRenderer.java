// Stand-in for Stellar View's SpaceRenderer: a frame of the sky sets the fog up for the sky box,
// draws the stars without fog, and sets the fog up again for the planets.
package net.povstalec.stellarview.client.render;

import com.mojang.blaze3d.systems.RenderSystem;

public final class SpaceRenderer {

    public static void render(float partialTicks, Runnable setupFog) {
        setupFog.run();
        RenderSystem.setShaderFogEnd(Float.MAX_VALUE);
        setupFog.run();
    }
}
