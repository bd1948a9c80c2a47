package com.eltelio.integrated_minecraft.compat;

import com.eltelio.integrated_minecraft.IntegratedMinecraft;

import de.maxhenkel.gravestone.corelib.death.Death;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Makes Gravestone respect curios on death.
 *
 * <p>On death, the player's worn curios are snapshotted. When the drops are
 * produced, each dropped stack that belonged to a worn curio is tagged with its
 * slot type, slot index and cosmetic flag. When the gravestone is restored, the
 * tagged stacks are put back into their curios slots. Dropped items are matched
 * to a worn curio by stack identity first, then by equal item and tag.</p>
 */
public final class GravestoneCuriosCompat {

    /**
     * Key of the compound stored on each dropped stack's tag; removeSlotData and restore read it
     * back by this name.
     */
    private static final String CURIO_SLOT_TAG = "CorpseCuriosSlot";
    private static final String CURIO_SLOT_TYPE = "SlotType";
    private static final String CURIO_SLOT_INDEX = "SlotIndex";
    private static final String WAS_EQUIPPED = "WasEquipped";
    private static final String COSMETIC = "Cosmetic";

    /** Curios snapshotted at death, keyed by player UUID, until the drop event. */
    private static final Map<UUID, List<WornCurio>> pending = new HashMap<>();

    private GravestoneCuriosCompat() {
    }

    public static void register() {
        // LOWEST priority runs the snapshot after other death listeners, and canceled deaths are
        // skipped, so no entry is made for a death that does not happen.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingDeathEvent.class, GravestoneCuriosCompat::onDeath);
        // Also receives canceled drop events so the pending entry is always cleared.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGH, true, LivingDropsEvent.class, GravestoneCuriosCompat::onDrops);
        // Logging out clears a snapshot whose drops event never arrived.
        MinecraftForge.EVENT_BUS.addListener(GravestoneCuriosCompat::onLogout);
    }

    private static void onDeath(final LivingDeathEvent event) {
        if (!(event.getEntity() instanceof final ServerPlayer player)) {
            return;
        }
        final List<WornCurio> worn = new ArrayList<>();
        CuriosApi.getCuriosInventory(player).ifPresent(inventory -> {
            for (final Map.Entry<String, ICurioStacksHandler> entry : inventory.getCurios().entrySet()) {
                // Regular and cosmetic stacks of each slot type are recorded separately, so an
                // index is only meaningful together with its cosmetic flag.
                snapshot(worn, entry.getValue().getStacks(), entry.getKey(), false);
                snapshot(worn, entry.getValue().getCosmeticStacks(), entry.getKey(), true);
            }
        });
        // Clear any stale pending entry when nothing is worn, so the drops event can't tag anything.
        if (worn.isEmpty()) {
            pending.remove(player.m_20148_());
        } else {
            pending.put(player.m_20148_(), worn);
        }
    }

    private static void snapshot(final List<WornCurio> worn, final IDynamicStackHandler stacks, final String slotType, final boolean cosmetic) {
        for (int i = 0; i < stacks.getSlots(); i++) {
            final ItemStack stack = stacks.getStackInSlot(i);
            // Empty and blacklisted stacks are never recorded, so they can never be tagged or
            // restored.
            if (!stack.m_41619_() && !isBlacklisted(stack)) {
                // Keeps the live stack instance, which matchExact compares by reference.
                worn.add(new WornCurio(stack, slotType, i, cosmetic));
            }
        }
    }

    private static void onDrops(final LivingDropsEvent event) {
        if (!(event.getEntity() instanceof final ServerPlayer player)) {
            return;
        }
        // ALWAYS remove, even if the event is canceled, so the map can't leak.
        final List<WornCurio> worn = pending.remove(player.m_20148_());
        if (event.isCanceled()) {
            return;
        }

        // Phase 1: strip stale tags from every drop and match worn curios by identity.
        final List<ItemStack> unmatched = new ArrayList<>();
        for (final ItemEntity itemEntity : event.getDrops()) {
            final ItemStack stack = itemEntity.m_32055_();
            // A tag left over from an earlier, unrestored death is dropped here, so only this
            // death's snapshot decides what gets tagged.
            removeSlotData(stack);
            // With no snapshot, every drop stays unmatched and phase 2 is skipped.
            if (worn == null || !matchExact(worn, stack)) {
                unmatched.add(stack);
            }
        }

        // Phase 2: match remaining stacks by value.
        if (worn != null && !worn.isEmpty()) {
            for (final ItemStack stack : unmatched) {
                final Iterator<WornCurio> curio = worn.iterator();
                while (curio.hasNext()) {
                    final WornCurio wornCurio = curio.next();
                    if (ItemStack.m_41728_(wornCurio.stack(), stack)) {
                        tag(stack, wornCurio);
                        // Each worn curio is consumed once. Two equal rings in slots 0 and 1 go to
                        // the first and second equal drop, in snapshot order.
                        curio.remove();
                        break;
                    }
                }
            }
        }
    }

