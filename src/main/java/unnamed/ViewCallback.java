/*
 * Callbacks a screen implements to show status changes, messages, errors, toasts and loading, and
 * to finish.
 */
package unnamed;

public interface ViewCallback {
    void onStatusChanged(int status);

    void onShowMessage(String msg);

    void onShowError(String msg);

    void onShowToast(String msg);

    void onHideLoading();

    void onShowLoading(String msg);

    void onFinish();
}
