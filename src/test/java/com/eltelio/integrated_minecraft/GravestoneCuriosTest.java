package com.eltelio.integrated_minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.maxhenkel.gravestone.blocks.GraveStoneBlock;
import de.maxhenkel.gravestone.corelib.death.Death;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Checks that worn curios are tagged with their slot at death and put back into that slot when the
 * grave is emptied.
 */
class GravestoneCuriosTest {
    private static final Item RING = item("test:ring", "ring");
    private static final Item NECKLACE = item("test:necklace", "necklace");
    /**
     * BANNED fits a ring slot but is listed in the config blacklist, so it must never be tagged.
     */
    private static final Item BANNED = item("test:banned", "ring");
    /**
     * SWORD has no curios slot tag.
     */
    private static final Item SWORD = item("test:sword", null);
    private final ServerPlayer player = new ServerPlayer(new Level(false));
    private final ICuriosItemHandler curios = CuriosApi.attachInventory(player, Map.of("ring", 2, "necklace", 1));
    private final ItemStack ring = new ItemStack(RING);
    private final ItemStack necklace = new ItemStack(NECKLACE);

    static {
        Fixture.minecraft();
        // The config file must exist before loadConfigs reads it, or the blacklist would be empty.
        Fixture.write("config/integrated_minecraft-common.toml", "[general]\ngravestone_curios_blacklist = [\"test:banned\"]\n");
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
    }

    private static Item item(String id, String slot) {
        Item item = slot == null ? new Item() : new Item(new TagKey<>(new ResourceLocation("curios", slot)));
        ForgeRegistries.ITEMS.register(id, item);
        return item;
    }

    private static CompoundTag slotTag(ItemStack stack) {
        // NBT type 10 is a compound. A stack with no tag, or with a non-compound under that key,
        // gives null.
        return stack.m_41783_() == null ? null : stack.m_41783_().m_128425_("CorpseCuriosSlot", 10) ? stack.m_41783_().m_128469_("CorpseCuriosSlot") : null;
    }

    /** Dies wearing a ring in ring slot 1, a banned ring in slot 0 and a cosmetic necklace; returns the drops' stacks. */
    private List<ItemStack> die(boolean cancelDrops, boolean logOutFirst) {
        curios.getCurios().get("ring").getStacks().setStackInSlot(1, ring);
        curios.getCurios().get("ring").getStacks().setStackInSlot(0, new ItemStack(BANNED));
        curios.getCurios().get("necklace").getCosmeticStacks().setStackInSlot(0, necklace);
        // The death event is posted while the curios are still worn, so their slots can be
        // recorded.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player, new DamageSource(null)));
        ItemStack stale = new ItemStack(SWORD);
        // A leftover empty slot tag on a non-curio. The drops handler must remove the whole tag,
        // not just leave it empty.
        stale.m_41784_().m_128365_("CorpseCuriosSlot", new CompoundTag());
        // The necklace entry is a fresh stack of the same item, not the worn instance.
        List<ItemStack> stacks = List.of(ring, copy(necklace), stale, curios.getCurios().get("ring").getStacks().getStackInSlot(0));
        // Empties every slot, as if the curios had left the body as drops.
        for (String type : List.of("ring", "necklace")) {
            for (int i = 0; i < curios.getCurios().get(type).getStacks().getSlots(); i++) {
                curios.getCurios().get(type).getStacks().setStackInSlot(i, ItemStack.f_41583_);
                curios.getCurios().get(type).getCosmeticStacks().setStackInSlot(i, ItemStack.f_41583_);
            }
        }
        if (logOutFirst) {
            // A logout between death and drops must discard what the death recorded.
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        }
        List<ItemEntity> drops = new ArrayList<>(stacks.stream().map(s -> new ItemEntity(player.m_9236_(), 0, 64, 0, s)).toList());
        LivingDropsEvent event = new LivingDropsEvent(player, new DamageSource(null), drops);
        event.setCanceled(cancelDrops);
        MinecraftForge.EVENT_BUS.post(event);
        return stacks;
    }

    private static ItemStack copy(ItemStack stack) {
        return new ItemStack(stack.m_41720_());
    }

    @Test
    void wornCuriosGoBackToTheirSlotsFromTheGrave() {
        List<ItemStack> drops = die(false, false);
        assertEquals("ring", slotTag(ring).m_128461_("SlotType"));
        assertEquals(1, slotTag(ring).m_128451_("SlotIndex"));
        assertFalse(slotTag(ring).m_128471_("Cosmetic"));
        assertTrue(slotTag(drops.get(1)).m_128471_("Cosmetic"));
        assertNull(drops.get(2).m_41783_());
        assertNull(slotTag(drops.get(3)));

        ItemStack taken = new ItemStack(SWORD);
        // Slot 1 is taken before the restore, so the ring must go to the free ring slot 0.
        curios.getCurios().get("ring").getStacks().setStackInSlot(1, taken);
        NonNullList<ItemStack> additional = NonNullList.m_122779_();
        additional.addAll(drops);
        Death death = new Death(player.m_20148_(), NonNullList.m_122779_(), NonNullList.m_122779_(), NonNullList.m_122779_(), additional);
        new GraveStoneBlock().fillPlayerInventory(player, death);

        assertSame(ring, curios.getCurios().get("ring").getStacks().getStackInSlot(0));
        assertSame(taken, curios.getCurios().get("ring").getStacks().getStackInSlot(1));
        assertSame(drops.get(1), curios.getCurios().get("necklace").getCosmeticStacks().getStackInSlot(0));
        List<ItemStack> inventory = player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).toList();
        // The banned ring and the stale sword land in the main inventory, in drop order.
        assertEquals(List.of(drops.get(2), drops.get(3)), inventory);
        // Restoring removes every slot tag.
        drops.forEach(stack -> assertNull(slotTag(stack)));
    }

    @Test
    void canceledDropsOrALogoutLeaveNothingToTag() {
        List<ItemStack> canceled = die(true, false);
        List.of(0, 1, 3).forEach(i -> assertNull(slotTag(canceled.get(i))));
        // A drops event with no death before it tags nothing.
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(player, new DamageSource(null), List.of(new ItemEntity(player.m_9236_(), 0, 0, 0, ring))));
        assertNull(slotTag(ring));
        die(false, true).forEach(stack -> assertNull(slotTag(stack)));
    }
}
