/*
 * Handles only page selection: the tab child whose index equals the new page is marked selected
 * and all others not, then one of the fragment's two indicators is shown. Scroll events are
 * ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.ui.fragment.personal.MessageFragment;

/**
 * Keeps the two message tabs and their indicators in step with the pager: page 0 (personal) shows
 * the left indicator, page 1 (system) the right one.
 */
public class MessagePageChangeListener implements ViewPager.OnPageChangeListener {
    final MessageFragment fragment;
    final ViewGroup tabs;

    public MessagePageChangeListener(MessageFragment outer, ViewGroup tabs) {
        this.fragment = outer;
        this.tabs = tabs;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // Tab children must be laid out in page order, since child i is matched to page i.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == index);
        }
        MessageFragment.getLeftIndicator(fragment).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        // Every page other than 0 shows the right indicator, so exactly one indicator is visible
        // at a time.
        MessageFragment.getRightIndicator(fragment).setVisibility(index == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
