/*
 * Handles the reply to the withdraw request sent from the confirm dialog and reaches the wallet
 * fragment through the dialog's fragment field.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.WalletInOutFragment;

import com.luki.x.task.AsyncResult;

class DialogSmsCallback extends ApiClient.AsyncCallback<String> {
    final WalletInOutConfirmDialog dialog;

    DialogSmsCallback(WalletInOutConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        onSmsSent(result);
    }

    /**
     * Shows the server's result string as a toast, then switches the fragment to its success
     * result.
     */
    public void onSmsSent(String result) {
        dialog.fragment.showToast(result);
        WalletInOutFragment.showSuccessResult(dialog.fragment);
    }

    @Override
    public void onFinish(AsyncResult result) {
        super.onFinish(result);
        // Re-enables the submit button once the request finishes, so the user can submit again.
        WalletInOutFragment.getSubmitButton(dialog.fragment).setEnabled(true);
    }
}
