/*
 * Hooks JemiRecipeHandler.addIngredients at three points. State is reset on entry. At each addSlot
 * call the ing local is recorded, and the call is redirected so it can take an unused matching
 * widget's coordinates. State is reset again on return. The static fields therefore carry state
 * only within one addIngredients call.
 */
package com.eltelio.integrated_minecraft.mixin.client;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.widget.SlotWidget;
import dev.emi.emi.jemi.JemiRecipeHandler;
import dev.emi.emi.jemi.impl.JemiRecipeLayoutBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.recipe.RecipeIngredientRole;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Positions JEI slots that JemiRecipeHandler.addIngredients would place at (0,0) onto
// the matching EMI slot widget. Each widget is used at most once, so several equal
// ingredients map to distinct widgets in order instead of overlapping.
@Mixin(value = JemiRecipeHandler.class, remap = false)
public abstract class JemiRecipeHandlerMixin {

    /**
     * Descriptor of JemiRecipeLayoutBuilder.addSlot(role, x, y). Both the capture and the redirect
     * use it so they act on the same call site.
     */
    @Unique
    private static final String ADD_SLOT = "Ldev/emi/emi/jemi/impl/JemiRecipeLayoutBuilder;addSlot(Lmezz/jei/api/recipe/RecipeIngredientRole;II)Lmezz/jei/api/gui/builder/IRecipeSlotBuilder;";

    /**
     * Widgets already assigned during the current call, searched with contains. It is replaced
     * with a new list rather than cleared.
     */
    @Unique
    private static List<SlotWidget> integrated_minecraft$consumed = new ArrayList<>();

    /**
     * The ing local at the latest addSlot call, read by the redirect. Null outside a call, which
     * makes the redirect keep the original coordinates.
     */
    @Unique
    private static EmiIngredient integrated_minecraft$currentIngredient;

    @Inject(method = "addIngredients", at = @At("HEAD"), remap = false)
    private static void integrated_minecraft$resetConsumed(JemiRecipeLayoutBuilder builder, List<SlotWidget> widgets, List<? extends EmiIngredient> stacks, RecipeIngredientRole role, CallbackInfo ci) {
        // Reset at HEAD and again at RETURN so state never leaks between calls.
        integrated_minecraft$consumed = new ArrayList<>();
        integrated_minecraft$currentIngredient = null;
    }

    /**
     * Injected just before the addSlot invocation, so it runs before the redirected call and only
     * records ing, returning it unchanged. Requires the target to keep a local named ing.
     */
    @ModifyVariable(method = "addIngredients", at = @At(value = "INVOKE", target = ADD_SLOT), name = "ing", remap = false)
    private static EmiIngredient integrated_minecraft$captureIngredient(EmiIngredient ing) {
        integrated_minecraft$currentIngredient = ing;
        return ing;
    }

    /**
     * Parameters are the receiver and addSlot's arguments, followed by addIngredients' own
     * arguments, which supply the widgets list.
     */
    @Redirect(method = "addIngredients", at = @At(value = "INVOKE", target = ADD_SLOT), remap = false)
    private static IRecipeSlotBuilder integrated_minecraft$positionIngredient(JemiRecipeLayoutBuilder instance,
                                                                              RecipeIngredientRole slotRole, int x, int y,
                                                                              JemiRecipeLayoutBuilder builder, List<SlotWidget> widgets, List<? extends EmiIngredient> stacks, RecipeIngredientRole role) {
        EmiIngredient ing = integrated_minecraft$currentIngredient;
        // Only slots placed at (0,0) are repositioned; every other slot keeps its
        // coordinates.
        if (x == 0 && y == 0 && !widgets.isEmpty() && ing != null) {
            for (SlotWidget widget : widgets) {
                // Example: two equal ingredients, and widgets A and B both match. The first slot
                // takes A's position and marks it used, and the second skips A and takes B. If no
                // unused widget matches, x and y stay 0.
                if (!integrated_minecraft$consumed.contains(widget) && EmiIngredient.areEqual(widget.getStack(), ing)) {
                    x = widget.getBounds().x();
                    y = widget.getBounds().y();
                    integrated_minecraft$consumed.add(widget);
                    break;
                }
            }
        }
        // Forwards to the original addSlot with the role unchanged and the possibly updated
        // coordinates.
        return instance.addSlot(slotRole, x, y);
    }

    /**
     * Runs only on normal return. If an exception is thrown, the state stays until the next HEAD
     * reset.
     */
    @Inject(method = "addIngredients", at = @At("RETURN"), remap = false)
    private static void integrated_minecraft$clearState(JemiRecipeLayoutBuilder builder, List<SlotWidget> widgets, List<? extends EmiIngredient> stacks, RecipeIngredientRole role, CallbackInfo ci) {
        integrated_minecraft$consumed = new ArrayList<>();
        integrated_minecraft$currentIngredient = null;
    }
}
