package unnamed;

import rx.Observable;
import rx.Subscriber;

import cn.peltanix.app.bean.PersonMessage;

/**
 * Writes the read mark for one message to the personal or system table.
 */
class MessageDeleteAction implements Observable.OnSubscribe {
    final MessageListFragment owner;
    final int position;

    MessageDeleteAction(MessageListFragment messageListFragment,int position) {
        owner = messageListFragment;
        this.position=position;
    }

    public void call(Object cbeVar) {
        deleteMessage((Subscriber)cbeVar);
    }

    public void deleteMessage(Subscriber<? super Void> cbeVar)
    {
        if(!cbeVar.isUnsubscribed())
        {
            if(owner.getMessageType().equals("person"))
            {
                // items and position are read when the action runs, not when it is created.
                StoneDbHelper.getInstance().getMessageCenter().markReadTypeZero((int)((PersonMessage)owner.items.get(position)).id);

            }else
            {
                StoneDbHelper.getInstance().getMessageCenter().markReadByMsgId((int)((PersonMessage)owner.items.get(position)).id);
            }

        }
        // onCompleted is sent even after an unsubscribe.
        cbeVar.onCompleted();
    }
}
