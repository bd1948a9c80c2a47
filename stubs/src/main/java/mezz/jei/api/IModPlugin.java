// Stand-in for JEI's IModPlugin: what JEI calls on each plugin.
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;

public interface IModPlugin {
    ResourceLocation getPluginUid();

    default void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) { }

    default void onRuntimeAvailable(IJeiRuntime jeiRuntime) { }
}
