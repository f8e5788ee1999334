/*
 * Keeps TicketFragment's tab strip in step with its ViewPager. When a page is selected, it marks
 * the matching child of container as selected and slides the cursor image from the previous tab's
 * position to the new one. The previous tab is read from the fragment's current-tab field, which
 * is then set to index, so the next selection starts from here. Scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.peltanix.app.ui.fragment.TicketFragment;

public class TicketPageChangeListener implements ViewPager.OnPageChangeListener {
    final TicketFragment fragment;
    final ViewGroup container;

    public TicketPageChangeListener(TicketFragment outer, ViewGroup container) {
        this.fragment = outer;
        this.container = container;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        Animation animation = null;
        // One tab step is the cursor's width plus its offset on both sides. For example, an offset
        // of 20 and a width of 100 give one = 140 and two = 280.
        final int one = TicketFragment.getCursorOffset(this.fragment) * 2 + TicketFragment.getCursorImage(this.fragment).getWidth();
        final int two = one * 2;

        // Only the child at index is selected, and every other child is cleared.
        for (int i = 0; i < this.container.getChildCount(); i++) {
            if (i == index) {
                this.container.getChildAt(i).setSelected(true);
            } else {
                this.container.getChildAt(i).setSelected(false);
            }
        }

        switch (index) {
        case 0:
            if (TicketFragment.getCurrentTab(this.fragment) == 1) {
                animation = new TranslateAnimation(one, 0, 0, 0);
            } else if (TicketFragment.getCurrentTab(this.fragment) == 2) {
                animation = new TranslateAnimation(two, 0, 0, 0);
            }
            break;
        case 1:
            if (TicketFragment.getCurrentTab(this.fragment) == 0) {
                animation = new TranslateAnimation(0, one, 0, 0);
            } else if (TicketFragment.getCurrentTab(this.fragment) == 2) {
                animation = new TranslateAnimation(two, one, 0, 0);
            }
            break;
        case 2:
            if (TicketFragment.getCurrentTab(this.fragment) == 0) {
                animation = new TranslateAnimation(0, two, 0, 0);
            } else if (TicketFragment.getCurrentTab(this.fragment) == 1) {
                animation = new TranslateAnimation(one, two, 0, 0);
            }
            break;
        }

        TicketFragment.setCurrentTab(this.fragment, index);
        // Fill-after keeps the cursor drawn at its target once the 300 ms slide ends. A
        // TranslateAnimation moves only the drawing, so each start x is derived from the stored
        // previous tab instead of the view's position.
        animation.setFillAfter(true);
        animation.setDuration(300);
        TicketFragment.getCursorImage(this.fragment).startAnimation(animation);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
