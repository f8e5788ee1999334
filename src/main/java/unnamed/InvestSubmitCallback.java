/*
 * Handles the reply to an invest submission. The result is stored on the fragment, then passed to
 * the pay handler together with the fragment's pay callback and show-result flag.
 */
package unnamed;

import cn.peltanix.app.bean.InvestResultBean;
import cn.peltanix.app.ui.fragment.InvestFragment;

import com.luki.x.task.AsyncResult;

public class InvestSubmitCallback extends ApiClient.AsyncCallback<InvestResultBean> {
    final InvestFragment fragment;

    public InvestSubmitCallback(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(InvestResultBean result) {
        InvestFragment.setInvestResult(fragment, result);
        InvestFragment.getPayHandler(fragment).handlePayResult(result, InvestFragment.getPayCallback(fragment), InvestFragment.shouldShowResult(fragment));
    }

    @Override
    public void handleResult(AsyncResult result) {
        super.handleResult(result);
        // The submit button is enabled again once the base class has handled the result.
        InvestFragment.getSubmitButton(fragment).setEnabled(true);
    }

    @Override
    public void onError(int code, String msg) {
        InvestFragment.getSubmitButton(fragment).setEnabled(true);
        // Code 10000 opens the verify dialog, and -1 shows a too-frequent-operation toast. Any
        // other code shows the server message as an error.
        if (code == 10000) {
            InvestFragment.showVerifyDialog(fragment);
        } else if (code == -1) {
            ToastUtils.show("操作太频繁，请稍后再试...");
        } else {
            ToastUtils.showError(msg);
        }
    }
}
