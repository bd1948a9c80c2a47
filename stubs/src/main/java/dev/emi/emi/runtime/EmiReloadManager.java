// Stand-in for EMI's EmiReloadManager: a reload asks for a clear of what is loaded and a new load;
// each worker step does the pending clear first, or else finishes the load.
package dev.emi.emi.runtime;

public final class EmiReloadManager {
    private static volatile boolean clear;
    private static int status = -1;

    public static void reload() {
        clear = true;
        status = 0;
    }
    public static void tick() {
        if (clear) {
            clear = false;
        } else if (status == 0) {
            status = 2;
        }
    }
    public static int getStatus() { return status; }
}
