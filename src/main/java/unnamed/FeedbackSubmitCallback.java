/*
 * Reports the outcome of a feedback submission and closes the listener's fragment when the
 * submission counts as accepted.
 */
package unnamed;

import cn.peltanix.app.bean.StatisticBean;

import com.luki.x.task.AsyncResult;

class FeedbackSubmitCallback extends ApiClient.AsyncCallback {
    final FeedbackClickListener listener;

    FeedbackSubmitCallback(FeedbackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleResult(AsyncResult result) {
        super.handleResult(result);
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.show("提交成功");
        StatisticBean.onEvent("67", "9");
        listener.fragment.goBack();
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        // Error code 0 is treated like success, with the same toast and the same go-back. Any
        // other code shows the server message, and the failure event with that message is logged
        // in every case.
        if (code == 0) {
            ToastUtils.show("提交成功");
            listener.fragment.goBack();
        } else {
            ToastUtils.show(msg);
        }
        StatisticBean.onEvent("67", "10", "msg", msg);
    }
}
