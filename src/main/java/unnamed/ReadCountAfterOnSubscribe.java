/*
 * For each subscription, emits the number of read messages of one type whose msg_id is above a
 * bound, as computed by MessageCenterDBManager.countReadByTypeAfter.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

class ReadCountAfterOnSubscribe implements Observable.OnSubscribe<Integer> {
    final int type;
    final int msgId;
    final MessageCenterDBManager manager;

    ReadCountAfterOnSubscribe(MessageCenterDBManager manager,int type,int msgId) {
        this.manager = manager;
        this.type = type;
        this.msgId = msgId;
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {
        // A subscriber that has already unsubscribed gets nothing, and no query runs. Otherwise it
        // gets exactly one value and then completion.
        if (!subscriber.isUnsubscribed()) {
            int count = manager.countReadByTypeAfter(type,msgId);
            subscriber.onNext(count);
            subscriber.onCompleted();
        }
    }
}
