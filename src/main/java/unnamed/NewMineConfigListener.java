/*
 * Config callback bound to a NewMineFragment. onResult ignores both the success flag and the
 * returned AppConfigBean, so a received config changes nothing here.
 */
package unnamed;

import cn.peltanix.app.bean.AppConfigBean;
import cn.peltanix.app.ui.fragment.NewMineFragment;

public class NewMineConfigListener implements AppConfigManager.AppConfigCallback {
    final NewMineFragment fragment;

    public NewMineConfigListener(NewMineFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onResult(boolean result, AppConfigBean bean) {
    }
}
