package com.eltelio.integrated_minecraft.mixin.client;

import net.minecraft.client.gui.screens.ReceivingLevelScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Closes the loading-terrain screen as soon as the flag is set and the chunk the player
// stands in is present on the client, instead of waiting for vanilla's own check.
@Mixin(ReceivingLevelScreen.class)
public abstract class ReceivingLevelScreenMixin extends Screen {

    @Shadow
    private boolean f_202371_;

    protected ReceivingLevelScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void integrated_minecraft$closeOnceChunkArrives(CallbackInfo ci) {
        if (!f_202371_ || f_96541_ == null || f_96541_.f_91074_ == null || f_96541_.f_91073_ == null) {
            return; // not ready yet: leave it to vanilla's tick
        }
        BlockPos pos = f_96541_.f_91074_.m_20183_();
        // Close once the player's chunk is loaded on the client.
        if (f_96541_.f_91073_.m_7726_().m_5563_(pos.m_123341_() >> 4, pos.m_123343_() >> 4)) {
            m_7379_();
            ci.cancel();
        }
    }
}
