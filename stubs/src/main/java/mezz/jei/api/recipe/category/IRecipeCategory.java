// Stand-in for JEI's IRecipeCategory.
package mezz.jei.api.recipe.category;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.ResourceLocation;

public interface IRecipeCategory<T> {
    RecipeType<T> getRecipeType();
    /**
     * Null even for a Recipe, whose id JEI returns.
     */
    default ResourceLocation getRegistryName(T recipe) { return null; }
}
