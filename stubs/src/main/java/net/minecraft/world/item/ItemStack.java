// Stand-in for Minecraft's ItemStack: item, count and tag (damage kept in the tag, as vanilla does).
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private final int count;
    private CompoundTag tag;
    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }
    public static boolean m_41728_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag); }
    public boolean m_41619_() { return item == null || count <= 0; }
    /**
     * An empty stack gives null here, while Minecraft gives air.
     */
    public Item m_41720_() { return m_41619_() ? null : item; }
    public boolean m_204117_(TagKey<Item> tagKey) { return !m_41619_() && item.tags.contains(tagKey); }
    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) { tag = new CompoundTag(); }
        return tag;
    }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
}
