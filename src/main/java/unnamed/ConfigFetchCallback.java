/*
 * Receives the app-config response, pushes its fields into StoneApp's AppConfigManager, and only
 * then reports the result to the optional AppConfigCallback. On error it resets the ticket switch
 * and reports failure with a null bean.
 */
package unnamed;

import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.AppConfigBean;

final class ConfigFetchCallback extends ApiClient.AsyncCallback<AppConfigBean> {

    final AppConfigManager.AppConfigCallback callback;

    ConfigFetchCallback(AppConfigManager.AppConfigCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onSuccess(AppConfigBean response) {
        // Any exception, such as a null response or a missing manager, is only printed, so the
        // caller is still told success with the same response.
        try {
            StoneApp.getInstance().getAppConfigManager().setAccountMonitor(response.accountMonitor);
            StoneApp.getInstance().getAppConfigManager().setIconUrlSecurity(response.accountMonitorImg);
            StoneApp.getInstance().getAppConfigManager().setPlatformContactPhone(response.platformContactPhone);
            StoneApp.getInstance().getAppConfigManager().setPlatformContactPhoneImg(response.platformContactPhoneImg);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onResult(true, response);
        }
    }

    @Override
    public void onError(int errno, String error) {
        // A failed request puts the in-memory ticket switch back to its default (false); the
        // persisted values keep their last saved contents.
        StoneApp.getInstance().getAppConfigManager().setTicketSwitchOpen(AppConfigManager.DEFAULT_SWITCH);
        if (callback != null) {
            callback.onResult(false, null);
        }
    }
}
