// Stand-in for Iron's Spellbooks' AttributeRegistry: the attributes its spell books modify.
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public final class AttributeRegistry {
    public static final RegistryObject<Attribute> MAX_MANA = RegistryObject.of(new Attribute("attribute.irons_spellbooks.max_mana", 100.0D));
    public static final RegistryObject<Attribute> SPELL_POWER = RegistryObject.of(new Attribute("attribute.irons_spellbooks.spell_power", 1.0D));

}
