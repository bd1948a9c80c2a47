// Stand-in for Eidolon's JEI plugin: the worktable category, and Eidolon's own transfer handler.
package elucent.eidolon.gui.jei;

import elucent.eidolon.gui.WorktableContainer;
import elucent.eidolon.recipe.WorktableRecipe;
import elucent.eidolon.registries.Registry;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public class JEIRegistry implements IModPlugin {
    public static final RecipeType<WorktableRecipe> WORKTABLE_CATEGORY = new RecipeType<>(new ResourceLocation("eidolon", "worktable"), WorktableRecipe.class);
    @Override public ResourceLocation getPluginUid() { return new ResourceLocation("eidolon", "jei_plugin"); }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        registration.addRecipeTransferHandler(WorktableContainer.class, Registry.WORKTABLE_CONTAINER.get(), WORKTABLE_CATEGORY, 1, 13, 14, 36);
    }
}
