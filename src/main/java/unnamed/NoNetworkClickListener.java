/*
 * Click handler that marks the NoNetworkActivity as waiting for the network, then opens the system
 * settings so the user can turn a connection on.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import cn.peltanix.app.ui.NoNetworkActivity;

public class NoNetworkClickListener implements View.OnClickListener {

    final NoNetworkActivity activity;

    public NoNetworkClickListener(NoNetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 去打开 设置(即 setings UI)
        NoNetworkActivity.setWaitingForNetwork(activity, true);
        // ACTION_SETTINGS opens the top-level settings screen.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }

}
