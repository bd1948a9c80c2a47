// Stand-in for Minecraft's integrated server: its own thread, the Forge lifecycle events, ticks
// bracketed by ServerTickEvent START and END, and level saves.
package net.minecraft.server;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.storage.WorldData;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

public class MinecraftServer {
    private final ExecutorService thread = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "Server thread"));
    private final WorldData worldData = new WorldData() {
    };

    public void start() {
        call(() -> {
            // Forge posts ServerStartingEvent between these two; this does not.
            MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
            MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
            return null;
        });
    }
    public void tick(Runnable work) {
        call(() -> {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            work.run();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            return null;
        });
    }
    public CompoundTag saveLevelData() {
        return call(() -> {
            CompoundTag levelTag = new CompoundTag();
            ForgeHooks.writeAdditionalLevelSaveData(worldData, levelTag);
            return levelTag;
        });
    }

    public void stop() {
        // Forge posts ServerStoppingEvent before this one; here it is left out.
        call(() -> MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this)));
        thread.shutdown();
    }

    private <T> T call(Callable<T> task) {
        try {
            return thread.submit(task).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }
}
