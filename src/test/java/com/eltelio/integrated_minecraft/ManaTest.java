package com.eltelio.integrated_minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltelio.integrated_minecraft.compat.ArsNouveauCompat;
import com.hollingsworth.arsnouveau.api.event.ManaRegenCalcEvent;
import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.common.event.ManaCapEvents;
import com.hollingsworth.arsnouveau.common.network.Networking;
import com.hollingsworth.arsnouveau.common.network.PacketUpdateMana;
import com.hollingsworth.arsnouveau.common.perk.RepairingPerk;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import com.nyfaria.manaunification.cap.ManaHolder;
import com.nyfaria.manaunification.cap.ManaHolderAttacher;
import com.nyfaria.manaunification.client.ManaBarOverlay;
import com.nyfaria.manaunification.config.ManaConfig;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.item.NecronomiconSpellBook;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.Test;

/**
 * Checks mana sync with Mana Unification, the Ars glyph and regen bonuses, repair costs, the mana
 * bar and the Necronomicon modifiers.
 */
class ManaTest {
    private static final List<Double> REGEN_EVENTS = new ArrayList<>();
    private static long nanos;
    private final Level level = new Level(false);
    private final ServerPlayer player = new ServerPlayer(level);

    static {
        Fixture.minecraft();
        // Records every regen value the event reports, in order.
        MinecraftForge.EVENT_BUS.addListener((ManaRegenCalcEvent event) -> REGEN_EVENTS.add(event.getRegen()));
        // Util.f_137440_ now reads nanos, so the test moves that time by hand.
        Util.f_137440_ = () -> nanos;
    }

    private ManaHolder holder(Player owner, double mana, double max) {
        ManaHolder holder = ManaHolderAttacher.attach(owner);
        holder.setMaxMana(max);
        holder.setCurrentMana(mana);
        return holder;
    }

