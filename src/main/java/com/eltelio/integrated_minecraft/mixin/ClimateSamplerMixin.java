/*
 * Mixin on vanilla's climate sampler method m_183445_. A HEAD hook asks ClimateSampleCache for a
 * matching last sample and returns it; a RETURN hook stores each point that is computed fresh.
 */
package com.eltelio.integrated_minecraft.mixin;

import com.eltelio.integrated_minecraft.compat.ClimateSampleCache;

import net.minecraft.world.level.biome.Climate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Answers a repeated climate sample of the same sampler and point from this thread's last sample.
@Mixin(Climate.Sampler.class)
public class ClimateSamplerMixin {

    @Inject(method = "m_183445_", at = @At("HEAD"), cancellable = true)
    private void integrated_minecraft$lastSample(int x, int y, int z, CallbackInfoReturnable<Climate.TargetPoint> cir) {
        Climate.TargetPoint point = ClimateSampleCache.lastSample((Climate.Sampler) (Object) this, x, y, z);
        // A null from lastSample counts as a miss, so the real sampling runs and its result then
        // reaches rememberSample.
        if (point != null) {
            cir.setReturnValue(point);
        }
    }

    /**
     * Not reached on a hit, because setReturnValue at HEAD cancels the method before it gets to
     * its return.
     */
    @Inject(method = "m_183445_", at = @At("RETURN"))
    private void integrated_minecraft$rememberSample(int x, int y, int z, CallbackInfoReturnable<Climate.TargetPoint> cir) {
        ClimateSampleCache.rememberSample((Climate.Sampler) (Object) this, x, y, z, cir.getReturnValue());
    }
}
