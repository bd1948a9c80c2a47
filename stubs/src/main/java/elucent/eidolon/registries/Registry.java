// Stand-in for Eidolon's Registry: the worktable's menu type.
package elucent.eidolon.registries;

import elucent.eidolon.gui.WorktableContainer;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.RegistryObject;

public final class Registry {
    public static final RegistryObject<MenuType<WorktableContainer>> WORKTABLE_CONTAINER = RegistryObject.of(new MenuType<>());

}
