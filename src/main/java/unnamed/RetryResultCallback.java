/*
 * Passes an API result on to a DataLoader. On success it stores non-null data through onDataLoaded
 * and notifies the loader's listener; on error it only notifies the listener. When the client asks
 * for a retry, target.load() runs again after 1.5 seconds through RetryTask, but only while no
 * user is logged in.
 */
package unnamed;

import android.os.Handler;

class RetryResultCallback<X> extends ApiClient.AsyncCallback<X> {
    private static final long RETRY_DELAY_MS = 1500L;
    DataLoader<X> target;

    public RetryResultCallback(DataLoader<X> target) {
        this.target = target;
    }

    @Override
    public void onSuccess(X t) {
        if (target != null) {
            // The listener is still notified when the result is null; only onDataLoaded is
            // skipped.
            if (t != null) target.onDataLoaded(t);
            if (target.getListener() != null) {
                target.getListener().onSuccess(t);
            }
        }
    }

    @Override
    protected void showMessage(String msg) {
        
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (target != null) {
            if (target.getListener() != null) {
                // errorCode and errorMsg are not passed on; the listener receives a bare
                // onError().
                target.getListener().onError();
            }
        }
    }

    @Override
    protected void retry() {
        if (target != null && !UserSession.isLoggedIn()) {
            // new Handler() binds to the calling thread's Looper, so load() runs later on that
            // same thread.
            new Handler().postDelayed(new RetryTask(this), RETRY_DELAY_MS);
        }
    }
}
