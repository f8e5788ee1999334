package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

@Tag(value = "评论列表")
public class CommentListFragment extends BaseListFragment<CommentBean> {


    private ApiClient<List<CommentBean>> loader;
    long commentId;
    String title;
    private Context context;
    @Override
    public int getEmptyImageRes() {
        return R.drawable.empty_comment;
    }


    /**
     * With an empty bundle the id defaults to 0 and the title to null. The share button uses both.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        commentId = savedInstanceState.getLong("_ID");
        title = savedInstanceState.getString("_TITLE");
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_comment_item;
    }
    @Override
    protected void loadPage(int page) {
        if(loader == null){
            loader = new ApiClient<List<CommentBean>>(listView.getContext());
        }
    }

    private View zanView;

    /**
     * Builds the single comment, like and share bar as the header. The context is captured here,
     * and zanView is kept so it can be reached later.
     */
    @Override
    public List<View> getHeaderViews(ViewGroup root) {
        List<View> views = new ArrayList<View>();
        context = root.getContext();
        View footerView = LayoutInflater.from(context).inflate(R.layout.fragment_comment_footer, root,false);
        footerView.findViewById(R.id.comment_comment).setOnClickListener(new CommentButtonListener(this));
        zanView = footerView.findViewById(R.id.comment_zan);
        zanView.setOnClickListener(new ZanClickListener(this));
        footerView.findViewById(R.id.comment_share).setOnClickListener(new ShareClickListener(this));
        views.add(footerView);
        refreshCounters();
        return views;
    }

    private void refreshCounters() {
        if(!UserSession.isLoggedIn()){
        }
    }

    /**
     * Every data change also reruns refreshCounters after the default refresh.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        refreshCounters();
    }

    @Override
    public boolean hasMore() {
        return true;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

}
