/*
 * Cancels Eidolon's JEI registry transfer-handler method at its start and registers one worktable
 * transfer info in its place, so the original method body never runs.
 */
package com.eltelio.integrated_minecraft.mixin.client;

import com.eltelio.integrated_minecraft.compat.EidolonWorktableTransferInfo;

import elucent.eidolon.gui.jei.JEIRegistry;

import mezz.jei.api.registration.IRecipeTransferRegistration;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Replaces Eidolon's JEI transfer handler registration and registers the worktable
// transfer instead.
@Mixin(value = JEIRegistry.class, remap = false)
public abstract class EidolonJEIRegistryMixin {

    /**
     * HEAD with cancellable lets this callback run before any of the original body and then stop
     * it.
     */
    @Inject(method = "registerRecipeTransferHandlers", at = @At("HEAD"), cancellable = true, remap = false)
    private void integrated_minecraft$registerWorktableTransfer(IRecipeTransferRegistration registration, CallbackInfo ci) {
        registration.addRecipeTransferHandler(new EidolonWorktableTransferInfo());
        // Without this cancel, whatever the original method registers would be added alongside the
        // worktable handler.
        ci.cancel();
    }
}
