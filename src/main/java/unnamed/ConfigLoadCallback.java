/*
 * When the app-config request succeeds with a non-null bean, passes the bean to StartActivity and,
 * if it includes an activity popup, records that popup on the application singleton.
 */
package unnamed;

import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.AppConfigBean;
import cn.peltanix.app.ui.StartActivity;

/**
 * 关联 StartActivity 和配置管理器。
 */
public class ConfigLoadCallback implements AppConfigManager.AppConfigCallback {
    public ConfigLoadCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess, AppConfigBean config) {
        if (!isSuccess || config == null) {
            return;
        }

        StartActivity.setAppConfig(activity, config);
        if (config.hasActivityPopup()) {
            // 记录活动弹窗的位置、编号和最大显示次数。
            StoneApp app = StoneApp.getInstance();
            // A fresh Insets serves only as a holder: top keeps the layout position, right keeps
            // the popup id and bottom keeps the maximum display count.
            app.activityPopupInfo = new Insets();
            app.activityPopupInfo.setTop(
                    config.activityPopup.layoutPosition);
            app.activityPopupInfo.setRight(config.activityPopup.id);
            app.activityPopupInfo.setBottom(
                    config.activityPopup.maxTimes);
        }
    }

    final StartActivity activity;
}
