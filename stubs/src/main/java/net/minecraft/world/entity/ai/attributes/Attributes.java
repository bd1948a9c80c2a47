// Stand-in for Minecraft's Attributes: the ones the project names.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22284_ = new Attribute("attribute.name.generic.armor", 0.0D);

}
