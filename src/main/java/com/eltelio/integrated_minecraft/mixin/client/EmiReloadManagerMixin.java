package com.eltelio.integrated_minecraft.mixin.client;

import dev.emi.emi.runtime.EmiReloadManager;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Cancels a pending EMI stack clear right after reload() stores its new status, so a
// reload does not also queue a clear of the already loaded data.
@Mixin(value = EmiReloadManager.class, remap = false)
public abstract class EmiReloadManagerMixin {

    @Shadow
    private static volatile boolean clear;

    @Inject(method = "reload", at = @At(value = "FIELD", target = "Ldev/emi/emi/runtime/EmiReloadManager;status:I", opcode = Opcodes.PUTSTATIC, shift = At.Shift.AFTER), remap = false)
    private static void integrated_minecraft$cancelPendingClear(CallbackInfo ci) {
        clear = false;
    }
}
