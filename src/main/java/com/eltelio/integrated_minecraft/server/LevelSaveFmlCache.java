package com.eltelio.integrated_minecraft.server;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

/**
 * Holds the FML section of the level save for the running server. It is cleared when a server is
 * about to start and again when it stops, so nothing carries over from one server to the next.
 */
public final class LevelSaveFmlCache {
	private static volatile CompoundTag fmlData;

	private LevelSaveFmlCache() {
	}

	public static void register() {
		MinecraftForge.EVENT_BUS.addListener(LevelSaveFmlCache::onServerAboutToStart);
		MinecraftForge.EVENT_BUS.addListener(LevelSaveFmlCache::onServerStopped);
	}

	private static void onServerAboutToStart(ServerAboutToStartEvent event) {
		fmlData = null;
	}

	private static void onServerStopped(ServerStoppedEvent event) {
		fmlData = null;
	}

	public static CompoundTag get() {
		return fmlData;
	}

	public static void store(CompoundTag tag) {
		fmlData = tag;
	}
}
