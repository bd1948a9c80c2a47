// Stand-in for Minecraft's CompoundTag: named values, compounds among them (type 10).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();
    public void m_128365_(String key, CompoundTag value) { tags.put(key, value); }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public void m_128379_(String key, boolean value) { tags.put(key, value); }
    public boolean m_128425_(String key, int type) {
        Object value = tags.get(key);
        return switch (type) {
            case 1 -> value instanceof Boolean;
            case 3 -> value instanceof Integer;
            case 8 -> value instanceof String;
            case 10 -> value instanceof CompoundTag;
            // Type 99, which Minecraft takes as any number, gives false here.
            default -> false;
        };
    }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public String m_128461_(String key) { return tags.get(key) instanceof String value ? value : ""; }
    public int m_128451_(String key) { return tags.get(key) instanceof Integer value ? value : 0; }
    public boolean m_128471_(String key) { return tags.get(key) instanceof Boolean value && value; }
    public void m_128473_(String key) { tags.remove(key); }
    public boolean m_128456_() { return tags.isEmpty(); }
    @Override public boolean equals(Object other) { return other instanceof CompoundTag tag && tags.equals(tag.tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
