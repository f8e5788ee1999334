/*
 * Two hooks both write false to isFirstInstall: onSuccess, and handleResult after it delegates to
 * the base class.
 */
package unnamed;

import cn.peltanix.app.ui.StartActivity;

import com.luki.x.task.AsyncResult;

/**
 * 请求结束后清除首次安装标记。
 */
public class FirstInstallCallback extends ApiClient.AsyncCallback<String> {
    public FirstInstallCallback(StartActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(String result) {
        SharedPrefs.getDefault().put("isFirstInstall", false);
    }

    @Override
    public void handleResult(AsyncResult result) {
        super.handleResult(result);
        // Because this write runs after super, the flag ends up false whatever the outcome,
        // success or not.
        SharedPrefs.getDefault().put("isFirstInstall", false);
    }

    final StartActivity activity;
}
