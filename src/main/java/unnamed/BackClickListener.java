/*
 * Click handler that asks the fragment's host activity to handle a back press.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.BaseActionbarFragment;

public class BackClickListener implements View.OnClickListener {
    final BaseActionbarFragment fragment;

    public BackClickListener(BaseActionbarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When the fragment's activity field is null, the click does nothing.
        if (this.fragment.activity != null) {
            this.fragment.activity.onBackPressed();
        }
    }
}
