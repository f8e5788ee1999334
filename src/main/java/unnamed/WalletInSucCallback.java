/*
 * Fills the transfer-in success screen: with loaded data it shows the amount to two decimals and
 * the add, start and due times, and on error it falls back to the fragment's money and to times
 * built from the clock.
 */
package unnamed;

import android.text.format.DateUtils;

import cn.peltanix.app.bean.WalletInSucInfoBean;
import cn.peltanix.app.ui.fragment.WalletStatusFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class WalletInSucCallback implements DataLoader.LoadCallback<WalletInSucInfoBean> {
    final WalletStatusFragment fragment;

    public WalletInSucCallback(WalletStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(WalletInSucInfoBean data) {
        BigDecimal moneybg = new BigDecimal(data.amount);
        // setScale rounds half up to two decimals, so 10.5 shows as 10.50 and 1.005 as 1.01.
        WalletStatusFragment.getStatusText(fragment).setText("成功转入" + moneybg.setScale(2, RoundingMode.HALF_UP) + "元");
        // The three time lines use data.getTime on addTime, startTime and dueTime in that order,
        // and the due time goes into the status detail view.
        WalletStatusFragment.getPaySuccessTimeText(fragment).setText(data.getTime(data.addTime));
        WalletStatusFragment.getIncomeTimeText(fragment).setText(data.getTime(data.startTime));
        WalletStatusFragment.getStatusDetailText(fragment).setText(data.getTime(data.dueTime));
    }

    @Override
    public void onError() {
        // On error the times fall back to now, now plus one day and now plus two days.
        WalletStatusFragment.getStatusText(fragment).setText("成功转入" + WalletStatusFragment.getMoney(fragment) + "元");
        WalletStatusFragment.getPaySuccessTimeText(fragment).setText(fragment.formatDate(System.currentTimeMillis()));
        WalletStatusFragment.getIncomeTimeText(fragment).setText(fragment.formatDate(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS));
        WalletStatusFragment.getStatusDetailText(fragment).setText(fragment.formatDate(System.currentTimeMillis() + 2 * DateUtils.DAY_IN_MILLIS));
    }
}
