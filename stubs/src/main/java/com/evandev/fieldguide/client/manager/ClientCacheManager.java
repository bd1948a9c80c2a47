// Stand-in for Field Guide's ClientCacheManager: the entity drop cache, kept in memory standing in
// for its cache file.
package com.evandev.fieldguide.client.manager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class ClientCacheManager {
    public static final Map<ResourceLocation, List<ItemStack>> DISK = new ConcurrentHashMap<>();
    public static void saveAllDrops(Map<ResourceLocation, List<ItemStack>> drops) { DISK.putAll(drops); }
    public static List<ItemStack> loadDrops(ResourceLocation id) { return DISK.getOrDefault(id, List.of()); }
    public static void onWorldUnload() { }
    public static void clearDiskCache() { DISK.clear(); }
}
