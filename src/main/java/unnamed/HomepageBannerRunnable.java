/*
 * Keeps a loop alive on the homepage fragment's handler. Once it has been posted, it continues
 * until it is removed from that handler.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.NewHomepageFragment;

public class HomepageBannerRunnable implements Runnable {
    final NewHomepageFragment fragment;

    public HomepageBannerRunnable(NewHomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Reschedules itself every 4 seconds
        NewHomepageFragment.getHandler(fragment).postDelayed(this, 4000);
    }
}
