package com.eltelio.integrated_minecraft.server;

import com.eltelio.integrated_minecraft.IntegratedMinecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

/**
 * Reports slow server ticks. A watcher thread samples the server thread's stack at a fixed
 * interval while a tick runs long, and the sampled stacks are logged in one line when the tick
 * ends.
 */
public final class TickWatchdog {
	/** Server tick slower than this gets its stack sampled. */
	private static final long SAMPLE_AFTER = 200_000_000L;

	/** Server tick slower than this logs its duration. */
	private static final long REPORT_AFTER = 1_000_000_000L;

	/** Full sample dumps are logged at most this often. */
	private static final long FULL_REPORT_GAP = 10_000_000_000L;

	private static final int SAMPLE_MS = 100;
	private static final int FRAMES = 25;
	private static final int STACKS_SHOWN = 3;

	private static final Object LOCK = new Object();
	private static final Map<String, Integer> samples = new HashMap<>();

	/**
	 * Server thread, captured at the start of each tick and cleared when the server stops.
	 */
	private static volatile Thread server;
	private static volatile long tickStart = -1L;
	private static volatile Thread watch;

	private static long sampledTick = -1L;
	private static long lastFullReport = -FULL_REPORT_GAP;

	private TickWatchdog() {
	}

	public static void register() {
		MinecraftForge.EVENT_BUS.addListener(TickWatchdog::onServerTick);
		MinecraftForge.EVENT_BUS.addListener(TickWatchdog::onServerStarted);
		MinecraftForge.EVENT_BUS.addListener(TickWatchdog::onServerStopped);
	}

	private static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.START) {
			server = Thread.currentThread();
			tickStart = System.nanoTime();
			return;
		}

		long start = tickStart;
		tickStart = -1L;
		if (start < 0) {
			return;
		}
		long now = System.nanoTime();
		long took = now - start;

		Map<String, Integer> taken;
		synchronized (LOCK) {
			taken = sampledTick == start ? new HashMap<>(samples) : Map.of();
			samples.clear();
			sampledTick = -1L;
		}
		if (took >= REPORT_AFTER) {
			report(took, taken, now);
		}
	}

	private static void onServerStarted(ServerStartedEvent event) {
		Thread watcher = new Thread(TickWatchdog::run, "IMC tick watchdog");
		watcher.setDaemon(true);
		watch = watcher;
		watcher.start();
	}

	private static void onServerStopped(ServerStoppedEvent event) {
		// Clearing `watch` ends the watcher's loop; the interrupt wakes it from its sleep.
		Thread watcher = watch;
		watch = null;
		tickStart = -1L;
		server = null;
		if (watcher != null) {
			watcher.interrupt();
		}
	}

	private static void run() {
		while (watch == Thread.currentThread()) {
			try {
				Thread.sleep(SAMPLE_MS);
			} catch (InterruptedException e) {
				return;
			}
			long start = tickStart;
			Thread thread = server;
			if (start < 0 || thread == null || System.nanoTime() - start < SAMPLE_AFTER) {
				continue;
			}
			String stack = describe(thread.getStackTrace());
			synchronized (LOCK) {
				// Re-check under the lock: the tick may have ended between the check and now.
				if (tickStart != start) {
					continue;
				}
				if (sampledTick != start) {
					samples.clear();
					sampledTick = start;
				}
				samples.merge(stack, 1, Integer::sum);
			}
		}
	}

	private static void report(long took, Map<String, Integer> taken, long now) {
		String seconds = String.format(Locale.ROOT, "%.1f s", took / 1_000_000_000.0D);

		if (now - lastFullReport < FULL_REPORT_GAP || taken.isEmpty()) {
			IntegratedMinecraft.LOGGER.warn("[IMC lag] server tick took {}", seconds);
			return;
		}
		lastFullReport = now;

		int total = 0;
		for (int count : taken.values()) {
			total += count;
		}
		List<Map.Entry<String, Integer>> sorted = new ArrayList<>(taken.entrySet());
		sorted.sort(Map.Entry.<String, Integer>comparingByValue().reversed());

		StringBuilder out = new StringBuilder();
		for (int i = 0; i < Math.min(STACKS_SHOWN, sorted.size()); i++) {
			Map.Entry<String, Integer> entry = sorted.get(i);
			out.append("\n  ").append(entry.getValue()).append('/').append(total)
					.append(" samples:").append(entry.getKey());
		}
		IntegratedMinecraft.LOGGER.warn(
				"[IMC lag] server tick took {}, server thread every {} ms after the first {} ms:{}",
				seconds, SAMPLE_MS, SAMPLE_AFTER / 1_000_000L, out);
	}

	private static String describe(StackTraceElement[] stack) {
		StringBuilder out = new StringBuilder();
		int shown = 0;
		for (StackTraceElement frame : stack) {
			String cls = frame.getClassName();
			// The top frame is always kept; below it, JDK frames are skipped.
			if (shown > 0 && (cls.startsWith("java.") || cls.startsWith("jdk.") || cls.startsWith("sun."))) {
				continue;
			}
			out.append("\n      ").append(cls).append('.').append(frame.getMethodName());
			if (frame.getLineNumber() > 0) {
				out.append(':').append(frame.getLineNumber());
			}
			if (++shown >= FRAMES) {
				break;
			}
		}
		return out.toString();
	}
}
