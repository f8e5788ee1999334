/*
 * Formats the remaining countdown time for ProjectDetailFragment as a sale-countdown label
 * followed by TimeUtil's output. The result is parsed through Html.fromHtml, so any markup in it
 * is rendered.
 */
package unnamed;

import android.text.Html;

import cn.peltanix.app.ui.fragment.ProjectDetailFragment;
import cn.peltanix.app.view.CountDownView;

public class ProjectDetailSaleTimerFormatter implements CountDownView.TextFormatter {
    final ProjectDetailFragment fragment;

    public ProjectDetailSaleTimerFormatter(ProjectDetailFragment outer) {
        this.fragment = outer;
    }

    @Override
    public CharSequence format(long time) {
        return Html.fromHtml("开售倒计时:" + TimeUtil.formatTime("FFFFFF", time));
    }
}
