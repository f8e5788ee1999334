/*
 * Auto-advance step for the pager: it moves smoothly to the next page and, while auto-scrolling
 * stays on, schedules the next step, so each run queues the following one.
 */
package unnamed;

import cn.peltanix.app.view.XViewPager;

public class PagerAutoScroll implements Runnable {

    final XViewPager pager;
    public PagerAutoScroll(XViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        // The flag is checked after the page change, so turning auto-scroll off stops the chain
        // after the current step.
        if (XViewPager.isAutoScrolling(pager)) {
            XViewPager.scheduleNext(pager);
        }
    }

}
