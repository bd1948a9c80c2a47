// Stand-in for Ars Nouveau's RepairingPerk: every 200 ticks a damaged item mends by the perk's level + 1.
package com.hollingsworth.arsnouveau.common.perk;

import com.hollingsworth.arsnouveau.api.perk.IPerk;
import com.hollingsworth.arsnouveau.api.util.PerkUtil;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class RepairingPerk implements IPerk {
    public static final RepairingPerk INSTANCE = new RepairingPerk();

    public static void attemptRepair(ItemStack stack, Player player) {
        if (player.m_9236_().m_46467_() % 200L == 0L && stack.m_41773_() > 0) {
            stack.m_41721_(stack.m_41773_() - (PerkUtil.countForPerk(INSTANCE, player) + 1));
        }
    }
    @Override public ResourceLocation getRegistryName() { return new ResourceLocation("ars_nouveau", "thread_repairing"); }
}
