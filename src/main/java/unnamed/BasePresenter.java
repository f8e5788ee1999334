/*
 * Base presenter that holds a view of type V, set at construction and swapped or cleared through
 * the MvpView methods. cancelPendingWork scans the concrete subclass's own fields by reflection,
 * cancelling each ApiClient that is still tasking and calling a(true) on each AsyncTask for which
 * f() is true. A subclass therefore gets cancellation just by declaring its requests as fields of
 * those exact types.
 */
package unnamed;

import com.luki.x.task.base.AsyncTask;

import java.lang.reflect.Field;

public class BasePresenter<V> implements MvpView<V> {

    /**
     * Null after clearView until setView is called again.
     */
    protected V view;

    public BasePresenter(V view) {
        setView(view);
    }

    @Override
    public void setView(V view) {
        this.view = view;
    }

    @Override
    public void clearView() {
        this.view = null;
    }

    /**
     * 终止请求
     */
    public void cancelPendingWork() {
        Field[] fields;
        try {
            // Only fields declared on the runtime subclass are scanned; inherited fields and
            // fields typed as an ApiClient or AsyncTask subclass never match.
            fields = getClass().getDeclaredFields();
            for (int i = 0, len = fields != null ? fields.length : 0; i < len; i++) {
                // Needed so get() can read private fields such as HomePresenter's clients.
                fields[i].setAccessible(true);
                Class<?> fieldClass = fields[i].getType();
                // Compares the erased declared type exactly, so any ApiClient<X> field matches
                // regardless of X.
                if(fieldClass == ApiClient.class) {
                    // A field whose client was never created reads as null; cancelRequests skips
                    // it.
                    ApiClient<?> req = (ApiClient<?>) fields[i].get(this);
                    cancelRequests(req);
                }
                if(fieldClass == AsyncTask.class) {
                    AsyncTask<?, ?, ?> task = (AsyncTask<?, ?, ?>) fields[i].get(this);
                    cancelTasks(task);
                }
            }
        } catch (Exception e) {
            // An exception ends the scan, so fields after the failing one are not checked; it is
            // only printed.
            e.printStackTrace();
        }
    }

    private void cancelRequests(final ApiClient<?>...reqs) {
        for(ApiClient<?> req : reqs) {
            // Only requests still in progress are cancelled; idle or null ones are left alone.
            if(req != null && req.isTasking()) {
                req.cancel();
            }
        }
    }

    private void cancelTasks(final AsyncTask<?, ?, ?>...tasks) {
        for(AsyncTask<?, ?, ?> task : tasks) {
            // Skips null tasks and those for which f() is false.
            if(task != null && task.f()) {
                task.a(true);
            }
        }
    }
}
