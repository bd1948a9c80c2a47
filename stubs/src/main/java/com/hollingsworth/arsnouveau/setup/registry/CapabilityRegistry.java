// Stand-in for Ars Nouveau's CapabilityRegistry: the mana and player-data capabilities every player has.
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.common.capability.IPlayerCap;
import com.hollingsworth.arsnouveau.common.capability.ManaCap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

public final class CapabilityRegistry {
    private static final Map<LivingEntity, IManaCap> MANA = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<LivingEntity, IPlayerCap> PLAYER_DATA = Collections.synchronizedMap(new WeakHashMap<>());

    public static LazyOptional<IManaCap> getMana(LivingEntity entity) {
        // A player's cap is made on first resolve and kept while the player stays reachable,
        // whereas Forge attaches capabilities when the entity is created.
        return entity instanceof Player ? LazyOptional.of(() -> MANA.computeIfAbsent(entity, e -> new ManaCap())) : LazyOptional.empty();
    }

    public static LazyOptional<IPlayerCap> getPlayerDataCap(LivingEntity entity) {
        if (!(entity instanceof Player)) { return LazyOptional.empty(); }
        return LazyOptional.of(() -> PLAYER_DATA.computeIfAbsent(entity, e -> {
            Collection<ResourceLocation> glyphs = new HashSet<>();
            return () -> glyphs;
        }));
    }
}
