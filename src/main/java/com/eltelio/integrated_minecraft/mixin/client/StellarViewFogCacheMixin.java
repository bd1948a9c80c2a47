package com.eltelio.integrated_minecraft.mixin.client;

import com.eltelio.integrated_minecraft.client.CachedFogSetup;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

// Caches the fog setup Stellar View's space renderer is given. Targeted by class name
// with @Pseudo so it is skipped when Stellar View is not installed.
@Pseudo
@Mixin(targets = "net.povstalec.stellarview.client.render.SpaceRenderer", remap = false)
public class StellarViewFogCacheMixin {

    // Wrap the setupFog task in a caching CachedFogSetup before render uses it.
    @ModifyVariable(method = "render", at = @At("HEAD"), argsOnly = true, remap = false)
    private static Runnable integrated_minecraft$cacheFogSetup(Runnable setupFog) {
        return new CachedFogSetup(setupFog);
    }
}
