// Stand-in for Eidolon's WorktableContainer: a result slot, the 3x3 core grid, four extra slots and
// the player's inventory.
package elucent.eidolon.gui;

import elucent.eidolon.registries.Registry;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.Slot;

public class WorktableContainer extends AbstractContainerMenu {
    private final CraftingContainer core = new CraftingContainer() { };
    private final CraftingContainer extras = new CraftingContainer() { };
    private final Container result = new Container() { };

    public WorktableContainer(int containerId, Inventory playerInventory) {
        super(Registry.WORKTABLE_CONTAINER.get(), containerId);
        m_38897_(new Slot(result, 0, 160, 44));
        for (int i = 0; i < 9; i++) {
            m_38897_(new Slot(core, i, 30 + i % 3 * 18, 17 + i / 3 * 18));
        }
        for (int i = 0; i < 4; i++) {
            m_38897_(new Slot(extras, i, 8 + i * 18, 80));
        }
        for (int i = 0; i < 36; i++) {
            m_38897_(new Slot(playerInventory, i, 8 + i % 9 * 18, 110 + i / 9 * 18));
        }
    }
}
