/*
 * Formats a pre-sale row's remaining time as HTML: TimeUtil's time text, then a line break and the
 * sale label.
 */
package unnamed;

import android.text.Html;

import cn.peltanix.app.view.CountDownView;

class SaleCountdownFormatter implements CountDownView.TextFormatter {
    final ProjectListRenderer renderer;

    SaleCountdownFormatter(ProjectListRenderer projectListRenderer) {
        renderer = projectListRenderer;
    }

    @Override
    public CharSequence format(long timeDiff) {
        return Html.fromHtml(TimeUtil.formatTime("FFFD6721", timeDiff) + "<br/>后开售");
    }
}
