/*
 * Mixin that runs CaveCarveBounds' ferrocave check at the start of the piece's inCircle. It
 * answers false at once for positions the check rules out.
 */
package com.eltelio.integrated_minecraft.mixin;

import com.eltelio.integrated_minecraft.compat.CaveCarveBounds;
import com.github.alexmodguy.alexscaves.server.level.structure.piece.FerrocaveStructurePiece;

import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Skips the noise sample of a ferrocave block that lies outside the bowl whatever the noise says.
@Mixin(value = FerrocaveStructurePiece.class, remap = false)
public class AlexsCavesFerrocaveCullMixin {

    @Inject(method = "inCircle", at = @At("HEAD"), cancellable = true, remap = false)
    private void integrated_minecraft$cullOutsideBowl(BlockPos carve, CallbackInfoReturnable<Boolean> cir) {
        // The accessor cast exposes holeCenter, radius and height to the check. If it returns
        // false, nothing is set and the original noise test decides.
        if (CaveCarveBounds.ferrocaveCannotCarve((AlexsCavesCavePieceAccessor) this, carve)) {
            cir.setReturnValue(false);
        }
    }
}
