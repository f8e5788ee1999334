/*
 * Keeps the gift income tabs and icons in step with the fragment's ViewPager, and logs a statistic
 * event when a drag starts. onPageSelected marks the tab child that matches the page as selected
 * and picks which of the fragment's two icons to show. The tab container and the fragment are
 * passed in at construction and are not replaced later.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.GiftIncomeFragment;
import cn.peltanix.app.bean.StatisticBean;

public class GiftIncomePageListener implements ViewPager.OnPageChangeListener{
    final ViewGroup tabContainer;
    final GiftIncomeFragment fragment;

    public GiftIncomePageListener(GiftIncomeFragment fragment, ViewGroup tabContainer) {
        this.fragment = fragment;
        this.tabContainer = tabContainer;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This pairs child index with page index. For example, with three tabs and position 1,
        // child 1 is selected and children 0 and 2 are deselected.
        for(int i=0; i<tabContainer.getChildCount(); i++){
            if(i == position){
                tabContainer.getChildAt(i).setSelected(true);
            }else{
                tabContainer.getChildAt(i).setSelected(false);
            }
        }
        // Page 0 shows only the left icon, page 1 shows only the right icon, and page 2 shows
        // neither. Any other position leaves both icons as they were.
        switch (position) {
            case 0:
                GiftIncomeFragment.getLeftIcon(fragment).setVisibility(View.VISIBLE);
                GiftIncomeFragment.getRightIcon(fragment).setVisibility(View.GONE);
                break;
            case 1:
                GiftIncomeFragment.getLeftIcon(fragment).setVisibility(View.GONE);
                GiftIncomeFragment.getRightIcon(fragment).setVisibility(View.VISIBLE);
                break;
            case 2:
                GiftIncomeFragment.getLeftIcon(fragment).setVisibility(View.GONE);
                GiftIncomeFragment.getRightIcon(fragment).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // This fires once per user drag. The value is 5 when the drag starts on page 0 and 6 from
        // any other page.
        if(state==ViewPager.SCROLL_STATE_DRAGGING){
            int index = GiftIncomeFragment.getViewPager(fragment).getCurrentItem()==0?5:6;
            StatisticBean.onEvent("28",index+"");
        }
    }
}
