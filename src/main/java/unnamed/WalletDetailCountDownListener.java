package unnamed;

import android.util.TypedValue;
import android.view.View;

import cn.peltanix.app.R;
import cn.peltanix.app.ui.fragment.WalletDetailFragment;
import cn.peltanix.app.view.CountDownView;

public class WalletDetailCountDownListener implements CountDownView.OnCountDownListener {
    final WalletDetailFragment fragment;

    public WalletDetailCountDownListener(WalletDetailFragment outer) {
        this.fragment = outer;
    }

    /**
     * When the countdown fires, this shows and enables the buy button with the red background,
     * 18sp text and the buy label.
     */
    @Override
    public void onCountDown(CountDownView view) {
        WalletDetailFragment.getCountDownView(this.fragment).setBackgroundResource(R.drawable.button_bg_red);
        WalletDetailFragment.getCountDownView(this.fragment).setVisibility(View.VISIBLE);
        WalletDetailFragment.getCountDownView(this.fragment).setEnabled(true);
        WalletDetailFragment.getCountDownView(this.fragment).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        WalletDetailFragment.getCountDownView(this.fragment).setText("立即购买");
    }
}
