/*
 * Sends a string result to the presenter view's onError: the string itself on success, or null
 * after the base error handling on failure.
 */
package unnamed;

import cn.peltanix.app.net.task.ExecResult;

import com.luki.x.task.AsyncResult;

class TextCallback extends ApiClient.AsyncCallback<String> {

	final HomePresenter presenter;

	TextCallback(HomePresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public void onSuccess(String data) {
        presenter.view.onError(data);
    }

    /**
     * Pure pass-through to the inherited result handling.
     */
    @Override
    public void handleResult(AsyncResult<ExecResult<String>> ret) {
        super.handleResult(ret);
    }

    @Override
    public void onError(int errcode, String reason) {
        super.onError(errcode, reason);
        presenter.view.onError(null);
    }
}
