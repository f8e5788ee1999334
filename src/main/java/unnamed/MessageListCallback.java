/*
 * Receives one page of messages requested by MessageListFragment.requestPage. A non-null list is
 * handed to MessageListAction on the shared thread pool, and MessageListSubscriber shows it on the
 * main thread when the action completes. The list view's refresh and load-more indicators are
 * stopped in every outcome.
 */
package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cn.peltanix.app.bean.PersonMessage;


import java.util.List;

class MessageListCallback extends ApiClient.AsyncCallback {
    final MessageListFragment owner;

    MessageListCallback(MessageListFragment messageListFragment) {
        super();
        owner = messageListFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        // The untyped callback casts the result and forwards it to the typed overload below.
        onSuccess((List) obj);
    }

    public void onSuccess(List<PersonMessage> list) {
        if(list != null){
            // Read-state sync queries and writes the database, so it runs on the thread pool, and
            // showing the data waits for it to finish.
            Observable.create(new MessageListAction(this,list))
                    .subscribeOn(Schedulers.from(AppConstants.THREAD_POOL))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MessageListSubscriber(this,list));
        }
        // The indicators stop at once, before the background sync ends. A null list only stops
        // them and shows nothing new.
        owner.listView.stopRefresh();
        owner.listView.stopLoadMore();
    }

    @Override
    public void onResult(Object asyncResult) {
        owner.listView.stopRefresh();
        owner.listView.stopLoadMore();
        super.onResult(asyncResult);
    }

    @Override
    public void onError(int i, String string) {
        // On failure, null is passed to showData before the indicators stop.
        owner.showData(null);
        owner.listView.stopRefresh();
        owner.listView.stopLoadMore();
    }
}
