// Stand-in for Iron's Spellbooks' NecronomiconSpellBook: its constructor fills the attribute
// modifiers the book grants.
package io.redspace.ironsspellbooks.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class NecronomiconSpellBook {
    private static final UUID MODIFIER = UUID.fromString("667ad88f-901d-4691-b2a2-3664e42026d3");
    private ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

    public NecronomiconSpellBook() {
        builder.put(AttributeRegistry.MAX_MANA.get(), new AttributeModifier(MODIFIER, "Weapon modifier", 200, AttributeModifier.Operation.ADDITION));
        builder.put(AttributeRegistry.SPELL_POWER.get(), new AttributeModifier(MODIFIER, "Weapon modifier", 0.1, AttributeModifier.Operation.MULTIPLY_BASE));
    }
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers() { return builder.build(); }
}
