/*
 * Click handler for one wallet income tab. It logs an analytics event and switches the fragment's
 * pager to the tab's position.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.WalletIncomeFragment;
import cn.peltanix.app.bean.StatisticBean;

public class WalletIncomeTabClickListener implements View.OnClickListener {
    final WalletIncomeFragment fragment;
    final int position;

    public WalletIncomeTabClickListener(WalletIncomeFragment walletIncomeFragment, int position) {
        fragment = walletIncomeFragment;
        this.position = position;
    }

    public void onClick(View view) {
        // Tab 1 logs event "29" and every other tab logs "30", both with value "1".
        if (position == 1) {
            StatisticBean.onEvent("29", "1");
        } else {
            StatisticBean.onEvent("30", "1");
        }
        // Moving the pager triggers WalletIncomePageListener, which updates the tab and icon
        // state.
        WalletIncomeFragment.getViewPager(fragment).setCurrentItem(position);
    }
}
