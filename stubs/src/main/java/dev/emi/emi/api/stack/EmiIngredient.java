// Stand-in for EMI's EmiIngredient: what a slot shows.
package dev.emi.emi.api.stack;

public interface EmiIngredient {
    String getId();
    static boolean areEqual(EmiIngredient a, EmiIngredient b) { return a.getId().equals(b.getId()); }
}
