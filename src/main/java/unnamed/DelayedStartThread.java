/*
 * A background thread sleeps 500 ms and then, unless StartActivity reports offline mode, posts
 * empty message 0 to the given Handler, whose own thread handles it.
 */
package unnamed;

import android.os.Handler;

import cn.peltanix.app.ui.StartActivity;

/**
 * 等待 500 毫秒后，通过 Handler 通知启动页面。
 */
public class DelayedStartThread extends Thread {
    public DelayedStartThread(StartActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        ThreadUtils.sleep(500L);
        if (!StartActivity.isOfflineMode(activity)) {
            handler.sendEmptyMessage(0);
        }
    }

    final StartActivity activity;
    final Handler handler;
}
