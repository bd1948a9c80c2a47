// Stand-in for Alex's Caves' DinoBowlStructurePiece: its carve rule scales the bowl by noise in [-1.5, 2.5].
package com.github.alexmodguy.alexscaves.server.level.structure.piece;

import java.util.Set;

import net.minecraft.core.BlockPos;

public class DinoBowlStructurePiece extends AbstractCaveGenerationStructurePiece {
    public DinoBowlStructurePiece(BlockPos chunkCorner, BlockPos holeCenter, int height, int radius) {
        super(chunkCorner, holeCenter, height, radius);
    }
    @Override public Set<BlockPos> postProcess() { return carveCell(this::inCircle); }
    private boolean inCircle(BlockPos carve) { return withinBowl(carve, 0.5F + 2.0F * noise(carve)); }
}
