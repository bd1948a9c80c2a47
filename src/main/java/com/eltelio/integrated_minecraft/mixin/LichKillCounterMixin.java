/*
 * Empty mixin applied to LichKillCounter; the shown code adds nothing to that class.
 */
package com.eltelio.integrated_minecraft.mixin;

import com.cerbon.bosses_of_mass_destruction.entity.custom.lich.LichKillCounter;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(LichKillCounter.class)
public class LichKillCounterMixin {
}
