// Stand-in for JEI's IRecipeSlotBuilder: a slot placed in a recipe layout.
package mezz.jei.api.gui.builder;

public interface IRecipeSlotBuilder {
}
