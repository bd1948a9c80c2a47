package com.eltelio.integrated_minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltelio.integrated_minecraft.client.FieldGuideCacheWriter;
import com.evandev.fieldguide.client.manager.ClientCacheManager;
import com.hollingsworth.arsnouveau.client.ClientInfo;
import com.hollingsworth.arsnouveau.client.SkyTextureHandler;
import com.hollingsworth.arsnouveau.client.renderer.tile.SkyBlockRenderer;
import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Map;

import net.mehvahdjukaar.moonlight.api.misc.FakeServerLevel;
import net.mehvahdjukaar.moonlight.core.misc.FakeLevelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.povstalec.stellarview.client.render.SpaceRenderer;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

/**
 * Checks the client-side caches and the once-per-frame render paths.
 */
class ClientCachesTest {
    static {
        Fixture.minecraft();
    }

    @Test
    void fieldGuideDropsAreWrittenInTheBackground() {
        ResourceLocation zombie = new ResourceLocation("minecraft:zombie");
        ResourceLocation skeleton = new ResourceLocation("minecraft:skeleton");
        List<ItemStack> flesh = List.of(new ItemStack(new Item()));
        List<ItemStack> bones = List.of(new ItemStack(new Item()));
        List<ItemStack> later = List.of(new ItemStack(new Item()), new ItemStack(new Item()));
        // Holding the writer's lock keeps its background write from starting.
        synchronized (FieldGuideCacheWriter.class) {
            ClientCacheManager.saveAllDrops(Map.of(zombie, flesh, skeleton, bones));
            ClientCacheManager.saveAllDrops(Map.of(zombie, later));
            // Nothing reaches DISK while the lock is held.
            assertTrue(ClientCacheManager.DISK.isEmpty());
        }
        // Once the lock is released, the later save wins for the zombie. The skeleton's drops
        // survive, because a save only replaces the entries it names.
        assertEquals(later, ClientCacheManager.loadDrops(zombie));
        assertEquals(bones, ClientCacheManager.loadDrops(skeleton));
    }

    @Test
    void stellarViewFogIsSetUpOncePerFrame() {
        int[] runs = new int[1];
        // The fog setup must run exactly once per frame, and the values it sets must still be in
        // effect after render returns.
        SpaceRenderer.render(0.0F, () -> {
            runs[0]++;
            RenderSystem.setShaderFogStart(2.0F);
            RenderSystem.setShaderFogEnd(40.0F);
            RenderSystem.setShaderFogShape(FogShape.CYLINDER);
            RenderSystem.setShaderFogColor(0.1F, 0.2F, 0.3F, 1.0F);
        });
        assertEquals(1, runs[0]);
        assertEquals(40.0F, RenderSystem.getShaderFogEnd());
        assertEquals(FogShape.CYLINDER, RenderSystem.getShaderFogShape());
    }

    @Test
    void arsAfterSkyPassRunsOnlyWhileSkyweaveIsDrawn() {
        RenderLevelStageEvent afterSky = new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY);
        SkyTextureHandler.renderSky(afterSky);
        // Before any skyweave is drawn, the after-sky event runs no pass, though the render target
        // is already made.
        assertEquals(0, SkyTextureHandler.passes);
        assertNotNull(ClientInfo.skyRenderTarget);
        // One cube draw lets the after-sky pass run again.
        new SkyBlockRenderer().renderCube(null, new Matrix4f(), (pose, x, y, z) -> null);
        for (int frame = 0; frame < 41; frame++) {
            SkyTextureHandler.renderSky(afterSky);
            SkyTextureHandler.renderSky(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_WEATHER));
        }
        // Across the 41 frames after that one draw, only 40 passes run.
        assertEquals(40, SkyTextureHandler.passes);
    }

    @Test
    void moonlightFakeLevelsSkipStructurePlacement() {
        // A fake level reports no generated positions but still answers ring positions, so
        // structure placement is skipped there.
        FakeServerLevel fake = FakeLevelManager.getServer("moonlight:fake", null, FakeServerLevel::new);
        assertFalse(fake.getGeneratorState().hasGeneratedPositions());
        assertEquals(3, fake.getGeneratorState().getRingPositions().size());
        // An ordinary level does generate its positions.
        assertTrue(new ServerLevel(new ChunkGeneratorStructureState(5L)).getGeneratorState().hasGeneratedPositions());
    }
}
