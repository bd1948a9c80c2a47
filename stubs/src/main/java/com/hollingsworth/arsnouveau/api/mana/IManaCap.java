// Stand-in for Ars Nouveau's IManaCap: a player's mana, max mana, glyph bonus and book tier.
package com.hollingsworth.arsnouveau.api.mana;

public interface IManaCap {
    double getCurrentMana();

    double setMana(double mana);

    int getMaxMana();

    void setMaxMana(int maxMana);

    int getGlyphBonus();

    void setGlyphBonus(int glyphBonus);

    int getBookTier();

    void setBookTier(int bookTier);
}
