/*
 * List of message groups whose rows show either a summary or an image, chosen by whether the
 * group's first message has an icon image. A tap opens that first message's detail, marked as
 * having comments, when the list sits in MainActivity. Taps and long presses each log a statistic
 * event.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.MessageResultBean;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.MainActivity;

import com.luki.x.inject.content.InjectHolder;

import java.util.List;

@Tag(value = "投资帮")
public class InvestHelpAdapter extends BaseListFragment<MessageResultBean>{
    private ApiClient<List<MessageResultBean>> messageLoader;
    private Context context;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_find_activity_item_0;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup container) {
        // The context is captured from the first container that draws a row and is later used by
        // onItemClick.
        if(context==null){
            context = container.getContext();
        }
        // Passing null makes the base build a new row on every call instead of reusing
        // convertView.
        return super.getItemView(position, null, container);
    }

    @Override
    protected void loadPage(int page) {
        if(messageLoader == null){
            messageLoader = new ApiClient<List<MessageResultBean>>(listView.getContext());
        }
    }

    @Override
    public void bindItem(InjectHolder holder, int position) {
        super.bindItem(holder, position);
        MessageResultBean item = getItem(position);
        List<MessageResultBean.MessageBean> beanList = item.pmList;
        // A group with no messages keeps whatever visibilities it was bound with.
        if(beanList!=null&&!beanList.isEmpty()){
            if(TextUtils.isEmpty(beanList.get(0).iconImg)){
                holder.findViewByString(R.string.message_summary).setVisibility(View.VISIBLE);
                holder.findViewByString(R.string.message_img).setVisibility(View.GONE);
            }else{
                holder.findViewByString(R.string.message_summary).setVisibility(View.GONE);
                holder.findViewByString(R.string.message_img).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Taps before any row was drawn, or outside MainActivity, do nothing; the group must hold
        // at least one message.
        if(context instanceof MainActivity){
            MessageResultBean item = getItem(position);
            MessageResultBean.MessageBean bean = item.pmList.get(0);
            bean.hasComment = true;
            Navigator.startMessageDetail(((MainActivity)context), bean);
            StatisticBean.onEvent("32", "1", bean.id);
        }
    }
    @Override
    public boolean onItemLongClick(int position) {
        StatisticBean.onEvent("32", "2");
        return super.onItemLongClick(position);
    }

}
