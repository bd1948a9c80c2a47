// Stand-in for Ars Nouveau's SkyBlockTile, a Skyweave block entity.
package com.hollingsworth.arsnouveau.common.block.tile;

public class SkyBlockTile {
}
