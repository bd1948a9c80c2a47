// Stand-in for Ars Nouveau's ManaUtil: a player's max mana from its base, glyph bonus and book tier.
package com.hollingsworth.arsnouveau.api.util;

import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.setup.config.ServerConfig;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import net.minecraft.world.entity.player.Player;

public final class ManaUtil {

    public record Mana(int Max, float Reserve) { }

    public static Mana calcMaxMana(Player player) {
        IManaCap mana = CapabilityRegistry.getMana(player).orElse(null);
        int max = ServerConfig.INIT_MAX_MANA.get() + (mana == null ? 0
                : mana.getGlyphBonus() * ServerConfig.GLYPH_MAX_BONUS.get() + mana.getBookTier() * ServerConfig.TIER_MAX_BONUS.get());
        return new Mana(max, 0.0F);
    }
}
