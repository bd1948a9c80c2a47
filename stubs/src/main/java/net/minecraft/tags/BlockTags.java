// Stand-in for Minecraft's BlockTags: the tags the project names.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13035_ = create("leaves");
    public static final TagKey<Block> f_13037_ = create("small_flowers");
    public static final TagKey<Block> f_13040_ = create("tall_flowers");
    public static final TagKey<Block> f_278411_ = create("replaceable_by_trees");
    private static TagKey<Block> create(String name) { return new TagKey<>(new ResourceLocation(name)); }
}
