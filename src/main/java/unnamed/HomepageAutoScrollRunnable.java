package unnamed;

import cn.peltanix.app.ui.fragment.personal.HomepageFragment;

public class HomepageAutoScrollRunnable implements Runnable {
    final HomepageFragment fragment;

    public HomepageAutoScrollRunnable(HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Reposts itself every 4000 ms, so it repeats until removed from the handler.
        HomepageFragment.getHandler(fragment).postDelayed(this, 4000);
    }
}
