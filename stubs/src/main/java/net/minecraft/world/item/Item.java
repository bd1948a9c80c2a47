// Stand-in for Minecraft's Item, with the item tags it is in.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Item {
    final Set<TagKey<Item>> tags;

    @SafeVarargs
    public Item(TagKey<Item>... tags) { this.tags = Set.of(tags); }
    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }
}
