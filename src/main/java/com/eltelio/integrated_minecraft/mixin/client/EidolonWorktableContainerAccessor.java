/*
 * Exposes the worktable container's private core and extras crafting grids as generated getters.
 * Other code reads them by casting the container to this interface.
 */
package com.eltelio.integrated_minecraft.mixin.client;

import elucent.eidolon.gui.WorktableContainer;

import net.minecraft.world.inventory.CraftingContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = WorktableContainer.class, remap = false)
public interface EidolonWorktableContainerAccessor {

    /**
     * The value names the target field exactly, so renaming that field breaks this accessor.
     */
    @Accessor(value = "core", remap = false)
    CraftingContainer integrated_minecraft$getCore();

    @Accessor(value = "extras", remap = false)
    CraftingContainer integrated_minecraft$getExtras();
}
