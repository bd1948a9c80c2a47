/*
 * Recomputes an Ars Nouveau player's mana state and pushes it to the client.
 * refreshPlayerManaState raises the glyph bonus before calcMaxMana and the regen step read it.
 * Regen is stored as an ADDITION modifier under one fixed UUID and then posted in a
 * ManaRegenCalcEvent. syncPlayerMana takes max and current mana from ManaUnificationCompat and
 * sends them in a PacketUpdateMana. Both public methods return without effect when the player has
 * no mana capability.
 */
package com.eltelio.integrated_minecraft.compat;

import com.hollingsworth.arsnouveau.api.event.ManaRegenCalcEvent;
import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.util.ManaUtil;
import com.hollingsworth.arsnouveau.common.capability.IPlayerCap;
import com.hollingsworth.arsnouveau.common.network.Networking;
import com.hollingsworth.arsnouveau.common.network.PacketUpdateMana;
import com.hollingsworth.arsnouveau.setup.config.ServerConfig;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;

public final class ArsNouveauCompat {
    private static final UUID ARS_MANA_REGEN_MODIFIER = UUID.fromString("3bd42486-6a51-44c4-a88f-04021af5df03");

    private ArsNouveauCompat() {
    }

    public static void refreshPlayerManaState(Player player) {
        IManaCap manaCap = CapabilityRegistry.getMana(player).orElse(null);
        if (manaCap == null) {
            return;
        }

        // This runs first because both calcMaxMana and refreshManaRegen read the glyph bonus it
        // may raise.
        refreshGlyphBonus(player, manaCap);
        ManaUtil.calcMaxMana(player);
        refreshManaRegen(player, manaCap);
    }

    public static void syncPlayerMana(ServerPlayer player) {
        IManaCap manaCap = CapabilityRegistry.getMana(player).orElse(null);
        if (manaCap == null) {
            return;
        }

        ManaUtil.Mana manaData = ManaUtil.calcMaxMana(player);
        // The cast truncates, so a max of 250.9 becomes 250. The same value is stored in the
        // capability and sent in the packet, so both sides agree.
        int maxMana = (int) ManaUnificationCompat.getMaxMana(player);
        double currentMana = ManaUnificationCompat.getCurrentMana(player);
        manaCap.setMaxMana(maxMana);
        Networking.sendToPlayerClient(new PacketUpdateMana(currentMana, maxMana, manaCap.getGlyphBonus(), manaCap.getBookTier(), manaData.Reserve()), player);
    }

    private static void refreshManaRegen(Player player, IManaCap manaCap) {
        // Example: glyph bonus 10 × 0.5, plus tier 2 × 1.0, plus an initial 1.0, gives 8.0.
        double regen = manaCap.getGlyphBonus() * ServerConfig.GLYPH_REGEN_BONUS.get();
        regen += manaCap.getBookTier() * ServerConfig.TIER_REGEN_BONUS.get();
        regen += ServerConfig.INIT_MANA_REGEN.get();

        AttributeInstance manaRegenAttribute = player.m_21051_(PerkAttributes.MANA_REGEN_BONUS.get());
        if (manaRegenAttribute != null) {
            AttributeModifier currentModifier = manaRegenAttribute.m_22111_(ARS_MANA_REGEN_MODIFIER);
            // Double.compare keeps an unchanged value from being removed and re-added every call.
            // A missing modifier always gets a new one.
            if (currentModifier == null || Double.compare(currentModifier.m_22218_(), regen) != 0) {
                if (currentModifier != null) {
                    manaRegenAttribute.m_22130_(currentModifier);
                }
                manaRegenAttribute.m_22118_(new AttributeModifier(ARS_MANA_REGEN_MODIFIER, "Mana Regen Cache", regen, AttributeModifier.Operation.ADDITION));
            }
            // When the attribute exists, the event carries this m_22135_ result; otherwise it
            // carries the raw sum.
            regen = manaRegenAttribute.m_22135_();
        }

        MinecraftForge.EVENT_BUS.post(new ManaRegenCalcEvent(player, regen));
    }

    private static void refreshGlyphBonus(Player player, IManaCap manaCap) {
        IPlayerCap playerCap = CapabilityRegistry.getPlayerDataCap(player).orElse(null);
        if (playerCap == null) {
            return;
        }

        int knownGlyphs = playerCap.getKnownGlyphs().size();
        // The bonus only ever rises to the known-glyph count and is never lowered here.
        if (manaCap.getGlyphBonus() < knownGlyphs) {
            manaCap.setGlyphBonus(knownGlyphs);
        }
    }
}
