// Stand-in for Eidolon's WorktableRecipe.
package elucent.eidolon.recipe;

public class WorktableRecipe {
}
