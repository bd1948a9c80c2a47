/*
 * Mixin that runs CaveCarveBounds' dino bowl check at the start of the piece's inCircle. When the
 * check says the position cannot be carved, it returns false at once.
 */
package com.eltelio.integrated_minecraft.mixin;

import com.eltelio.integrated_minecraft.compat.CaveCarveBounds;
import com.github.alexmodguy.alexscaves.server.level.structure.piece.DinoBowlStructurePiece;

import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Skips the noise sample of a dino bowl block that lies outside the bowl whatever the noise says.
@Mixin(value = DinoBowlStructurePiece.class, remap = false)
public class AlexsCavesDinoBowlCullMixin {

    @Inject(method = "inCircle", at = @At("HEAD"), cancellable = true, remap = false)
    private void integrated_minecraft$cullOutsideBowl(BlockPos carve, CallbackInfoReturnable<Boolean> cir) {
        // The cast to the accessor interface lets CaveCarveBounds read the piece's holeCenter,
        // radius and height. When the check is false, the original inCircle runs unchanged.
        if (CaveCarveBounds.dinoBowlCannotCarve((AlexsCavesCavePieceAccessor) this, carve)) {
            cir.setReturnValue(false);
        }
    }
}
