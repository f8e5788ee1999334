/*
 * For each subscription, emits the number of read messages of one type, as computed by
 * MessageCenterDBManager.countReadByType.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

class ReadCountOnSubscribe implements Observable.OnSubscribe<Integer> {
    final int type;
    final MessageCenterDBManager manager;

    ReadCountOnSubscribe(MessageCenterDBManager manager,int type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {
        // A subscriber that has already unsubscribed gets nothing, and no query runs. Otherwise it
        // gets exactly one value and then completion.
        if (!subscriber.isUnsubscribed()) {
            int count = manager.countReadByType(type);
            subscriber.onNext(count);
            subscriber.onCompleted();
        }
    }
}
