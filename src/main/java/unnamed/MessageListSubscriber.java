/*
 * Main-thread end of MessageListCallback's chain. Once MessageListAction has synced read states,
 * it hands the fetched list to the fragment's showData.
 */
package unnamed;

import java.util.List;

class MessageListSubscriber extends SimpleSubscriber<Void> {
    final MessageListCallback owner;
    final List list;

    MessageListSubscriber(MessageListCallback  messageListCallback, List list) {
        super();
        owner =messageListCallback;
        this.list = list;
    }

    public void onCompleted() {
        super.onCompleted();
        owner.owner.showData(list);
    }
}
