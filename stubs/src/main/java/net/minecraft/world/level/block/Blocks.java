// Stand-in for Minecraft's Blocks: the blocks the project names.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block f_50359_ = new Block();
    public static final Block f_50034_ = new Block();

}
