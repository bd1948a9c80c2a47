package com.eltelio.integrated_minecraft.mixin.client;

import com.eltelio.integrated_minecraft.client.FieldGuideCacheWriter;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Redirects Field Guide's synchronous drop-cache writes to the background
// FieldGuideCacheWriter. Targeted by class name with @Pseudo so it is skipped when
// Field Guide is not installed.
@Pseudo
@Mixin(targets = "com.evandev.fieldguide.client.manager.ClientCacheManager", remap = false)
public class FieldGuideCacheMixin {

    // HEAD + cancel: skip the synchronous disk write and queue it instead, unless the
    // writer itself is flushing through this method. A null map falls through to the
    // original method.
    @Inject(method = "saveAllDrops", at = @At("HEAD"), cancellable = true, remap = false)
    private static void integrated_minecraft$queueDrops(Map<ResourceLocation, List<ItemStack>> patterns, CallbackInfo ci) {
        if (patterns != null && !FieldGuideCacheWriter.isFlushing()) {
            FieldGuideCacheWriter.queue(patterns);
            ci.cancel();
        }
    }

    // Drain pending writes so a read always sees the latest saved drops.
    @Inject(method = "loadDrops", at = @At("HEAD"), remap = false)
    private static void integrated_minecraft$awaitBeforeLoad(ResourceLocation id, CallbackInfoReturnable<List<ItemStack>> cir) {
        FieldGuideCacheWriter.await();
    }

    // Drain before unloading or clearing so a queued write can't repopulate the cache
    // afterwards.
    @Inject(method = {"onWorldUnload", "clearDiskCache"}, at = @At("HEAD"), remap = false)
    private static void integrated_minecraft$awaitBeforeClear(CallbackInfo ci) {
        FieldGuideCacheWriter.await();
    }
}
