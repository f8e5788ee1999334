/*
 * Runs the version-check callback on the thread whose looper this handler uses. The message
 * content is ignored: every message hands over the same result captured at construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.peltanix.app.ui.StartActivity;

import com.luki.x.task.AsyncResult;

/**
 * 收到消息时，把保存的请求结果交给版本检查回调处理。
 */
public class VersionResultHandler extends Handler {
    public VersionResultHandler(StartActivity activity, AsyncResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void handleMessage(Message msg) {
        StartActivity.getVersionCallback(activity).handleResult(result);
    }

    final StartActivity activity;
    final AsyncResult result;
}
