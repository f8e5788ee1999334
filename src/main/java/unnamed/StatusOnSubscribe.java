/*
 * For each subscription, emits the read status of one message as returned by
 * MessageCenterDBManager.queryStatus, including -1 when no row exists.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

class StatusOnSubscribe implements Observable.OnSubscribe<Integer> {
    final int msgId;
    final int type;
    final MessageCenterDBManager manager;

    StatusOnSubscribe(MessageCenterDBManager manager,int msgId,int type) {
        this.manager = manager;
        this.msgId = msgId;
        this.type = type;
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {
        // A subscriber that has already unsubscribed gets nothing, and no query runs. Otherwise it
        // gets exactly one status and then completion.
        if (!subscriber.isUnsubscribed()) {
            int status = manager.queryStatus(msgId,type);
            subscriber.onNext(status);
            subscriber.onCompleted();
        }
    }
}
