// Stand-in for Minecraft's Slot: a container slot placed in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class Slot {
    public final Container f_40218_;
    public Slot(Container container, int index, int x, int y) { this.f_40218_ = container; }
}
