/*
 * Countdown listener bound to one project row. On each callback it shows the countdown view with
 * the project's able amount in units of ten thousand, then refreshes the grouped adapter.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.view.CountDownView;

class CountDownTextListener implements CountDownView.OnCountDownListener {

    final GroupedProjectAdapter adapter;
    final ProjectBean entry;

    CountDownTextListener(final GroupedProjectAdapter groupedProjectAdapter, final ProjectBean entry) {
        this.adapter = groupedProjectAdapter;
        this.entry = entry;
    }

    @Override
    public void onCountDown(final CountDownView countDownView) {
        countDownView.setVisibility(View.VISIBLE);
        // An able of 250000 passes 25.0 to the formatter, and the unit 万元 goes on a second line.
        countDownView.setText(ToastUtils.formatTenThousand(entry.able / 10000.0) + "\n万元");
        this.adapter.notifyDataSetChanged();
    }
}
