// Stand-in for Minecraft's LivingEntity: health and attributes.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health = 20.0F;
    public LivingEntity(Level level) { super(level); }
    public float m_21223_() { return health; }
    /**
     * The value is not clamped here, while Minecraft clamps health to between 0 and the maximum.
     */
    public void m_21153_(float health) { this.health = health; }
    public void m_5634_(float amount) { m_21153_(health + amount); }
    @Override public boolean m_6084_() { return health > 0.0F; }
    /**
     * Any attribute is made here on first use, while Minecraft gives null for one the entity
     * lacks.
     */
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.computeIfAbsent(attribute, AttributeInstance::new); }
    public double m_21133_(Attribute attribute) { return m_21051_(attribute).m_22135_(); }
    public Iterable<ItemStack> m_6168_() { return List.of(); }
}
