/*
 * Runs when the project-detail countdown ends. The buy button becomes visible and enabled with the
 * buy-now label, and the repayment-source, invest-record and invest-direction views are enabled.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;

import cn.peltanix.app.ui.fragment.ProjectDetailFragment;
import cn.peltanix.app.view.CountDownView;

public class ProjectDetailCountDownListener implements CountDownView.OnCountDownListener {
    final ProjectDetailFragment fragment;

    public ProjectDetailCountDownListener(ProjectDetailFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onCountDown(CountDownView view) {
        ProjectDetailFragment.getBuyButton(this.fragment).setText("立即购买");
        ProjectDetailFragment.getBuyButton(this.fragment).setVisibility(View.VISIBLE);
        ProjectDetailFragment.getBuyButton(this.fragment).setEnabled(true);
        ProjectDetailFragment.getRepaymentSourceLayout(this.fragment).setEnabled(true);
        ProjectDetailFragment.getInvestRecordView(this.fragment).setEnabled(true);
        ProjectDetailFragment.getInvestDirectionLayout(this.fragment).setEnabled(true);
        // The size is set in SP units, so the 18 scales with the user's font-size setting.
        ProjectDetailFragment.getBuyButton(this.fragment).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }
}