    /** Tags a dropped item whose stack is the very same instance as a worn curio. */
    private static boolean matchExact(final List<WornCurio> worn, final ItemStack stack) {
        final Iterator<WornCurio> iterator = worn.iterator();
        while (iterator.hasNext()) {
            final WornCurio wornCurio = iterator.next();
            // Reference comparison on purpose: equal stacks from different slots must not be told
            // apart here.
            if (wornCurio.stack() == stack) {
                tag(stack, wornCurio);
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    private static void tag(final ItemStack stack, final WornCurio wornCurio) {
        final CompoundTag slotData = new CompoundTag();
        slotData.m_128359_(CURIO_SLOT_TYPE, wornCurio.slotType());
        slotData.m_128405_(CURIO_SLOT_INDEX, wornCurio.index());
        slotData.m_128379_(WAS_EQUIPPED, true);
        slotData.m_128379_(COSMETIC, wornCurio.cosmetic());
        // Replaces any earlier slot compound; the stack's other tag entries are kept.
        stack.m_41784_().m_128365_(CURIO_SLOT_TAG, slotData);
    }

    private static void onLogout(final PlayerEvent.PlayerLoggedOutEvent event) {
        // Safety net: a player leaving between death and drops must not leak an entry.
        pending.remove(event.getEntity().m_20148_());
    }

    /**
     * Puts the tagged curios from a gravestone's death inventories back into their curios slots.
     *
     * <p>Only items tagged as equipped (the {@code WasEquipped} flag) and not blacklisted are
     * restored; the slot tag is stripped from every stack either way.</p>
     */
    public static void restore(final Player player, final Death death) {
        final ICuriosItemHandler curios = CuriosApi.getCuriosInventory(player).resolve().orElse(null);

        for (final NonNullList<ItemStack> inventory : List.of(death.getMainInventory(), death.getArmorInventory(), death.getOffHandInventory(), death.getAdditionalItems())) {
            for (int i = 0; i < inventory.size(); i++) {
                final ItemStack stack = inventory.get(i);
                // Tags are stripped before the checks below, so skipped or unplaced stacks return
                // to the player untagged.
                final CompoundTag slotData = removeSlotData(stack);
                if (slotData == null || curios == null) {
                    continue;
                }

                if (!slotData.m_128471_(WAS_EQUIPPED)) {
                    continue;
                }
                // Checked again at restore, so a stack tagged under an older blacklist is still
                // refused.
                if (isBlacklisted(stack)) {
                    continue; // Disallowed: leave it in the death inventory, untagged.
                }
                // A failure on one stack is logged and the loop moves on to the next.
                try {
                    if (equip(player, curios, slotData, stack)) {
                        // The death inventory slot is emptied only once the stack is placed;
                        // otherwise the item stays in the gravestone.
                        inventory.set(i, ItemStack.f_41583_);
                    }
                } catch (final Exception e) {
                    IntegratedMinecraft.LOGGER.error("Integrated Minecraft: Failed to restore curio {} from gravestone", stack, e);
                }
            }
        }
    }

    /**
     * Equips {@code stack} into its curios slot and reports whether it was placed.
     *
     * <p>Tries the recorded {@code SlotType}/{@code SlotIndex} first, then any empty
     * slot of a type Curios reports as valid for the stack.</p>
     */
    private static boolean equip(final Player player, final ICuriosItemHandler curios, final CompoundTag slotData, final ItemStack stack) {
        final Map<String, ICurioStacksHandler> curioMap = curios.getCurios();
        final boolean cosmetic = slotData.m_128471_(COSMETIC);
        final ICurioStacksHandler wornSlot = curioMap.get(slotData.m_128461_(CURIO_SLOT_TYPE));
        // The recorded slot is used only if it still exists, is in range and is empty.
        if (wornSlot != null && placeAt(stacks(wornSlot, cosmetic), slotData.m_128451_(CURIO_SLOT_INDEX), stack)) {
            return true;
        }
        // Fallback: the first empty slot of any type Curios accepts for this stack, in the same
        // regular or cosmetic list.
        for (final String identifier : CuriosApi.getItemStackSlots(stack, player).keySet()) {
            final ICurioStacksHandler slot = curioMap.get(identifier);
            if (slot == null) {
                continue;
            }
            final IDynamicStackHandler handler = stacks(slot, cosmetic);
            for (int i = 0; i < handler.getSlots(); i++) {
                if (placeAt(handler, i, stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static IDynamicStackHandler stacks(final ICurioStacksHandler slot, final boolean cosmetic) {
        return cosmetic ? slot.getCosmeticStacks() : slot.getStacks();
    }

    private static boolean placeAt(final IDynamicStackHandler handler, final int index, final ItemStack stack) {
        // Out-of-range indices (for example, after a slot type shrank) fail here, and an occupied
        // slot is never overwritten.
        if (index >= 0 && index < handler.getSlots() && handler.getStackInSlot(index).m_41619_()) {
            handler.setStackInSlot(index, stack);
            return true;
        }
        return false;
    }

    /** Removes (and returns) the curio slot tag, dropping any now-empty compound. */
    private static CompoundTag removeSlotData(final ItemStack stack) {
        final CompoundTag compoundTag = stack.m_41783_();
        // 10 is the NBT compound type id, so a same-named entry of another type is left alone.
        if (compoundTag == null || !compoundTag.m_128425_(CURIO_SLOT_TAG, 10)) {
            return null;
        }
        final CompoundTag slotData = compoundTag.m_128469_(CURIO_SLOT_TAG);
        compoundTag.m_128473_(CURIO_SLOT_TAG);
        // Clears an emptied tag so the stack ends with no tag, like a stack that never had one.
        if (compoundTag.m_128456_()) {
            stack.m_41751_((CompoundTag) null);
        }
        return slotData;
    }

    private static boolean isBlacklisted(final ItemStack stack) {
        final ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Matched by the full registry id string; unregistered items are never blacklisted.
        return id != null && IntegratedMinecraft.CONFIG.general.gravestoneCuriosBlacklist.get().contains(id.toString());
    }

    private record WornCurio(ItemStack stack, String slotType, int index, boolean cosmetic) {
    }
}
