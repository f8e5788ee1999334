/*
 * Shows the wallet's rate line on WalletFragment2: it binds the result to the header, sets the
 * transfer-out button from canWithdraw, and shows the base rate, plus an extra rate only when that
 * rate is positive.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.bean.ProductRateLineBean;
import cn.peltanix.app.ui.fragment.WalletFragment2;

import com.luki.x.task.AsyncResult;

public class WithdrawRateCallback extends ApiClient.AsyncCallback<ProductRateLineBean> {
    final WalletFragment2 fragment;

    public WithdrawRateCallback(WalletFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ProductRateLineBean result) {
        showRate(result);
    }

    @Override
    public void onFinish(AsyncResult result) {
        super.onFinish(result);
    }

    public void showRate(ProductRateLineBean result) {
        WalletFragment2.getHeaderBinding(fragment).setRateLine(result);

        // Only 0 and 1 are acted on; any other canWithdraw value leaves the button as it was.
        if (result.canWithdraw == 0) {
            WalletFragment2.getOutButton(fragment).setEnabled(false);
        } else if (result.canWithdraw == 1) {
            WalletFragment2.getOutButton(fragment).setEnabled(true);
        }
        WalletFragment2.getInterestRateView(fragment).setText(result.getInterest());
        // A positive additioninterest, such as 0.5, shows the extra rate, plus and percent views;
        // zero or less hides all three with GONE, so they take no space in the layout.
        if (result.additioninterest > 0) {
            WalletFragment2.getAddRateView(fragment).setVisibility(View.VISIBLE);
            WalletFragment2.getPlusView(fragment).setVisibility(View.VISIBLE);
            WalletFragment2.getAddRatePercentView(fragment).setVisibility(View.VISIBLE);
            WalletFragment2.getAddRateView(fragment).setText(result.getAdditionInterest());
        } else {
            WalletFragment2.getAddRateView(fragment).setVisibility(View.GONE);
            WalletFragment2.getPlusView(fragment).setVisibility(View.GONE);
            WalletFragment2.getAddRatePercentView(fragment).setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int code, String message) {
        // onError, like onFinish, only defers to the base class.
        super.onError(code, message);
    }
}
