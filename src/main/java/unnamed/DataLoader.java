/*
 * Base for loaders that fetch one kind of data and hand it back to a LoadCallback. A caller uses
 * the five-argument load, which stores the request id, channel, tag and listener and builds a
 * fresh RetryResultCallback bound to this loader before it calls the subclass's load(). Subclasses
 * can therefore rely on these fields inside load() and onDataLoaded.
 */
package unnamed;

import android.content.Context;

public abstract class DataLoader<T> {

    protected Context context;
    protected long requestId;
    protected String channel,tag;
    protected LoadCallback<T> listener;
    protected RetryResultCallback<T> requestHelper;

    public void load(long requestId, String channel, String tag, LoadCallback<T> listener) {
        this.requestId = requestId;
        this.channel = channel;
        this.tag = tag;
        this.listener = listener;
        // A new helper is built on every load call, so a reused loader never keeps the previous
        // request's helper.
        this.requestHelper =new RetryResultCallback<T>(this);
        load();
    }

    public LoadCallback<T> getListener() {
        return listener;
    }

    public abstract void load();

    public abstract void onDataLoaded(T response);

    public interface LoadCallback<Y> {
        void onError();

        void onSuccess(Y data);
    }
}
