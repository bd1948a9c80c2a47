// Stand-in for Curios' CuriosApi: entities' curios inventories, and the slot types a stack fits
// (those whose "curios:<type>" item tag it carries).
package top.theillusivec4.curios.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.common.inventory.CurioStacksHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = Collections.synchronizedMap(new WeakHashMap<>());
    public static ICuriosItemHandler attachInventory(LivingEntity entity, Map<String, Integer> slots) {
        Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();
        slots.forEach((type, count) -> curios.put(type, new CurioStacksHandler(count)));
        ICuriosItemHandler handler = () -> curios;
        INVENTORIES.put(entity, handler);
        return handler;
    }

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // An entity has an inventory here only after attachInventory, while Curios attaches one
        // through its capability.
        ICuriosItemHandler handler = INVENTORIES.get(entity);
        return handler == null ? LazyOptional.empty() : LazyOptional.of(() -> handler);
    }

    public static Map<String, ICurioStacksHandler> getItemStackSlots(ItemStack stack, LivingEntity entity) {
        Map<String, ICurioStacksHandler> valid = new LinkedHashMap<>();
        getCuriosInventory(entity).ifPresent(handler -> handler.getCurios().forEach((type, slots) -> {
            if (stack.m_204117_(new TagKey<>(new ResourceLocation("curios", type)))) { valid.put(type, slots); }
        }));
        return valid;
    }
}
