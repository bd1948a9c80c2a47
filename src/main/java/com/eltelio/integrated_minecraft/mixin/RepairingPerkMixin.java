/*
 * Replaces Ars Nouveau's repairing perk so that each repair costs mana through
 * ManaUnificationCompat.
 */
package com.eltelio.integrated_minecraft.mixin;

import com.eltelio.integrated_minecraft.compat.ManaUnificationCompat;
import com.hollingsworth.arsnouveau.api.util.PerkUtil;
import com.hollingsworth.arsnouveau.common.perk.RepairingPerk;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = RepairingPerk.class, remap = false)
public class RepairingPerkMixin {

   private static final double iM$REPAIR_COST = 20.0;
   
   @Overwrite
   public static void attemptRepair(ItemStack stack, Player player) {
      // Acts only when m_46467_ is a multiple of 200 and m_41773_ is above zero.
      if (player.m_9236_().m_46467_() % 200L == 0L && stack.m_41773_() > 0) {
         double level = PerkUtil.countForPerk(RepairingPerk.INSTANCE, player);
         // Mana is checked and then consumed; if either call fails, nothing is repaired.
         if (!ManaUnificationCompat.hasMana(player, iM$REPAIR_COST)) {
            return;
         }
         if (!ManaUnificationCompat.consumeMana(player, iM$REPAIR_COST)) {
            return;
         }
         // The level is truncated and then raised by one, so 2.7 gives 3.
         int repairAmount = (int) level + 1;
         // Subtracting the minimum keeps the result non-negative: a value of 2 with a repair of 3
         // gives 0.
         stack.m_41721_(stack.m_41773_() - Math.min(stack.m_41773_(), repairAmount));
      }
   }
}
