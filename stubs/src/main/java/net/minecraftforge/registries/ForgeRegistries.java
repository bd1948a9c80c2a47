// Stand-in for Forge's ForgeRegistries: the item registry, filled by whoever registers items.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>() {
        private final Map<Item, ResourceLocation> keys = new IdentityHashMap<>();

        // The key is taken as given here, while Forge prefixes an unprefixed key with the active
        // mod's id.
        @Override public void register(String key, Item value) { keys.put(value, new ResourceLocation(key)); }

        @Override public ResourceLocation getKey(Item value) { return keys.get(value); }
    };

}
