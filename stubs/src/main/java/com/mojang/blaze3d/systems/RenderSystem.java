// Stand-in for Mojang's RenderSystem: the shader fog state and blending switches (no renderer here).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.shaders.FogShape;

public final class RenderSystem {
    private static final float[] fogColor = {0.0F, 0.0F, 0.0F, 0.0F};
    private static float fogStart;
    private static float fogEnd = 1.0F;
    private static FogShape fogShape = FogShape.SPHERE;
    public static float getShaderFogStart() { return fogStart; }
    public static float getShaderFogEnd() { return fogEnd; }
    public static FogShape getShaderFogShape() { return fogShape; }
    public static float[] getShaderFogColor() { return fogColor; }
    public static void setShaderFogStart(float start) { fogStart = start; }
    public static void setShaderFogEnd(float end) { fogEnd = end; }
    public static void setShaderFogShape(FogShape shape) { fogShape = shape; }

    public static void setShaderFogColor(float red, float green, float blue, float alpha) {
        fogColor[0] = red;
        fogColor[1] = green;
        fogColor[2] = blue;
        fogColor[3] = alpha;
    }
    /**
     * These three are empty here, whereas Minecraft's versions switch OpenGL blending and set its
     * default blend function.
     */
    public static void enableBlend() { }
    public static void defaultBlendFunc() { }
    public static void disableBlend() { }
}
