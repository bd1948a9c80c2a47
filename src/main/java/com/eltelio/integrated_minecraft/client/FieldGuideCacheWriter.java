package com.eltelio.integrated_minecraft.client;

import com.eltelio.integrated_minecraft.IntegratedMinecraft;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Serialises Field Guide drop-cache saves onto one background thread.
 *
 * <p>Queued drops are merged per id into a pending map, which is handed in one batch to Field
 * Guide's {@code ClientCacheManager.saveAllDrops} on {@link #EXECUTOR}. {@link #await()} blocks
 * until the latest scheduled write has finished.
 */
public final class FieldGuideCacheWriter {
    /**
     * One daemon thread, so cache writes run one at a time in scheduling order and never keep the
     * JVM alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "IMC Field Guide cache");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Per-thread flag, so only the executor thread reads true, and only while a write is in
     * progress.
     */
    private static final ThreadLocal<Boolean> FLUSHING = ThreadLocal.withInitial(() -> false);
    /**
     * Guarded by the class lock; re-queuing an id replaces its list but keeps the id's original
     * position.
     */
    private static final Map<ResourceLocation, List<ItemStack>> PENDING = new LinkedHashMap<>();

    private static CompletableFuture<Void> flush = CompletableFuture.completedFuture(null);
    /**
     * True from scheduling until flush() takes the batch; meanwhile queue() only merges into
     * PENDING, which that flush will pick up.
     */
    private static boolean scheduled;
    private static MethodHandle saveAllDrops;

    private FieldGuideCacheWriter() {
    }

    /** True while the queued map is being written on {@link #EXECUTOR}. */
    public static boolean isFlushing() {
        return FLUSHING.get();
    }

    /** Queues a copy of the given drops, replacing pending entries with the same ids, and schedules a write. */
    public static synchronized void queue(Map<ResourceLocation, List<ItemStack>> drops) {
        for (Map.Entry<ResourceLocation, List<ItemStack>> entry : drops.entrySet()) {
            PENDING.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        if (scheduled) {
            return;
        }
        scheduled = true;
        flush = CompletableFuture.runAsync(FieldGuideCacheWriter::flush, EXECUTOR);
    }

    /**
     * Blocks until the latest scheduled cache write has finished; a no-op when called from inside
     * {@link #flush()} itself.
     */
    public static void await() {
        // Joining from inside flush() would wait on the task that is running, so it would never
        // return.
        if (isFlushing()) {
            return;
        }
        CompletableFuture<Void> pending;
        // Only the read is locked: flush() needs this lock to take its batch, so joining while
        // holding it would deadlock.
        synchronized (FieldGuideCacheWriter.class) {
            pending = flush;
        }
        pending.join();
    }

    private static void flush() {
        Map<ResourceLocation, List<ItemStack>> batch;
        synchronized (FieldGuideCacheWriter.class) {
            // Copy, clear and reset in one locked step: a queue() after this schedules a new
            // flush, so no entry is lost or written twice.
            batch = new LinkedHashMap<>(PENDING);
            PENDING.clear();
            scheduled = false;
        }
        FLUSHING.set(true);
        try {
            // Resolved on first write and reused; touched only on the executor thread. If lookup
            // fails it stays null and is retried next flush.
            if (saveAllDrops == null) {
                Class<?> manager = Class.forName("com.evandev.fieldguide.client.manager.ClientCacheManager");
                saveAllDrops = MethodHandles.publicLookup().findStatic(manager, "saveAllDrops",
                        MethodType.methodType(void.class, Map.class));
            }
            // On failure the batch is logged and dropped, not re-queued.
            saveAllDrops.invoke(batch);
        } catch (Throwable e) {
            IntegratedMinecraft.LOGGER.error("Failed to write the Field Guide drop cache", e);
        } finally {
            // Reset in finally so a failed write cannot leave the flag set.
            FLUSHING.set(false);
        }
    }
}
