// Stand-in for JEI itself: finds the @JeiPlugin classes, hands each the transfer registration and
// then the runtime; its recipe manager holds categories with their recipes and hides recipes.
package mezz.jei.library.load;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.fml.ModList;

public class JeiStarter implements IJeiRuntime, IRecipeManager, IRecipeTransferRegistration {
    public record BasicRecipeTransferInfo(Class<?> containerClass, RecipeType<?> recipeType, int recipeSlotStart,
            int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) { }
    private final Map<IRecipeCategory<?>, List<?>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, Set<Object>> hidden = new HashMap<>();
    public final List<Object> transferHandlers = new ArrayList<>();
    public <T> void addCategory(IRecipeCategory<T> category, List<T> categoryRecipes) { recipes.put(category, categoryRecipes); }

    public void start() {
        List<IModPlugin> plugins = new ArrayList<>();
        for (String name : ModList.annotated(JeiPlugin.class)) {
            try {
                plugins.add((IModPlugin) Class.forName(name).getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to load JEI plugin " + name, e);
            }
        }
        // Only these two plugin calls are made. JEI also calls each plugin's other register
        // methods, such as registerCategories and registerRecipes, before the transfer handlers.
        plugins.forEach(plugin -> plugin.registerRecipeTransferHandlers(this));
        plugins.forEach(plugin -> plugin.onRuntimeAvailable(this));
    }
    @Override public IRecipeManager getRecipeManager() { return this; }

    @Override
    public IRecipeCategoriesLookup createRecipeCategoryLookup() {
        return new IRecipeCategoriesLookup() {
            // No category is ever hidden in this stub, so the lookup returns itself. In JEI,
            // hidden categories are left out until includeHidden is called.
            @Override public IRecipeCategoriesLookup includeHidden() { return this; }

            @Override public Stream<IRecipeCategory<?>> get() { return recipes.keySet().stream(); }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> IRecipeLookup<R> createRecipeLookup(RecipeType<R> recipeType) {
        return () -> recipes.entrySet().stream().filter(entry -> entry.getKey().getRecipeType().equals(recipeType))
                .flatMap(entry -> ((List<R>) entry.getValue()).stream()).filter(recipe -> !hidden.getOrDefault(recipeType, Set.of()).contains(recipe));
    }
    @Override public <R> void hideRecipes(RecipeType<R> recipeType, Collection<R> toHide) { hidden.computeIfAbsent(recipeType, type -> new HashSet<>()).addAll(toHide); }

    @Override
    public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferInfo<C, R> recipeTransferInfo) {
        transferHandlers.add(recipeTransferInfo);
    }

    @Override
    public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(Class<? extends C> containerClass, MenuType<C> menuType,
            RecipeType<R> recipeType, int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
        transferHandlers.add(new BasicRecipeTransferInfo(containerClass, recipeType, recipeSlotStart, recipeSlotCount,
                inventorySlotStart, inventorySlotCount));
    }
}
