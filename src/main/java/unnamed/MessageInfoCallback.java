/*
 * Receives the reply to the single-message read request sent from MessageListFragment.onItemClick;
 * a successful reply leaves the fragment unchanged.
 */
package unnamed;

import cn.peltanix.app.bean.Messageinfo;

class MessageInfoCallback extends ApiClient.AsyncCallback<Messageinfo> {
    final MessageListFragment owner;

    MessageInfoCallback(MessageListFragment messageListFragment) {
        super();
        owner = messageListFragment;
    }


    @Override
    public void onSuccess(Messageinfo msginfo) {

    }
}
