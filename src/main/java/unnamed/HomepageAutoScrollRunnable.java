/*
 * Runnable that reposts itself on the homepage fragment's handler with a 4000 ms delay, so it
 * repeats until it is removed from that handler.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.NewHomepageFragment;

public class HomepageAutoScrollRunnable implements Runnable {
    final NewHomepageFragment fragment;

    public HomepageAutoScrollRunnable(NewHomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NewHomepageFragment.getHandler(fragment).postDelayed(this, 4000);
    }
}
