// Stand-in for Mana Unification's ManaHolder: an entity's unified mana pool.
package com.nyfaria.manaunification.cap;

public class ManaHolder {
    private double currentMana;
    private double maxMana;
    public double getCurrentMana() { return currentMana; }
    public void setCurrentMana(double currentMana) { this.currentMana = currentMana; }
    public double getMaxMana() { return maxMana; }
    public void setMaxMana(double maxMana) { this.maxMana = maxMana; }
    public boolean consumeMana(double amount) {
        if (currentMana < amount) { return false; }
        currentMana -= amount;
        return true;
    }
}
