// Stand-in for Alex's Caves' FerrocaveStructurePiece: its carve rule scales the bowl by noise in [-2.5, 1].
package com.github.alexmodguy.alexscaves.server.level.structure.piece;

import java.util.Set;

import net.minecraft.core.BlockPos;

public class FerrocaveStructurePiece extends AbstractCaveGenerationStructurePiece {
    public FerrocaveStructurePiece(BlockPos chunkCorner, BlockPos holeCenter, int height, int radius) {
        super(chunkCorner, holeCenter, height, radius);
    }
    @Override public Set<BlockPos> postProcess() { return carveCell(this::inCircle); }
    private boolean inCircle(BlockPos carve) { return withinBowl(carve, -0.75F + 1.75F * noise(carve)); }
}
