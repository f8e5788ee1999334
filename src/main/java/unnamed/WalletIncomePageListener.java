/*
 * Keeps the tab strip and the bottom indicators of a WalletIncomeFragment in step with its pager.
 * When a page is selected, only the tab view at that index is marked selected and only the
 * matching one of three bottom icons is shown. It also logs an analytics event when the user
 * starts dragging.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.WalletIncomeFragment;
import cn.peltanix.app.bean.StatisticBean;

public class WalletIncomePageListener implements ViewPager.OnPageChangeListener {
    final WalletIncomeFragment fragment;
    /**
     * Parent of the tab views; the index of each child matches a pager position.
     */
    final ViewGroup container;

    public WalletIncomePageListener(WalletIncomeFragment walletIncomeFragment, ViewGroup container) {
        fragment = walletIncomeFragment;
        this.container = container;
    }

    /**
     * Scroll progress is not used; only page selection and drag start matter.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // Every child is set or cleared, so exactly one tab is selected when position is within
        // the child count, and none when it is not.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (i == position) {
                container.getChildAt(i).setSelected(true);
            } else {
                container.getChildAt(i).setSelected(false);
            }
        }
        // Positions 0 to 2 show one bottom icon and hide the other two; any other position leaves
        // the icons as they were.
        switch (position) {
            case 0:
                WalletIncomeFragment.getBottomIcon1(fragment).setVisibility(View.VISIBLE);
                WalletIncomeFragment.getBottomIcon2(fragment).setVisibility(View.GONE);
                WalletIncomeFragment.getBottomIcon3(fragment).setVisibility(View.GONE);
                break;
            case 1:
                WalletIncomeFragment.getBottomIcon1(fragment).setVisibility(View.GONE);
                WalletIncomeFragment.getBottomIcon2(fragment).setVisibility(View.VISIBLE);
                WalletIncomeFragment.getBottomIcon3(fragment).setVisibility(View.GONE);
                break;
            case 2:
                WalletIncomeFragment.getBottomIcon1(fragment).setVisibility(View.GONE);
                WalletIncomeFragment.getBottomIcon2(fragment).setVisibility(View.GONE);
                WalletIncomeFragment.getBottomIcon3(fragment).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Event "28" is logged when a drag starts, with "5" if the pager is on page 0 and "6" for any
     * other page.
     */
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            StatisticBean.onEvent("28", WalletIncomeFragment.getViewPager(fragment).getCurrentItem() == 0 ? "5" : "6");
        }
    }
}
