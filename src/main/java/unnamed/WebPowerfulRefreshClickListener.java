/*
 * Click handler that asks the web fragment to reload its current page by calling refreshPage when
 * the view is tapped.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.base.WebPowerfulFragment;

public class WebPowerfulRefreshClickListener implements View.OnClickListener {
    final WebPowerfulFragment fragment;

    public WebPowerfulRefreshClickListener(WebPowerfulFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshPage();
    }
}
