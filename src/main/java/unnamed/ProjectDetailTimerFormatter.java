/*
 * Works like the sale-timer formatter but without the label. The remaining time is formatted by
 * TimeUtil with the same pattern and rendered through Html.fromHtml.
 */
package unnamed;

import android.text.Html;

import cn.peltanix.app.ui.fragment.ProjectDetailFragment;
import cn.peltanix.app.view.CountDownView;

public class ProjectDetailTimerFormatter implements CountDownView.TextFormatter {
    final ProjectDetailFragment fragment;

    public ProjectDetailTimerFormatter(ProjectDetailFragment outer) {
        this.fragment = outer;
    }

    @Override
    public CharSequence format(long time) {
        return Html.fromHtml(TimeUtil.formatTime("FFFFFF", time));
    }
}
