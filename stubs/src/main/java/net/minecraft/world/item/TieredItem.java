// Stand-in for Minecraft's TieredItem (tools): fast on the blocks of its mineable tag.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TieredItem extends Item {
    private final TagKey<Block> mineable;
    public TieredItem(TagKey<Block> mineable) { this.mineable = mineable; }
    @Override public float m_8102_(ItemStack stack, BlockState state) { return state.m_204336_(mineable) ? 6.0F : 1.0F; }
}
