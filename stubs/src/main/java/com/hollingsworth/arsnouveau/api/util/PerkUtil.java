// Stand-in for Ars Nouveau's PerkUtil: a perk's level summed over the armour worn (each piece's
// tag holds its perks' levels under the perk's id).
package com.hollingsworth.arsnouveau.api.util;

import com.hollingsworth.arsnouveau.api.perk.IPerk;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class PerkUtil {

    public static int countForPerk(IPerk perk, LivingEntity entity) {
        int level = 0;
        for (ItemStack stack : entity.m_6168_()) {
            if (stack.m_41783_() != null) { level += stack.m_41783_().m_128451_(perk.getRegistryName().toString()); }
        }
        return level;
    }
}
