/*
 * Thread that prepares a Looper and then blocks in its message loop until the loop quits.
 */
package unnamed;

import android.os.Looper;

class LooperThread extends Thread {
    final CrashHandler crashHandler;

    LooperThread(CrashHandler handler) {
        this.crashHandler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Looper.loop();
    }
}
