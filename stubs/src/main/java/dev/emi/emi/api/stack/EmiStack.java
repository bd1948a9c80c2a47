// Stand-in for EMI's EmiStack: one ingredient, with the position a recipe gives it, if any.
package dev.emi.emi.api.stack;

import dev.emi.emi.api.widget.Bounds;

public record EmiStack(String id, Bounds position) implements EmiIngredient {
    @Override public String getId() { return id; }
}
