// Stand-in for Ars Nouveau's ManaCap, the IManaCap attached to players.
package com.hollingsworth.arsnouveau.common.capability;

import com.hollingsworth.arsnouveau.api.mana.IManaCap;

public class ManaCap implements IManaCap {
    private double mana;
    private int maxMana;
    private int glyphBonus;
    private int bookTier;
    @Override public double getCurrentMana() { return mana; }
    @Override public double setMana(double mana) { this.mana = Math.max(0.0D, Math.min(mana, maxMana)); return this.mana; }
    @Override public int getMaxMana() { return maxMana; }
    @Override public void setMaxMana(int maxMana) { this.maxMana = maxMana; }
    @Override public int getGlyphBonus() { return glyphBonus; }
    @Override public void setGlyphBonus(int glyphBonus) { this.glyphBonus = glyphBonus; }
    @Override public int getBookTier() { return bookTier; }
    @Override public void setBookTier(int bookTier) { this.bookTier = bookTier; }
}
