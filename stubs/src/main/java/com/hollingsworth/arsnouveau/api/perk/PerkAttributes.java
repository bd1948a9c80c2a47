// Stand-in for Ars Nouveau's PerkAttributes: the mana regen attribute.
package com.hollingsworth.arsnouveau.api.perk;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public final class PerkAttributes {
    public static final RegistryObject<Attribute> MANA_REGEN_BONUS = RegistryObject.of(new Attribute("ars_nouveau.perk.mana_regen", 0.0D));

}
