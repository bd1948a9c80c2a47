// Stand-in for Minecraft's Util: the game clock and the platform that opens links (here, only logged).
package net.minecraft;

import java.net.URI;
import java.util.function.LongSupplier;

import org.slf4j.LoggerFactory;

public final class Util {
    public static LongSupplier f_137440_ = System::nanoTime;
    public static long m_137550_() { return f_137440_.getAsLong() / 1_000_000L; }
    public static OS m_137581_() { return OS.LINUX; }

    public enum OS {
        LINUX;

        public void m_137648_(URI uri) {
            LoggerFactory.getLogger(Util.class).info("Opening link {}", uri);
        }
    }
}
