/*
 * Three caches sit in front of climate sampling, each with its own lifetime. The last-sample slot
 * is per thread and matches on sampler identity plus position. Center samples are shared across
 * threads in a concurrent map. Rarity columns are per-thread arrays stamped with a generation
 * number. register must run so that the server start and stop hooks can bump that generation and
 * empty the map; this makes entries in other threads' arrays stale without touching them.
 */
package com.eltelio.integrated_minecraft.compat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Climate;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

/**
 * Caches climate samples: the last sample per thread, center samples per dimension and position,
 * and per-thread rarity results per column. Everything is invalidated when a server starts or
 * stops.
 */
public final class ClimateSampleCache {
    // The center cache is cleared outright once it reaches this size.
    private static final int CENTER_LIMIT = 1 << 14;
    private static final int RARITY_SLOTS = 256;

    private static final Map<CenterKey, Climate.TargetPoint> CENTERS = new ConcurrentHashMap<>();
    private static final ThreadLocal<LastSample> LAST = ThreadLocal.withInitial(LastSample::new);
    private static final ThreadLocal<RarityColumns> RARITY = ThreadLocal.withInitial(RarityColumns::new);
    /**
     * Volatile so that a bump made on the thread handling server events is seen by worker threads
     * checking their rarity slots.
     */
    private static volatile int generation;

    private ClimateSampleCache() {
    }

    public static void register() {
        MinecraftForge.EVENT_BUS.addListener(ClimateSampleCache::onServerAboutToStart);
        MinecraftForge.EVENT_BUS.addListener(ClimateSampleCache::onServerStopped);
    }

    private static void onServerAboutToStart(ServerAboutToStartEvent event) {
        reset();
    }

    private static void onServerStopped(ServerStoppedEvent event) {
        reset();
    }

    private static void reset() {
        // Per-thread rarity arrays cannot be cleared from here, so bumping the stamp makes every
        // older slot fail the generation check in hasRarity.
        generation++;
        CENTERS.clear();
    }

    public static Climate.TargetPoint lastSample(Climate.Sampler sampler, int x, int y, int z) {
        LastSample last = LAST.get();
        // The sampler is compared by reference, so an equal but distinct sampler misses. A null
        // result means a miss.
        return last.sampler == sampler && last.x == x && last.y == y && last.z == z ? last.point : null;
    }

    public static void rememberSample(Climate.Sampler sampler, int x, int y, int z, Climate.TargetPoint point) {
        LastSample last = LAST.get();
        last.sampler = sampler;
        last.x = x;
        last.y = y;
        last.z = z;
        last.point = point;
    }

    /**
     * Keyed on the dimension and position, not the sampler; the sampler is only consulted on a
     * miss. Without a dimension the sample is taken directly and not cached.
     */
    public static Climate.TargetPoint centerSample(Climate.Sampler sampler, ResourceKey<Level> dimension, int x, int y, int z) {
        if (dimension == null) {
            return sampler.m_183445_(x, y, z);
        }
        CenterKey key = new CenterKey(dimension, x, y, z);
        Climate.TargetPoint point = CENTERS.get(key);
        if (point != null) {
            return point;
        }
        point = sampler.m_183445_(x, y, z);
        // Clearing the whole map at the limit bounds memory without tracking eviction order, and
        // later calls refill it.
        if (CENTERS.size() >= CENTER_LIMIT) {
            CENTERS.clear();
        }
        CENTERS.put(key, point);
        return point;
    }

    public static boolean hasRarity(long seed, int x, int z) {
        RarityColumns columns = RARITY.get();
        // For x = 37 and z = -3, the slot is 5 | (13 << 4) = 213.
        int slot = slot(x, z);
        // A slot counts only if it was written in the current generation with the same seed and
        // the exact column. Otherwise the caller must compute the value and call rememberRarity.
        return columns.filled[slot] && columns.generations[slot] == generation && columns.seeds[slot] == seed
            && columns.xs[slot] == x && columns.zs[slot] == z;
    }

    public static <T> T rarity(int x, int z) {
        // No checks are made and the cast is unchecked. Call this only after hasRarity returned
        // true for the same column, with T matching the stored type.
        return (T) RARITY.get().infos[slot(x, z)];
    }

    public static void rememberRarity(long seed, int x, int z, Object info) {
        RarityColumns columns = RARITY.get();
        int slot = slot(x, z);
        columns.filled[slot] = true;
        columns.generations[slot] = generation;
        columns.seeds[slot] = seed;
        columns.xs[slot] = x;
        columns.zs[slot] = z;
        columns.infos[slot] = info;
    }

    // Columns that share the low four bits of x and z evict one another.
    private static int slot(int x, int z) {
        return (x & 15) | ((z & 15) << 4);
    }

    /**
     * Record equality gives the map value-based keys on the dimension and all three coordinates.
     */
    private record CenterKey(ResourceKey<Level> dimension, int x, int y, int z) {
    }

    private static final class LastSample {
        private Climate.Sampler sampler;
        private int x;
        private int y;
        private int z;
        private Climate.TargetPoint point;
    }

    private static final class RarityColumns {
        private final boolean[] filled = new boolean[RARITY_SLOTS];
        private final int[] generations = new int[RARITY_SLOTS];
        private final long[] seeds = new long[RARITY_SLOTS];
        private final int[] xs = new int[RARITY_SLOTS];
        private final int[] zs = new int[RARITY_SLOTS];
        private final Object[] infos = new Object[RARITY_SLOTS];
    }
}
