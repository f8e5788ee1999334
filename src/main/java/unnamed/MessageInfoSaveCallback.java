/*
 * Handles the reply to the mark-all-read request sent from MessageListFragment.markAllRead. It
 * stores the server's top message id in shared preferences under the person key or the system key,
 * depending on the fragment's message type.
 */
package unnamed;

import cn.peltanix.app.bean.Messageinfo;

class MessageInfoSaveCallback extends ApiClient.AsyncCallback<Messageinfo> {
    final MessageListFragment owner;

    MessageInfoSaveCallback(MessageListFragment messageListFragment) {
        super();
        owner = messageListFragment;

    }

    @Override
    public void onSuccess(Messageinfo info) {
        if(owner.getMessageType().equals("person"))
        {
            owner.preferences.put("personal_top_message",Integer.valueOf(info.maxMessageId));
        }else
        {
            // The system branch also stores the message count and a true status flag.
            // syncReadState later treats any id at or below the stored top id as read.
            owner.preferences.put("system_top_message",Integer.valueOf(info.maxMessageId));
            owner.preferences.put("message_count",Integer.valueOf(info.messageCount));
            owner.preferences.put("status",Boolean.valueOf(true));
        }
    }

    @Override
    public void onError(int i, String string)
    {

    }

}
