/*
 * Routes errors from an invest-related request to the invest fragment's error handler, which it
 * reaches through the holder. On success the data is cast to String and passed to forwardResult.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.InvestFragment;

import com.luki.x.task.AsyncResult;

class InvestErrorCallback extends ApiClient.AsyncCallback {
    final InvestFragmentHolder holder;

    InvestErrorCallback(InvestFragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        forwardResult((String) data);
    }

    public void forwardResult(String result) {
        // A success carries nothing for the form: only the error codes below reach it.
    }

    @Override
    public void handleResult(AsyncResult result) {
        super.handleResult(result);
    }

    @Override
    public void onError(int code, String msg) {
        // The base error handling runs first. handleInvestError then receives only the code, and
        // the message is not passed on.
        super.onError(code, msg);
        InvestFragment.handleInvestError(holder.fragment, code);
    }
}
