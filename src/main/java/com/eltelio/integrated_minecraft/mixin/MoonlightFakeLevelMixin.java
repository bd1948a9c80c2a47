/*
 * Brackets FakeLevelManager.getServer with FakeLevelStructures.enter at its start and exit before
 * it returns, so FakeLevelStructures can tell when that call is in progress. Pseudo lets the mixin
 * be declared without the target class on the compile classpath.
 */
package com.eltelio.integrated_minecraft.mixin;

import com.eltelio.integrated_minecraft.compat.FakeLevelStructures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.mehvahdjukaar.moonlight.core.misc.FakeLevelManager", remap = false)
public class MoonlightFakeLevelMixin {

    @Inject(method = "getServer", at = @At("HEAD"), remap = false)
    private static void integrated_minecraft$enter(CallbackInfoReturnable<Object> cir) {
        FakeLevelStructures.enter();
    }

    /**
     * A RETURN injection runs before each return instruction of getServer, pairing with enter
     * above.
     */
    @Inject(method = "getServer", at = @At("RETURN"), remap = false)
    private static void integrated_minecraft$exit(CallbackInfoReturnable<Object> cir) {
        FakeLevelStructures.exit();
    }
}
