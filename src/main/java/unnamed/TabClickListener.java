/*
 * Click handler for one gift income tab. It logs statistic event "29" for position 1 and event
 * "30" for any other position, then moves the fragment's ViewPager to the tab's page.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.GiftIncomeFragment;
import cn.peltanix.app.bean.StatisticBean;

public class TabClickListener implements View.OnClickListener{
    final GiftIncomeFragment fragment;
    final int position;

    public TabClickListener(GiftIncomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(position == 1){
            StatisticBean.onEvent("29", "1");
        }else{
            StatisticBean.onEvent("30", "1");
        }
        GiftIncomeFragment.getViewPager(fragment).setCurrentItem(position);
    }
}
