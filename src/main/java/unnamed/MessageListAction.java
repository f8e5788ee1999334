/*
 * Background work for MessageListCallback. It sends each fetched message through the fragment's
 * syncReadState and then completes, so that MessageListSubscriber can show the list on the main
 * thread.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

import cn.peltanix.app.bean.PersonMessage;

import java.util.List;

class MessageListAction implements Observable.OnSubscribe {
    final MessageListCallback owner;
    final List list;

    MessageListAction(MessageListCallback messageListCallback,List list) {
        owner = messageListCallback;
        this.list = list;
    }

    public void call(Object subscriber) {
        syncMessages((Subscriber)subscriber);
    }

    public void syncMessages(Subscriber<? super Void> subscriber)
    {
        // Once the subscriber is unsubscribed, no message is synced and completion is never
        // signalled, so the list is not shown.
        if(!subscriber.isUnsubscribed())
        {
            for (int i = 0; i < list.size(); i++) {
                PersonMessage msg = (PersonMessage)list.get(i);
                // Passes code 0 for the "person" list and 1 for any other type, matching the codes
                // syncReadState branches on.
                if(owner.owner.getMessageType().equals("person"))
                {
                    owner.owner.syncReadState(msg,0);
                }else
                {
                    owner.owner.syncReadState(msg,1);
                }
            }
            subscriber.onCompleted();
        }
    }
}
