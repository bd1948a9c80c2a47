// Stand-in for EMI's JemiRecipeHandler: places each ingredient as a JEI slot, at (0,0) when the
// ingredient has no position of its own.
package dev.emi.emi.jemi;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.api.widget.SlotWidget;
import dev.emi.emi.jemi.impl.JemiRecipeLayoutBuilder;

import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;

public final class JemiRecipeHandler {

    public static void addIngredients(JemiRecipeLayoutBuilder builder, List<SlotWidget> widgets, List<? extends EmiIngredient> stacks, RecipeIngredientRole role) {
        for (EmiIngredient ing : stacks) {
            Bounds at = ing instanceof EmiStack stack ? stack.position() : null;
            builder.addSlot(role, at == null ? 0 : at.x(), at == null ? 0 : at.y());
        }
    }
}
