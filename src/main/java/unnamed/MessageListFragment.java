/*
 * Pages of personal or system messages, depending on the subclass's getMessageType, are fetched
 * ten at a time and shown as expandable rows. Before display, each message's read flag is
 * reconciled with a top-id mark kept in shared preferences and with per-id records in a local
 * database. Clicking a row marks it read locally, and for unread personal messages also on the
 * server. markAllRead does the same for the whole list, and the server's reply stores a new top-id
 * mark.
 */
package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.Messageinfo;
import cn.peltanix.app.bean.PersonMessage;
import cn.peltanix.app.bean.StatisticBean;

import java.util.List;

public abstract class MessageListFragment extends PagedListAdapter<PersonMessage, SystemMessageItemBinding> {
    /**
     * Type code for personal messages in syncReadState; any other code is treated as system.
     */
    private static final int PERSON_TYPE = 0;
    /**
     * Used for read-state requests. Like personCache and messageDao, it is created on the first
     * requestPage.
     */
    private ApiClient<Messageinfo> messageInfoCache;
    private ApiClient<List<PersonMessage>> personCache;
    private MessageCenterDBManager messageDao;
    public abstract String getMessageType();
    /**
     * Holds the top message ids written by MessageInfoSaveCallback, which syncReadState compares
     * against.
     */
    SharedPrefs preferences=SharedPrefs.getDefault();

    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_system_message_item;
    }

    @Override
    protected int getVariableId() {
        return 11;
    }

    @Override
    protected void requestPage(int page) {
        // The clients and the database access are created together on the first request, since
        // listView's context is needed to build them. personCache being null signals the first
        // request.
        if (personCache == null) {
            messageInfoCache = new ApiClient<Messageinfo>(listView.getContext());
            personCache =new ApiClient<List<PersonMessage>>(listView.getContext());
            messageDao= StoneDbHelper.getInstance().getMessageCenter();

        }
        // Requests the given page with ten messages per page; MessageListCallback handles the
        // reply.
        ApiRequests.getMessageCenter(personCache,page,10,getMessageType(),new MessageListCallback(this));
    }

    /**
     * 同步消息的已读状态
     * @param type 0 个人消息 1 系统消息
     */
    void syncReadState(PersonMessage message,int type) {
        // Example: with stored top id 50, message 40 becomes read. Message 60 with no local row
        // (-1) and server flag 0 gets a row inserted with 0. Message 60 with a stored row of 1
        // becomes read.
        if(type==PERSON_TYPE)
        {
            int isread=messageDao.getPersonalReadStatus((int)message.id);
            message.ispersonMessage = true;
            // A missing preference counts as 0, so every id above 0 falls through to the local
            // database check.
            if(message.id<=preferences.get("personal_top_message", Integer.valueOf(0)).intValue())
            {
                message.isRead=1;
            }else
            {
                // A new unread message is recorded locally. In every other case the stored value
                // replaces the server's flag, including -1 when no row exists.
                if(isread==-1&&message.isRead==0)
                {
                    StoneDbHelper.getInstance().getMessageCenter().insertPersonal((int)message.id,message.isRead);
                }else
                {
                    message.isRead=isread;
                }
            }
        }else
        {
            // The system branch mirrors the personal one, using the system table and the system
            // top-id key.
            int isread=messageDao.getSystemReadStatus((int)message.id);
            message.ispersonMessage = false;
            if(message.id<=preferences.get("system_top_message", Integer.valueOf(0)).intValue())
            {
                message.isRead=1;
            }else
            {
                if(isread==-1&&message.isRead==0)
                {
                    StoneDbHelper.getInstance().getMessageCenter().insertSystem((int)message.id,message.isRead);
                }else
                {
                    message.isRead=isread;
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        PersonMessage personMessage = items.get(position);

        // The server is told only about unread personal messages; system messages are marked read
        // locally only.
        if (personMessage.isRead== 0&&getMessageType().equals("person")) {
            ApiRequests.markMessageRead(messageInfoCache,(int)items.get(position).id,getMessageType(),new MessageInfoCallback(this));
        }
        // MessageMarkReadAction runs on the thread pool, and the subscriber ignores its result.
        Observable.create(new MessageMarkReadAction(this,position))
                .subscribeOn(Schedulers.from(AppConstants.THREAD_POOL))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Void>());
        if(getMessageType().equals("person")){
            items.get(position).ispersonMessage=true;
        }else {
            items.get(position).ispersonMessage=false;
        }
        personMessage.isRead=1;
        // Gives the rows accordion behaviour: the clicked row toggles open or closed, and every
        // other row closes.
        for (int i = 0; i < items.size(); i++) {
            PersonMessage msg = items.get(i);
            if (msg != null)
            {
                 items.get(i).isRead = msg.isRead;
            }
            if (i == position) { // 如果是当前位置的点击
                 items.get(i).isOpen = ! items.get(i).isOpen;
            }else {
                 items.get(i).isOpen = false;
            }
        }
        notifyDataSetChanged();
        // Records analytics event "31" with value "1" for each row click.
        StatisticBean.onEvent("31", "1");
    }

    /**
     * Local marking runs off the main thread and is followed by a list refresh. In parallel, the
     * server is asked to mark all as read with -1 in place of a message id, and
     * MessageInfoSaveCallback saves the reply.
     */
    public void markAllRead(int type) {
        Observable.create(new MessageMarkAllAction(this,type))
                .subscribeOn(Schedulers.from(AppConstants.THREAD_POOL))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageNotifySubscriber(this));
        ApiRequests.markMessageRead(messageInfoCache,-1,getMessageType(),new MessageInfoSaveCallback(this));
    }
}
