/*
 * Base subscriber whose handlers are empty, apart from logging errors.
 */
package unnamed;

import rx.Subscriber;

/**
 * An RxJava 1 subscriber that ignores every item and the end of the stream; an error is logged.
 * Subclasses override only the step they care about.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The error is only logged, not rethrown; after onError RxJava sends nothing more to this
        // subscriber.
        Logger.error("SimpleSubscriber", e);
    }

    @Override
    public void onNext(T t) {
    }
}
