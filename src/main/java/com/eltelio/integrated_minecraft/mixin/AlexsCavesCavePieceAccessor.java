package com.eltelio.integrated_minecraft.mixin;

import com.github.alexmodguy.alexscaves.server.level.structure.piece.AbstractCaveGenerationStructurePiece;

import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

// Exposes the hole centre and size of an Alex's Caves cave piece for CaveCarveBounds.
@Mixin(value = AbstractCaveGenerationStructurePiece.class, remap = false)
public interface AlexsCavesCavePieceAccessor {

    @Accessor(value = "holeCenter", remap = false)
    BlockPos integrated_minecraft$holeCenter();

    @Accessor(value = "radius", remap = false)
    int integrated_minecraft$radius();

    @Accessor(value = "height", remap = false)
    int integrated_minecraft$height();
}
