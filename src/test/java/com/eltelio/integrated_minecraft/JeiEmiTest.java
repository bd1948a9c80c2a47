package com.eltelio.integrated_minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltelio.integrated_minecraft.compat.EidolonWorktableTransferInfo;

import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.api.widget.SlotWidget;
import dev.emi.emi.jemi.JemiRecipeHandler;
import dev.emi.emi.jemi.impl.JemiRecipeLayoutBuilder;
import dev.emi.emi.runtime.EmiReloadManager;

import elucent.eidolon.gui.WorktableContainer;
import elucent.eidolon.recipe.WorktableRecipe;

import java.util.List;
import java.util.Optional;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.load.JeiStarter;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/**
 * Checks hiding recipes from config, Eidolon worktable transfer, EMI reload and JEMI slot
 * placement.
 */
class JeiEmiTest {
    record Recipe(String id) {
    }

    private static final RecipeType<Recipe> CRAFTING = new RecipeType<>(new ResourceLocation("minecraft:crafting"), Recipe.class);
    private static final RecipeType<Recipe> SMELTING = new RecipeType<>(new ResourceLocation("minecraft:smelting"), Recipe.class);
    // The nugget recipe has no id of its own: the level's recipe registry knows it.
    private static final Recipe NUGGET = new Recipe(null);

    private static IRecipeCategory<Recipe> category(RecipeType<Recipe> type) {
        return new IRecipeCategory<>() {
            @Override public RecipeType<Recipe> getRecipeType() { return type; }
            @Override public ResourceLocation getRegistryName(Recipe recipe) { return recipe.id() == null ? null : new ResourceLocation(recipe.id()); }
        };
    }

    /**
     * A null hiddenJson deletes the config file, so no recipe is hidden.
     */
    private static List<Recipe> shown(String hiddenJson) {
        // The registry knows only NUGGET, as minecraft:iron_nugget. Every other recipe is named by
        // the category's getRegistryName.
        Fixture.minecraft().f_91073_ = new ClientLevel(() -> {
            Registry<Object> recipes = value -> Optional.ofNullable(value == NUGGET ? ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("recipe")), new ResourceLocation("minecraft:iron_nugget")) : null);
            return java.util.stream.Stream.of(new RegistryAccess.RegistryEntry<>(recipes));
        });
        java.io.File file = Fixture.write("config/integrated_minecraft-jei-hidden.json", String.valueOf(hiddenJson)).toFile();
        if (hiddenJson == null) {
            file.delete();
        }
        JeiStarter jei = new JeiStarter();
        jei.addCategory(category(CRAFTING), List.of(new Recipe("minecraft:stone_bricks"), new Recipe("minecraft:iron_block"), new Recipe("minecraft:oak_planks")));
        jei.addCategory(category(SMELTING), List.of(new Recipe("minecraft:iron_ingot"), new Recipe("minecraft:smooth_stone"), NUGGET, new Recipe("minecraft:glass")));
        jei.start();
        return java.util.stream.Stream.concat(jei.createRecipeLookup(CRAFTING).get(), jei.createRecipeLookup(SMELTING).get()).toList();
    }

    @Test
    void jeiHidesTheRecipesTheConfigNames() {
        // Ids are matched as patterns anywhere in the recipe id. "stone" hides stone_bricks and
        // smooth_stone in both categories. "^minecraft:iron", limited to smelting, hides
        // iron_ingot and the nugget but leaves crafting's iron_block.
        assertEquals(List.of(new Recipe("minecraft:iron_block"), new Recipe("minecraft:oak_planks"), new Recipe("minecraft:glass")),
                shown("{\"hidden_recipes\":[{\"id\":\"stone\"},{\"id\":\"^minecraft:iron\",\"category\":\"minecraft:smelting\"}]}"));
        // With no file, all 3 crafting and 4 smelting recipes are shown.
        assertEquals(7, shown(null).size());
        // Broken JSON is logged and hides nothing.
        assertTrue(Fixture.log(() -> assertEquals(7, shown("{\"hidden_recipes\":[").size())).contains("Failed to read integrated_minecraft-jei-hidden.json"));
    }

    @Test
    void eidolonWorktableTransfersThroughTheWorktableInfo() {
        JeiStarter jei = new JeiStarter();
        jei.start();
        assertEquals(1, jei.transferHandlers.size());
        EidolonWorktableTransferInfo info = assertInstanceOf(EidolonWorktableTransferInfo.class, jei.transferHandlers.get(0));
        WorktableContainer container = new WorktableContainer(1, new ServerPlayer(new Level(false)).m_150109_());
        // Recipe slots are 1 to 13 and inventory slots are 14 to 49, 36 in all. Slot 0 is in
        // neither set.
        assertEquals(container.f_38839_.subList(1, 14), info.getRecipeSlots(container, new WorktableRecipe()));
        assertEquals(container.f_38839_.subList(14, 50), info.getInventorySlots(container, new WorktableRecipe()));
    }

    @Test
    void emiReloadQueuesNoClear() {
        EmiReloadManager.reload();
        EmiReloadManager.tick();
        // One tick after a reload must reach status 2 without a clear being queued.
        assertEquals(2, EmiReloadManager.getStatus());
    }

    @Test
    void jemiPlacesUnpositionedSlotsOnMatchingEmiWidgets() {
        EmiStack stone = new EmiStack("minecraft:stone", null);
        List<SlotWidget> widgets = List.of(new SlotWidget(stone, 10, 10), new SlotWidget(new EmiStack("minecraft:dirt", null), 30, 10), new SlotWidget(stone, 50, 10));
        JemiRecipeLayoutBuilder builder = new JemiRecipeLayoutBuilder();
        // A stack with no bounds takes the next unused widget holding the same stack. Dirt has its
        // own bounds, so (5, 6) wins over the dirt widget.
        JemiRecipeHandler.addIngredients(builder, widgets, List.of(stone, new EmiStack("minecraft:dirt", new Bounds(5, 6, 18, 18)), stone), RecipeIngredientRole.INPUT);
        // The second stone goes to the widget at 50, not back to the one at 10.
        assertEquals(List.of(new JemiRecipeLayoutBuilder.JemiRecipeSlotBuilder(RecipeIngredientRole.INPUT, 10, 10),
                new JemiRecipeLayoutBuilder.JemiRecipeSlotBuilder(RecipeIngredientRole.INPUT, 5, 6),
                new JemiRecipeLayoutBuilder.JemiRecipeSlotBuilder(RecipeIngredientRole.INPUT, 50, 10)), builder.slots);

        JemiRecipeLayoutBuilder next = new JemiRecipeLayoutBuilder();
        // A new builder starts the match from the first widget again.
        JemiRecipeHandler.addIngredients(next, widgets.subList(0, 1), List.of(stone), RecipeIngredientRole.OUTPUT);
        assertEquals(List.of(new JemiRecipeLayoutBuilder.JemiRecipeSlotBuilder(RecipeIngredientRole.OUTPUT, 10, 10)), next.slots);
    }
}
