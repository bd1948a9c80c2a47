/*
 * Runs before Inventorio chooses a preferred tool for a block. When the main hand holds no tiered
 * item and has no fitting tool-belt slot, and the block matches any of the listed tags or blocks,
 * it returns an empty stack. That cancels the normal selection. In every other case the original
 * method runs unchanged.
 */
package com.eltelio.integrated_minecraft.mixin;

import de.rubixdev.inventorio.player.inventory.PlayerInventoryExtraStuff;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerInventoryExtraStuff.class)
public class PlayerInventoryExtraStuffMixin {

    @Inject(method = "getMostPreferredTool", at = @At("HEAD"), cancellable = true, remap = false)
    private void preventGrassToolSelection(BlockState blockIn, CallbackInfoReturnable<ItemStack> cir) {
        PlayerInventoryExtraStuff self = (PlayerInventoryExtraStuff) (Object) this;
        ItemStack mainHand = self.getActualMainHandItem();
        // A tool-belt index of -1 means no belt slot fits the held item.
        if (!(mainHand.m_41720_() instanceof TieredItem) && self.findFittingToolBeltIndex(mainHand) == -1) {
            // Select no tool for grass-like blocks.
            if (!(blockIn.m_204336_(BlockTags.f_13035_))
                    && (blockIn.m_204336_(BlockTags.f_13037_)
                            || blockIn.m_204336_(BlockTags.f_13040_)
                            || blockIn.m_204336_(BlockTags.f_278411_)
                            || blockIn.m_60713_(Blocks.f_50359_)
                            || blockIn.m_60713_(Blocks.f_50034_))) {
                // Setting a return value on this cancellable callback ends the method early with
                // the empty stack, so no tool is picked.
                cir.setReturnValue(ItemStack.f_41583_);
            }
        }
    }
}
