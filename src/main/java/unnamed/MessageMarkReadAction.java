/*
 * Runs as an RxJava OnSubscribe: on each subscription it looks up the message at position in the
 * owner's items and marks it read in the database, then completes without emitting any item.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

import cn.peltanix.app.bean.PersonMessage;

/**
 * Writes the read mark for one message to the personal or system table.
 */
class MessageMarkReadAction implements Observable.OnSubscribe {
    final MessageListFragment owner;
    final int position;

    MessageMarkReadAction(MessageListFragment messageListFragment,int position) {
        owner = messageListFragment;
        this.position=position;
    }

    /**
     * The interface is used without type arguments, so the raw Object is cast to a Subscriber
     * here.
     */
    public void call(Object subscriber) {
        markRead((Subscriber)subscriber);
    }

    public void markRead(Subscriber<? super Void> subscriber)
    {
        if(!subscriber.isUnsubscribed())
        {
            // Any type other than "person" goes to the system table; getMessageType() must not
            // return null, or equals throws.
            if(owner.getMessageType().equals("person"))
            {
                // items and position are read when the action runs, not when it is created.
                StoneDbHelper.getInstance().getMessageCenter().markPersonalRead((int)((PersonMessage)owner.items.get(position)).id);

            }else
            {
                StoneDbHelper.getInstance().getMessageCenter().markSystemRead((int)((PersonMessage)owner.items.get(position)).id);
            }

        }
        // onCompleted is sent even after an unsubscribe.
        subscriber.onCompleted();
    }
}
