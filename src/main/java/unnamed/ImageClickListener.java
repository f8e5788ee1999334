/*
 * Reports a click on the start-page ad image as a statistic event carrying the image id that
 * AdvImageCallback saved, or an empty string if none is stored.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.StartActivity;

public class ImageClickListener implements View.OnClickListener {
    public ImageClickListener(StartActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        StatisticBean.onEvent("2", "1", 
                StartActivity.getPrefs().get("StartActivity_Image_ID", ""));
    }

    final StartActivity activity;
}
