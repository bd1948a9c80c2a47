// Stand-in for Ars Nouveau's PacketUpdateMana: the mana state sent to a player's client.
package com.hollingsworth.arsnouveau.common.network;

public record PacketUpdateMana(double mana, int maxMana, int glyphBonus, int tierBonus, float reserve) {
}
