/*
 * Tests two mini-boss rules and one tool-choice rule against one shared Level, which gains each
 * player that player(x) makes. The mini-boss tests check when the boss regains health and whose
 * damage counts against it. The tool test fills a tool belt and the main inventory, then asserts
 * which stack is picked for each block. The static block runs Fixture.minecraft() when the class
 * initialises, before any instance exists, so the game is set up before the Level field is built.
 */
package com.eltelio.integrated_minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.rubixdev.inventorio.player.inventory.PlayerInventoryExtraStuff;

import net.miauczel.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedMiniBoss;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class MobsTest {
    static {
        Fixture.minecraft();
    }

    private final Level level = new Level(false);

    /**
     * Passes x, 64 and 0 to m_6034_ and adds the player to the shared level, so every player made
     * earlier in a test is still present for later calls; the assertions below read x as distance
     * from a boss placed with 0 in that slot.
     */
    private ServerPlayer player(double x) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(x, 64, 0);
        level.m_7967_(player);
        return player;
    }

    @Test
    void miniBossRegainsHealthOnlyWithNoSurvivalPlayerNear() {
        IAnimatedMiniBoss boss = new IAnimatedMiniBoss(level);
        boss.m_6034_(0, 64, 0);
        boss.m_21153_(50);
        // Of these four, only the player at 40 is a survival player, and it is too far away; the
        // spectator, the creative player and the player given 0 through m_21153_ are not counted,
        // so the first regain call lifts health by 5, from 50 to 55.
        player(40);
        player(5).gameMode = GameType.SPECTATOR;
        player(6).gameMode = GameType.CREATIVE;
        player(7).m_21153_(0);
        boss.regainHealthWithoutTarget(5, 20);
        assertEquals(55, boss.m_21223_());
        // A survival player at exactly 20 stops the regain, so health stays at 55; the boundary
        // value counts as near.
        player(20);
        boss.regainHealthWithoutTarget(5, 20);
        assertEquals(55, boss.m_21223_());
    }

    @Test
    void miniBossCheeseRuleAppliesOnlyToItsTarget() {
        IAnimatedMiniBoss boss = new IAnimatedMiniBoss(level);
        ServerPlayer target = player(100);
        // The target stands 100 away. Its hit of 5 leaves health at 20, while the same hit from a
        // player at 3 lowers it to 15, so the rule applies to the target's damage alone.
        boss.m_6710_(target);
        boss.hurt(new DamageSource(target), 5);
        assertEquals(20, boss.m_21223_());
        boss.hurt(new DamageSource(player(3)), 5);
        assertEquals(15, boss.m_21223_());
    }

    @Test
    void inventorioPicksNoToolForGrassLikeBlocks() {
        // The same tag goes on the sword's tier and on the test blocks, so the sword counts as
        // suited to every block built with it.
        TagKey<Block> swordEfficient = new TagKey<>(new ResourceLocation("sword_efficient"));
        ItemStack sword = new ItemStack(new TieredItem(swordEfficient));
        ItemStack pickaxe = new ItemStack(new TieredItem(new TagKey<>(new ResourceLocation("mineable/pickaxe"))));
        ServerPlayer player = player(0);
        PlayerInventoryExtraStuff inventory = new PlayerInventoryExtraStuff(player);
        inventory.toolBelt.set(0, sword);
        inventory.toolBelt.set(1, pickaxe);
        // Slot 0 of f_35974_ holds a plain Item, not a tool, so the choice comes from the belt;
        // the last assertion shows that changing this slot changes the result.
        player.m_150109_().f_35974_.set(0, new ItemStack(new Item()));

        // Every block in this array, whether a listed vanilla block or a block carrying the
        // sword's tag plus f_13037_ or f_278411_, must give ItemStack.f_41583_ rather than the
        // sword.
        for (Block grassLike : new Block[] {Blocks.f_50034_, Blocks.f_50359_, new Block(swordEfficient, BlockTags.f_13037_), new Block(swordEfficient, BlockTags.f_278411_)}) {
            assertSame(ItemStack.f_41583_, inventory.getMostPreferredTool(grassLike.m_49966_()));
        }
        // Adding f_13035_ next to f_278411_ makes the sword the choice again.
        assertSame(sword, inventory.getMostPreferredTool(new Block(swordEfficient, BlockTags.f_13035_, BlockTags.f_278411_).m_49966_()));
        assertSame(pickaxe, inventory.getMostPreferredTool(new Block(new TagKey<>(new ResourceLocation("mineable/pickaxe"))).m_49966_()));
        // Once slot 0 holds the pickaxe, that stack is returned even for a grass-like block, so
        // the empty result above holds only while that slot has no tool.
        player.m_150109_().f_35974_.set(0, pickaxe);
        assertSame(pickaxe, inventory.getMostPreferredTool(Blocks.f_50034_.m_49966_()));
    }
}
