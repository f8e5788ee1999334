/*
 * A paged list of comments for one item, whose id and title are read from the saved-state bundle
 * under _ID and _TITLE. Pages load through the base callback. The footer bar's counters are
 * fetched when the footer is built and again each time the adapter data changes, and a like's
 * answer updates them through the same countCallback.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.CommentBean;
import cn.peltanix.app.bean.CommentCountBean;

import java.util.ArrayList;
import java.util.List;

@Tag(value = "评论列表")
public class CommentListFragment extends BaseListFragment<CommentBean> {


    private ApiClient<List<CommentBean>> loader;
    /**
     * Package-visible so the footer's click listeners can read the id and the title.
     */
    long commentId;
    String title;
    private Context context;
    @Override
    public int getEmptyImageRes() {
        return R.drawable.empty_comment;
    }


    @Override
    public void onInit(Bundle savedInstanceState) {
        // Missing keys read as 0 and null from the Bundle.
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
            // Created lazily from the list view's context, so listView must be set before the
            // first load.
            loader = new ApiClient<List<CommentBean>>(listView.getContext());
        }
        ApiRequests.getComments(loader, commentId, page, taskCallback);
    }

    private View zanView;
    private TextView commentView;
    private ApiClient<CommentCountBean> counter;
    /** Shows the counts that the server answers, for the counters and for a like. */
    final ApiClient.AsyncCallback<CommentCountBean> countCallback = new ApiClient.AsyncCallback<CommentCountBean>() {
        @Override
        public void onSuccess(CommentCountBean counts) {
            commentView.setText("评论 " + counts.commentCount);
            ((TextView) zanView).setText("赞 " + counts.zanCount);
        }
    };

    /**
     * Builds the single comment, like and share bar as the footer. The context is captured here,
     * and zanView is kept so it can be reached later.
     */
    @Override
    public List<View> getFooterViews(ViewGroup root) {
        List<View> views = new ArrayList<View>();
        // Kept for refreshCounters, which builds its client from this context.
        context = root.getContext();
        View footerView = LayoutInflater.from(context).inflate(R.layout.fragment_comment_footer, root,false);
        commentView = (TextView) footerView.findViewById(R.id.comment_comment);
        commentView.setOnClickListener(new CommentButtonListener(this));
        zanView = footerView.findViewById(R.id.comment_zan);
        zanView.setOnClickListener(new ZanClickListener(this));
        footerView.findViewById(R.id.comment_share).setOnClickListener(new ShareClickListener(this));
        views.add(footerView);
        // Asks for the counts once both counter views are in place.
        refreshCounters();
        return views;
    }

    private void refreshCounters() {
        if(!UserSession.isLoggedIn()){
        }
        // One client is reused for every count request.
        if (counter == null) {
            counter = new ApiClient<CommentCountBean>(context);
        }
        ApiRequests.getCommentCount(counter, commentId, countCallback);
    }

    @Override
    public void notifyDataSetChanged() {
        // Each data change also refetches the counts so the counters follow newly loaded comments.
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
