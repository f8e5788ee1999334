package unnamed;

import android.view.View;

import cn.peltanix.app.StoneApp;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.fragment.personal.ManagerCardFragment;

public class ManagerCardCloseClickListener implements View.OnClickListener {
    final ManagerCardFragment fragment;

    public ManagerCardCloseClickListener(ManagerCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Switches the main activity to the recommend tab if it is registered, then finishes the host
        // activity either way.
        MainActivity activity = (MainActivity) StoneApp.findActivity(MainActivity.class.getSimpleName());
        if (activity != null) {
            activity.selectTab(MainActivity.TAB_RECOMMEND);
        }
        ManagerCardFragment.getHostActivity(fragment).finish();
    }
}
