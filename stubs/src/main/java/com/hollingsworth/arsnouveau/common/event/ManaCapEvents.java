// Stand-in for Ars Nouveau's ManaCapEvents: its own mana regen on server ticks and its own sync.
package com.hollingsworth.arsnouveau.common.event;

import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.common.network.Networking;
import com.hollingsworth.arsnouveau.common.network.PacketUpdateMana;
import com.hollingsworth.arsnouveau.setup.config.ServerConfig;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;

public final class ManaCapEvents {

    public static void playerOnTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (player.m_9236_().f_46443_ || player.m_9236_().m_46467_() % 20L != 0L) { return; }
        // Adds only the base regen every 20 game ticks, with no glyph or tier bonus, unlike Ars
        // Nouveau, whose regen also counts those.
        CapabilityRegistry.getMana(player).ifPresent(mana -> mana.setMana(mana.getCurrentMana() + ServerConfig.INIT_MANA_REGEN.get()));
    }

    public static void syncPlayerEvent(Player player) {
        IManaCap mana = CapabilityRegistry.getMana(player).orElse(null);
        if (player instanceof ServerPlayer serverPlayer && mana != null) {
            Networking.sendToPlayerClient(new PacketUpdateMana(mana.getCurrentMana(), mana.getMaxMana(),
                    mana.getGlyphBonus(), mana.getBookTier(), 0.0F), serverPlayer);
        }
    }
}
