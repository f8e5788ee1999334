package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.InvestFragment;

public class SwitchToOptionOneListener implements View.OnClickListener {
    final InvestFragment fragment;

    public SwitchToOptionOneListener(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Unchecks option one and checks option two, so exactly one of the pair is checked.
        InvestFragment.getBalanceWayBox(fragment).setChecked(false);
        InvestFragment.getCardWayBox(fragment).setChecked(true);
    }
}
