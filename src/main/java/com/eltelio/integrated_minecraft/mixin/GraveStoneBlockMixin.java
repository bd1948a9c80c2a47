/*
 * Mixin that calls GravestoneCuriosCompat.restore with the player and the death at the start of
 * the grave block's fillPlayerInventory.
 */
package com.eltelio.integrated_minecraft.mixin;

import com.eltelio.integrated_minecraft.compat.GravestoneCuriosCompat;

import de.maxhenkel.gravestone.blocks.GraveStoneBlock;
import de.maxhenkel.gravestone.corelib.death.Death;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Puts a grave's tagged curios back into their curios slots before Gravestone returns the rest.
@Mixin(value = GraveStoneBlock.class, remap = false)
public class GraveStoneBlockMixin {

    /**
     * Not cancellable: after restore returns, fillPlayerInventory continues with the same player
     * and death, and its return value is left untouched.
     */
    @Inject(method = "fillPlayerInventory", at = @At("HEAD"), remap = false)
    private void integrated_minecraft$restoreCurios(Player player, Death death, CallbackInfoReturnable<NonNullList<ItemStack>> cir) {
        GravestoneCuriosCompat.restore(player, death);
    }
}
