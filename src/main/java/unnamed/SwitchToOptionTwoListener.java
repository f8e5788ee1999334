package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.InvestFragment;

public class SwitchToOptionTwoListener implements View.OnClickListener {
    final InvestFragment fragment;

    public SwitchToOptionTwoListener(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Unchecks option two and checks option one, so exactly one of the pair is checked.
        InvestFragment.getCardWayBox(fragment).setChecked(false);
        InvestFragment.getBalanceWayBox(fragment).setChecked(true);
    }
}
