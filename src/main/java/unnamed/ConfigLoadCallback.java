package unnamed;

import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.AppConfigBean;
import cn.peltanix.app.ui.StartActivity;

/**
 * 关联 StartActivity 和配置管理器。
 */
public class ConfigLoadCallback implements AppConfigManager.AppConfigCallback {
    public ConfigLoadCallback(StartActivity a) {
        activity = a;
    }

    @Override
    public void onResult(boolean isSuccess, AppConfigBean errMsg_result) {
        if (!isSuccess || errMsg_result == null) {
            return;
        }

        StartActivity.setAppConfig(activity, errMsg_result);
        if (errMsg_result.hasActivityPopup()) {
            // 记录活动弹窗的位置、编号和最大显示次数。
            StoneApp app = StoneApp.getInstance();
            app.activityPopupInfo = new Insets();
            app.activityPopupInfo.setTop(
                    errMsg_result.activityPopup.layoutPosition);
            app.activityPopupInfo.setRight(errMsg_result.activityPopup.id);
            app.activityPopupInfo.setBottom(
                    errMsg_result.activityPopup.maxTimes);
        }
    }

    final StartActivity activity;
}
