// Plain stand-in for the SDK's task scheduler (the SDK is not served): the current scheduler, a
// running flag, and the callback values delivered to it until its tasks are finished.
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class TaskScheduler {
    static TaskScheduler current;
    private static volatile boolean running;

    final List<Integer> delivered = new ArrayList<>();

    static void setRunning(boolean value) {
        running = value;
    }

    static void finishTasks(TaskScheduler scheduler) {
        if (scheduler != null) {
            synchronized (scheduler.delivered) {
                scheduler.delivered.clear();
            }
        }
        if (current == scheduler) {
            current = null;
        }
    }

    void invokeCallback(int value) {
        synchronized (delivered) {
            delivered.add(value);
        }
    }
}
