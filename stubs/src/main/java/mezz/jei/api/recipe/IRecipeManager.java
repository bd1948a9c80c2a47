// Stand-in for JEI's IRecipeManager: category and recipe lookups, and hiding recipes.
package mezz.jei.api.recipe;

import java.util.Collection;
import java.util.stream.Stream;

import mezz.jei.api.recipe.category.IRecipeCategory;

public interface IRecipeManager {
    IRecipeCategoriesLookup createRecipeCategoryLookup();

    <R> IRecipeLookup<R> createRecipeLookup(RecipeType<R> recipeType);

    <R> void hideRecipes(RecipeType<R> recipeType, Collection<R> recipes);

    interface IRecipeCategoriesLookup {
        IRecipeCategoriesLookup includeHidden();

        Stream<IRecipeCategory<?>> get();
    }

    interface IRecipeLookup<R> {
        Stream<R> get();
    }
}
