// Stand-in for EMI's SlotWidget: an ingredient shown at a place in a recipe.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.stack.EmiIngredient;

public class SlotWidget {
    private final EmiIngredient stack;
    private final Bounds bounds;

    public SlotWidget(EmiIngredient stack, int x, int y) {
        this.stack = stack;
        this.bounds = new Bounds(x, y, 18, 18);
    }
    public EmiIngredient getStack() { return stack; }
    public Bounds getBounds() { return bounds; }
}
