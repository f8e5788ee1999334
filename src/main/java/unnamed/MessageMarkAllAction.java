/*
 * Background step of MessageListFragment.markAllRead. It marks every stored message of one kind as
 * read in the local database and sets each loaded item to read. It then completes, so that
 * MessageNotifySubscriber redraws the list on the main thread.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

import cn.peltanix.app.bean.PersonMessage;

class MessageMarkAllAction implements Observable.OnSubscribe {
    final MessageListFragment owner;
    final int type;

    MessageMarkAllAction(MessageListFragment messageListFragment,int type) {
        owner = messageListFragment;
        this.type = type;
    }

    public void call(Object subscriber) {
        markAllRead((Subscriber)subscriber);
    }

    public void markAllRead(Subscriber<? super Void> subscriber)
    {
        // When already unsubscribed, neither the database nor the items change, and no redraw
        // follows.
        if(!subscriber.isUnsubscribed())
        {
            // Type 0 selects the personal table and any other value the system table; each item's
            // ispersonMessage flag is set to match.
            if(type==0)
            {
                StoneDbHelper.getInstance().getMessageCenter().markAllPersonalRead();
                for (int j = 0; j < owner.items.size(); j++) {
                    ((PersonMessage)owner.items.get(j)).isRead=1;
                    ((PersonMessage)owner.items.get(j)).ispersonMessage = true;
                }
            }else
            {
                StoneDbHelper.getInstance().getMessageCenter().markAllSystemRead();
                for (int j = 0; j < owner.items.size(); j++) {
                    ((PersonMessage)owner.items.get(j)).isRead=1;
                    ((PersonMessage)owner.items.get(j)).ispersonMessage = false;

                }
            }



            // Completion is what triggers notifyDataSetChanged, so the item changes made above
            // appear only after this call.
            subscriber.onCompleted();
        }
    }
}
