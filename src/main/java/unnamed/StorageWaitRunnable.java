/*
 * Blocks its thread, checking StorageMonitor.lastActivityTime every three seconds, then calls
 * StorageMonitor.onIdle once.
 */
package unnamed;

// Waits until three seconds have passed since the last activity, then hands over to the monitor
final class StorageWaitRunnable implements Runnable {
    StorageWaitRunnable() {
    }

    @Override
    public void run() {
        // Each sleep lasts a full 3000 ms, so onIdle may run up to about three seconds late.
        while (System.currentTimeMillis() - StorageMonitor.lastActivityTime < 3000) {
            ThreadUtils.sleep(3000);
        }
        StorageMonitor.onIdle();
    }
}
