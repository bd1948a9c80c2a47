// Stand-in for Minecraft's Blocks: the blocks the project names (in the sword_efficient tag, as in vanilla).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class Blocks {
    // tall grass, grass
    public static final Block f_50359_ = new Block(new TagKey<>(new ResourceLocation("sword_efficient")));
    public static final Block f_50034_ = new Block(new TagKey<>(new ResourceLocation("sword_efficient")));
}
