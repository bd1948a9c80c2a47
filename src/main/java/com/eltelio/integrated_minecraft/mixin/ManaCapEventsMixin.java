/*
 * Injects at the start of two Ars Nouveau mana event handlers and pushes the player's mana through
 * ArsNouveauCompat. This happens only for server players that have a Mana Unification holder. The
 * tick path runs once every 20 game ticks, and the on-demand path runs whenever syncPlayerEvent is
 * called. Neither injection cancels the original handler, so Ars Nouveau's own code still runs
 * afterwards.
 */
package com.eltelio.integrated_minecraft.mixin;

import com.eltelio.integrated_minecraft.compat.ArsNouveauCompat;
import com.eltelio.integrated_minecraft.compat.ManaUnificationCompat;
import com.hollingsworth.arsnouveau.common.event.ManaCapEvents;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ManaCapEvents.class, remap = false, priority = 1500)
public class ManaCapEventsMixin {
    @Inject(method = "playerOnTick", at = @At("HEAD"))
    private static void integrated_minecraft$syncArsClientState(final TickEvent.PlayerTickEvent event, final CallbackInfo ci) {
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;
        // Example: game time 40 syncs, while 41 through 59 return early.
        if (player.m_9236_().m_46467_() % 20L != 0L) return; // 1 sec update
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        // Players without a Mana Unification holder are left to Ars Nouveau's own sync.
        if (ManaUnificationCompat.getHolder(player) == null) return;

        ArsNouveauCompat.syncPlayerMana(serverPlayer);
    }

    @Inject(method = "syncPlayerEvent", at = @At("HEAD"))
    private static void integrated_minecraft$syncArsClientStateOnDemand(final Player player, final CallbackInfo ci) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        if (ManaUnificationCompat.getHolder(player) == null) return;
        ArsNouveauCompat.syncPlayerMana(serverPlayer);
    }
}
