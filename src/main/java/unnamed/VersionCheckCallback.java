/*
 * Version-check callback for the start screen; after the check it routes the user to the slide
 * pages, the gesture unlock screen or the main screen, then closes StartActivity.
 */
package unnamed;

import android.text.TextUtils;

import cn.peltanix.app.bean.VersionBean;
import cn.peltanix.app.net.task.ExecResult;
import cn.peltanix.app.ui.StartActivity;

import com.luki.x.task.AsyncResult;

/**
 * “检查版本”的回调。
 */
public class VersionCheckCallback extends UpdateChecker {
    public VersionCheckCallback(StartActivity a, boolean forceUpdate) {
        super(forceUpdate);
        activity = a;
    }

    @Override
    public void handleResult(AsyncResult<ExecResult<VersionBean>> result) {
        // Until StartActivity marks its request done, the result goes to StartActivity; afterwards
        // the UpdateChecker handling applies.
        if (!StartActivity.isRequestDone(activity)) {
            StartActivity.handleResult(activity, result);
        } else {
            super.handleResult(result);
        }
    }

    @Override
    public void onCheckFinished() {
        // 首次使用或覆盖安装了新版本时，显示滑动页面。
        int slideCurrent = prefs.get("SLIDE_VERSION", 0);
        // For example, a fresh install reads the default 0, which is below any positive
        // versionCode, so the slides are shown.
        if (slideCurrent < AppEnvironment.versionCode) {
            // 启动滑动页，同时关闭启动页。
            Navigator.startScreenSlide(StartActivity.getContext(activity));
            activity.finish();
            return;
        }
        // 否则，判断是否设置过手势密码。
        // 如果有，则需要让用户输入手势密码进行验证。
        // 除此之外，进入主界面。
        boolean sudoko = !TextUtils.isEmpty(prefs.get(
                "SUDOKO_PWD", ""));
        if (sudoko) {
            // With type 3, a correct pattern in SudokuInputListener opens the main screen.
            Navigator.startSudokuUnlock(StartActivity.getContext(activity),
                    3);
        } else {
            Navigator.startMain(StartActivity.getContext(activity));
        }
        activity.finish();
    }

    final StartActivity activity;
}
