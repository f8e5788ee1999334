/*
 * Main-thread subscriber that redraws the fragment's list when a background mark-all-read step
 * completes.
 */
package unnamed;

class MessageNotifySubscriber extends SimpleSubscriber<Void> {
    final MessageListFragment owner;

    MessageNotifySubscriber(MessageListFragment messageListFragment) {
        super();
        owner = messageListFragment;
    }

    public void onCompleted() {
        super.onCompleted();
        owner.notifyDataSetChanged();
    }
}
