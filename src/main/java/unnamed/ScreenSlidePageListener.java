/*
 * Watches the ViewPager's scroll state in a ScreenSlideActivity and opens the next screen when a
 * drag on the last page ends idle without settling. The activity's navigating flag carries the
 * state between events: dragging clears it, settling and idle set it, and the idle case acts only
 * while it is still false.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import cn.peltanix.app.ui.ScreenSlideActivity;

public class ScreenSlidePageListener implements ViewPager.OnPageChangeListener {

    final ScreenSlideActivity activity;

    public ScreenSlidePageListener(ScreenSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
        // A new drag clears the flag, arming the last-page check for the next idle.
        case ViewPager.SCROLL_STATE_DRAGGING:
            ScreenSlideActivity.setNavigating(activity, false);
            break;
        case ViewPager.SCROLL_STATE_IDLE:
            // Example: with 4 pages, a swipe onto index 3 passes through SETTLING, sets the flag
            // true, and opens nothing; a later drag on index 3 that goes straight to IDLE leaves
            // it false, so openNextScreen runs.
            if (ScreenSlideActivity.getViewPager(activity).getCurrentItem() == ScreenSlideActivity.getViewPager(activity).getAdapter().getCount() - 1
                    && !ScreenSlideActivity.isNavigating(activity)) {
                // 打开下一个
                activity.openNextScreen();
            }
            // Set after the check so another idle event without a new drag cannot open the next
            // screen again.
            ScreenSlideActivity.setNavigating(activity, true);
            break;
        case ViewPager.SCROLL_STATE_SETTLING:
            // A settle marks the move as page navigation, which blocks the idle check that
            // follows.
            ScreenSlideActivity.setNavigating(activity, true);
            break;
        default:
            break;
        }
    }

}
