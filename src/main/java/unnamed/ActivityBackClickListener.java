/*
 * Click handler that passes every click on its view to the held activity's back-press handling, as
 * if the back key were pressed.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.BaseActivity;

public class ActivityBackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    public ActivityBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
