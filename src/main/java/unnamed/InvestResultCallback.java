/*
 * Handles the pay result of a wallet transfer: the result is stored on the fragment and then
 * passed, with the fragment's request bean and fast-mode flag, to its presenter; submit is
 * re-enabled on finish.
 */
package unnamed;

import cn.peltanix.app.bean.InvestResultBean;
import cn.peltanix.app.ui.fragment.WalletInOutFragment;

import com.luki.x.task.AsyncResult;

public class InvestResultCallback extends ApiClient.AsyncCallback<InvestResultBean> {
    final WalletInOutFragment fragment;

    public InvestResultCallback(WalletInOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(InvestResultBean result) {
        showInvestResult(result);
    }

    public void showInvestResult(InvestResultBean result) {
        WalletInOutFragment.setInvestResult(fragment, result);
        WalletInOutFragment.getRequestBean(fragment);
        WalletInOutFragment.getPresenter(fragment).handlePayResult(result, WalletInOutFragment.getRequestBean(fragment), WalletInOutFragment.isFastMode(fragment));
    }

    @Override
    public void onFinish(AsyncResult result) {
        super.onFinish(result);
        WalletInOutFragment.getSubmitButton(fragment).setEnabled(true);
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        // Code -1 adds a toast asking the user to retry later, after the base class has handled
        // the error.
        if (code == -1) {
            ToastUtils.showToast("操作太频繁，请稍后再试...");
        }
    }

    @Override
    protected void showMessage(String message) {
        // Messages are routed through ToastUtils.showMessage.
        ToastUtils.showMessage(message);
    }
}