    private void tick(Player ticking, long gameTime) {
        ((Level) ticking.m_9236_()).gameTime = gameTime;
        ManaCapEvents.playerOnTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, ticking));
    }

    @Test
    void arsManaFollowsManaUnificationEverySecondAndOnSync() {
        holder(player, 40, 250);
        // Game time 40 is a multiple of 20, so a packet is sent. At 41 none is sent.
        tick(player, 40);
        assertEquals(List.of(new PacketUpdateMana(40, 250, 0, 0, 0.0F)), Networking.receivedBy(player));
        assertEquals(250, CapabilityRegistry.getMana(player).orElse(null).getMaxMana());
        tick(player, 41);
        assertEquals(1, Networking.receivedBy(player).size());
        // Syncing sends regardless of game time.
        ManaCapEvents.syncPlayerEvent(player);
        assertEquals(new PacketUpdateMana(40, 250, 0, 0, 0.0F), Networking.receivedBy(player).get(1));

        ServerPlayer without = new ServerPlayer(level);
        // A player with no holder gets no packets.
        tick(without, 60);
        assertEquals(List.of(), Networking.receivedBy(without));
        ServerPlayer client = new ServerPlayer(new Level(true));
        holder(client, 1, 2);
        // On a client-side level, no packets are sent even when a holder exists.
        tick(client, 60);
        assertEquals(List.of(), Networking.receivedBy(client));
    }

    @Test
    void refreshingManaStateRaisesTheGlyphBonusAndKeepsTheRegenModifier() {
        IManaCap mana = CapabilityRegistry.getMana(player).orElse(null);
        CapabilityRegistry.getPlayerDataCap(player).orElse(null).getKnownGlyphs().addAll(List.of(new ResourceLocation("ars_nouveau:glyph_a"), new ResourceLocation("ars_nouveau:glyph_b")));
        // Two glyphs are known, so a bonus of 1 is raised to 2. A higher bonus of 5 is kept as it
        // is.
        mana.setGlyphBonus(1);
        mana.setBookTier(2);
        ArsNouveauCompat.refreshPlayerManaState(player);
        assertEquals(2, mana.getGlyphBonus());
        AttributeInstance regen = player.m_21051_(PerkAttributes.MANA_REGEN_BONUS.get());
        AttributeModifier modifier = regen.m_22111_(java.util.UUID.fromString("3bd42486-6a51-44c4-a88f-04021af5df03"));
        // The bonus is 0.33 per glyph, plus 1.0 per book tier, plus 5. That gives 2 × 0.33 + 2 + 5
        // = 7.66.
        assertEquals(2 * 0.33 + 2 * 1.0 + 5.0, modifier.m_22218_(), 1e-9);
        // The last regen event already sees the new modifier.
        assertEquals(regen.m_22135_(), REGEN_EVENTS.get(REGEN_EVENTS.size() - 1), 1e-9);

        mana.setGlyphBonus(5);
        ArsNouveauCompat.refreshPlayerManaState(player);
        assertEquals(5, mana.getGlyphBonus());
        AttributeModifier changed = regen.m_22111_(modifier.m_22209_());
        // With 5 glyphs, 1.65 + 2 + 5 = 8.65.
        assertEquals(5 * 0.33 + 2 * 1.0 + 5.0, changed.m_22218_(), 1e-9);
        ArsNouveauCompat.refreshPlayerManaState(player);
        // A refresh with nothing changed keeps the same modifier instance.
        assertSame(changed, regen.m_22111_(modifier.m_22209_()));
    }

    @Test
    void repairingPerkPaysTwentyManaEveryTwoHundredTicks() {
        ManaHolder holder = holder(player, 50, 100);
        ItemStack armour = new ItemStack(new Item());
        // Level-2 repairing thread on the armour in slot 0.
        armour.m_41784_().m_128405_("ars_nouveau:thread_repairing", 2);
        player.m_150109_().f_35975_.set(0, armour);
        ItemStack tool = new ItemStack(new Item());
        tool.m_41721_(10);
        level.gameTime = 200;
        RepairingPerk.attemptRepair(tool, player);
        assertEquals(7, tool.m_41773_());
        // At tick 200, 3 damage is repaired for 20 mana, so 10 becomes 7 and 50 becomes 30.
        assertEquals(30, holder.getCurrentMana());
        level.gameTime = 201;
        // Tick 201 is not a multiple of 200, so nothing happens.
        RepairingPerk.attemptRepair(tool, player);
        assertEquals(7, tool.m_41773_());
        level.gameTime = 400;
        holder.setCurrentMana(19);
        // Nineteen mana is below the cost of 20, so nothing is repaired and nothing is taken.
        RepairingPerk.attemptRepair(tool, player);
        assertEquals(7, tool.m_41773_());
        assertEquals(19, holder.getCurrentMana());
        holder.setCurrentMana(50);
        // An undamaged item costs no mana.
        RepairingPerk.attemptRepair(new ItemStack(new Item()), player);
        assertEquals(50, holder.getCurrentMana());
    }

    @Test
    void manaBarShowsForFiveSecondsAfterAChange() {
        Minecraft minecraft = Fixture.minecraft();
        ManaHolder holder = holder(minecraft.f_91074_, 50, 100);
        ManaBarOverlay overlay = new ManaBarOverlay();
        GuiGraphics graphics = new GuiGraphics();
        overlay.render(null, graphics, 0, 400, 300);
        // The background and the fill share (109, 248). At 50 of 100 mana the fill is 83 × 0.5 =
        // 41.5, drawn 41 wide.
        assertEquals(List.of(109, 248, 83, 109, 248, 41), graphics.blits.stream().flatMap(b -> java.util.stream.Stream.of(b.x(), b.y(), b.width())).toList());
        assertEquals("50/100", graphics.texts.get(0).text());

        minecraft.f_91074_.m_21051_(Attributes.f_22284_).m_22100_(5);
        ManaConfig.MANA_BAR_X_OFFSET.set(3);
        holder.setCurrentMana(60);
        nanos += 4_000_000_000L;
        // With the x offset of 3 and that attribute at 5, the bar moves to (112, 238). Four
        // seconds after a change it is still shown.
        assertEquals(List.of(112, 238), draw(overlay).subList(0, 2));
        nanos += 5_000_000_000L;
        // Nine seconds after the change it is hidden.
        assertEquals(List.of(), draw(overlay));

        holder.setCurrentMana(70);
        minecraft.f_91074_.gameMode = GameType.CREATIVE;
        // Creative mode, f_92062_ and a max of 0 each hide the bar, even right after a change.
        assertEquals(List.of(), draw(overlay));
        minecraft.f_91074_.gameMode = GameType.SURVIVAL;
        minecraft.f_91066_.f_92062_ = true;
        assertEquals(List.of(), draw(overlay));
        minecraft.f_91066_.f_92062_ = false;
        holder.setMaxMana(0);
        assertEquals(List.of(), draw(overlay));
    }

    private static List<Integer> draw(ManaBarOverlay overlay) {
        GuiGraphics graphics = new GuiGraphics();
        overlay.render(null, graphics, 0, 400, 300);
        return graphics.blits.stream().flatMap(b -> java.util.stream.Stream.of(b.x(), b.y())).toList();
    }

    @Test
    void necronomiconGrantsHalfItsMaxMana() {
        var modifiers = new NecronomiconSpellBook().getAttributeModifiers();
        assertEquals(100, modifiers.get(AttributeRegistry.MAX_MANA.get()).iterator().next().m_22218_());
        assertEquals(0.1, modifiers.get(AttributeRegistry.SPELL_POWER.get()).iterator().next().m_22218_());
        // The book carries exactly these two modifiers.
        assertTrue(modifiers.size() == 2);
    }
}
