// Stand-in for Ars Nouveau's SkyBlockRenderer: draws a Skyweave block's cube.
package com.hollingsworth.arsnouveau.client.renderer.tile;

import com.hollingsworth.arsnouveau.common.block.tile.SkyBlockTile;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

public class SkyBlockRenderer {
    public void renderCube(SkyBlockTile tile, Matrix4f pose, VertexConsumer buffer) {
        for (int corner = 0; corner < 8; corner++) {
            buffer.m_252986_(pose, corner & 1, (corner >> 1) & 1, (corner >> 2) & 1);
        }
    }
}
