package com.eltelio.integrated_minecraft.compat;

import com.eltelio.integrated_minecraft.IntegratedMinecraft;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Hides recipes from JEI at runtime based on regex rules read from
 * {@code integrated_minecraft-jei-hidden.json} in the config directory.
 *
 * <p>Each rule in the {@code hidden_recipes} array contains an {@code id} regex that is
 * searched for in the {@code namespace:path} of every recipe, and an optional
 * {@code category} limiting it to one recipe type. When {@link #onRuntimeAvailable}
 * is called, matching recipes are hidden from JEI's recipe views. If the JSON file
 * is absent no recipes are hidden.</p>
 */
@JeiPlugin
public class JeiHiddenRecipes implements IModPlugin {

    public static final String FILE_NAME = "integrated_minecraft-jei-hidden.json";
    private static final ResourceLocation UID = IntegratedMinecraft.prefix("hidden_recipes");

    /**
     * A hidden-recipe rule: an {@code id} regex and an optional {@code category}.
     * A {@code null} category matches recipes of any category; a non-null category
     * is the recipe type UID it must match exactly.
     */
    private record Rule(Pattern id, String category) {
    }

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void onRuntimeAvailable(final IJeiRuntime jeiRuntime) {
        final List<Rule> rules = load();
        if (rules.isEmpty()) {
            // No rules configured: leave JEI completely untouched.
            return;
        }

        final IRecipeManager recipeManager = jeiRuntime.getRecipeManager();
        // Used to look up ids of recipes that carry no registry name; null when no level is loaded.
        final RegistryAccess registryAccess = Minecraft.m_91087_().f_91073_ == null ? null : Minecraft.m_91087_().f_91073_.m_9598_();

        int totalHidden = 0;
        for (final IRecipeCategory<?> category : recipeManager.createRecipeCategoryLookup().includeHidden().get().toList()) {
            final int hidden = JeiHiddenRecipes.hide(recipeManager, category, rules, registryAccess);
            if (hidden > 0) {
                IntegratedMinecraft.LOGGER.info("Hid {} JEI recipes in {}", hidden, category.getRecipeType().getUid());
            }
            totalHidden += hidden;
        }
        IntegratedMinecraft.LOGGER.info("Hid {} JEI recipes from {}", totalHidden, FILE_NAME);
    }

    /**
     * Hides the recipes of one category whose registry name matches any rule that targets
     * this category. Recipes without a registry name are matched by scanning registries.
     */
    private static <T> int hide(final IRecipeManager recipeManager, final IRecipeCategory<T> category, final List<Rule> rules, final RegistryAccess registryAccess) {
        final RecipeType<T> recipeType = category.getRecipeType();
        final String categoryUid = recipeType.getUid().toString();

        // Regexes that apply to this category: global rules plus ones scoped to it.
        final List<Pattern> patterns = rules.stream()
                .filter(rule -> rule.category() == null || rule.category().equals(categoryUid))
                .map(Rule::id)
                .toList();
        if (patterns.isEmpty()) {
            return 0;
        }

        final List<T> toHide = new ArrayList<>();
        // Only resolved lazily, from the first recipe that has no registry name of its own.
        Registry<Object> scanned = null;
        boolean scannerResolved = false;
        for (final T recipe : recipeManager.createRecipeLookup(recipeType).get().toList()) {
            ResourceLocation recipeId = category.getRegistryName(recipe);
            if (recipeId == null) {
                if (!scannerResolved) {
                    scanned = JeiHiddenRecipes.findRegistry(registryAccess, recipe);
                    scannerResolved = true;
                }
                if (scanned != null) {
                    recipeId = scanned.m_7854_(recipe).map(ResourceKey::m_135782_).orElse(null);
                }
            }
            if (recipeId == null) {
                continue;
            }
            final String recipeIdentifier = recipeId.toString();
            if (patterns.stream().anyMatch(pattern -> pattern.matcher(recipeIdentifier).find())) {
                toHide.add(recipe);
            }
        }
        if (!toHide.isEmpty()) {
            recipeManager.hideRecipes(recipeType, toHide);
        }
        return toHide.size();
    }

    /**
     * Finds the first registry that holds {@code recipe}, or {@code null} if none does
     * or no registry access is available.
     */
    @SuppressWarnings("unchecked")
    private static Registry<Object> findRegistry(final RegistryAccess registryAccess, final Object recipe) {
        if (registryAccess == null) {
            return null;
        }
        return registryAccess.m_206193_()
                .map(layer -> (Registry<Object>) layer.f_206234_())
                .filter(recipeRegistry -> recipeRegistry.m_7854_(recipe).isPresent())
                .findFirst()
                .orElse(null);
    }

    private static List<Rule> load() {
        final List<Rule> rules = new ArrayList<>();
        final Path file = FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);
        if (!Files.isRegularFile(file)) {
            return rules;
        }
        try (final Reader reader = Files.newBufferedReader(file)) {
            final JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            for (final JsonElement entry : json.getAsJsonArray("hidden_recipes")) {
                final JsonObject rule = entry.getAsJsonObject();
                final String category = rule.has("category") ? rule.get("category").getAsString() : null;
                rules.add(new Rule(Pattern.compile(rule.get("id").getAsString()), category));
            }
        } catch (final Exception e) {
            IntegratedMinecraft.LOGGER.error("Failed to read {}", FILE_NAME, e);
        }
        return rules;
    }
}
