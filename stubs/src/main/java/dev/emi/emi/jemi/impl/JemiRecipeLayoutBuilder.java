// Stand-in for EMI's JemiRecipeLayoutBuilder: the JEI slots laid out for an EMI recipe.
package dev.emi.emi.jemi.impl;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.recipe.RecipeIngredientRole;

public class JemiRecipeLayoutBuilder {
    public record JemiRecipeSlotBuilder(RecipeIngredientRole role, int x, int y) implements IRecipeSlotBuilder {
    }
    public final List<JemiRecipeSlotBuilder> slots = new ArrayList<>();

    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        JemiRecipeSlotBuilder slot = new JemiRecipeSlotBuilder(role, x, y);
        slots.add(slot);
        return slot;
    }
}
