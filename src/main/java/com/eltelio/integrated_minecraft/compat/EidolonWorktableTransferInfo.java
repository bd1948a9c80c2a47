/*
 * Tells JEI how to move items into Eidolon's worktable menu. It names the menu type and recipe
 * category it serves, the slots that receive ingredients, and the slots items are drawn from.
 * Ingredient slots are found through the accessor mixin's core and extras crafting containers.
 * Source slots are those backed by a player Inventory.
 */
package com.eltelio.integrated_minecraft.compat;

import com.eltelio.integrated_minecraft.mixin.client.EidolonWorktableContainerAccessor;

import elucent.eidolon.gui.WorktableContainer;
import elucent.eidolon.gui.jei.JEIRegistry;
import elucent.eidolon.recipe.WorktableRecipe;
import elucent.eidolon.registries.Registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

/**
 * JEI {@link IRecipeTransferInfo} for {@link WorktableContainer}. Maps the
 * worktable's core and extra crafting slots and the player inventory slots
 * for JEI recipe transfer.
 */
public class EidolonWorktableTransferInfo implements IRecipeTransferInfo<WorktableContainer, WorktableRecipe> {

    @Override
    public Class<? extends WorktableContainer> getContainerClass() {
        return WorktableContainer.class;
    }

    @Override
    public Optional<MenuType<WorktableContainer>> getMenuType() {
        // The cast narrows the registered menu type to the WorktableContainer type that JEI
        // expects.
        return Optional.of((MenuType<WorktableContainer>) Registry.WORKTABLE_CONTAINER.get());
    }

    @Override
    public RecipeType<WorktableRecipe> getRecipeType() {
        return JEIRegistry.WORKTABLE_CATEGORY;
    }

    @Override
    public boolean canHandle(final WorktableContainer container, final WorktableRecipe recipe) {
        // There is no per-recipe check, so transfer is offered for every worktable recipe.
        return true;
    }

    @Override
    public List<Slot> getRecipeSlots(final WorktableContainer container, final WorktableRecipe recipe) {
        // This cast relies on the accessor mixin being applied to WorktableContainer, which
        // CompatMixinPlugin allows only when both eidolon and jei are loaded.
        final EidolonWorktableContainerAccessor accessor = (EidolonWorktableContainerAccessor) container;
        final CraftingContainer core = accessor.integrated_minecraft$getCore();
        final CraftingContainer extras = accessor.integrated_minecraft$getExtras();
        final List<Slot> slots = new ArrayList<>();
        // Two passes place all core slots before all extras, whatever their order in
        // container.f_38839_. If that list held extra, core, core, the result is core, core,
        // extra.
        for (final Slot slot : container.f_38839_) {
            // The == test matches only slots backed by that exact container instance.
            if (slot.f_40218_ == core) {
                slots.add(slot);
            }
        }
        for (final Slot slot : container.f_38839_) {
            if (slot.f_40218_ == extras) {
                slots.add(slot);
            }
        }
        return slots;
    }

    @Override
    public List<Slot> getInventorySlots(final WorktableContainer container, final WorktableRecipe recipe) {
        // The result comes from Stream.toList, so it is unmodifiable.
        return container.f_38839_.stream()
                .filter(slot -> slot.f_40218_ instanceof Inventory)
                .toList();
    }
}
