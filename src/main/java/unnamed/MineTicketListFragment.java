/*
 * Shows tickets a page at a time on top of PagedListAdapter. requestPage loads through
 * TicketDetailHelper with an ApiClient made on first use, and onBindItem styles each row by
 * getType() and the ticket's own type. A failed first page puts a tap-to-retry view at the head of
 * the list, which the next successful load removes. Subclasses supply only getType().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.TicketDetailBean;

import java.util.List;

/**
 * Paged ticket list where getType() selects both the request and the row look. Type 1 uses a
 * background chosen per ticket and hides the corner image. Type 2 shows the used mark, and every
 * other type shows the expired mark.
 */
public abstract class MineTicketListFragment extends PagedListAdapter<TicketDetailBean,MineTicketItemBinding> {
    /**
     * The failure header from the last failed first page; the reference is kept after removal so a
     * later failure can remove it again before adding a new one.
     */
    private View loadingView;
    /**
     * Made once and reused for every page request.
     */
    private ApiClient<List<TicketDetailBean>> cache;

    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_mine_ticket_item;
    }

    @Override
    protected int getVariableId() {
        // The binding variable the ticket bean is set as; it must match the variable the row
        // layout's binding uses.
        return 16;
    }

    @Override
    protected void requestPage(int page) {
        // The client is created on first use because it needs the list view's context. The
        // callback comes from the base class.
        if (cache == null) {
            cache =  new ApiClient<List<TicketDetailBean>>(listView.getContext());
        }
        // The base class's callback routes the answer to onDataLoaded or onLoadFailed.
        TicketDetailHelper.loadTicketsByPage(cache, page, getType(), callback);
    }

    @Override
    public void onBindItem(MineTicketItemBinding binding, TicketDetailBean bean) {
        // The base call sets the bean on the row first; the type-specific look is applied after
        // it.
        super.onBindItem(binding,bean);
        // Rows are recycled, so each branch sets both the background and the image's visibility to
        // undo the look of whatever ticket the row showed before.
        if(getType()==1)
        {
            if(bean.type==1)
            {
                binding.backgroundLayout.setBackgroundResource(R.drawable.hike_bg);
            }else
            {
                binding.backgroundLayout.setBackgroundResource(R.drawable.cash_back_bg);
            }
            binding.rightImage.setVisibility(View.GONE);

        }else
        {
            binding.backgroundLayout.setBackgroundResource(R.drawable.ticket_item_bg);
            binding.rightImage.setVisibility(View.VISIBLE);

            if(getType()==2)
            {
                binding.rightImage.setImageResource(R.drawable.ticket_used_right);
            }else
            {
                binding.rightImage.setImageResource(R.drawable.ticket_expired_right);
            }
        }
    }

    @Override
    protected void onLoadFailed(int errorCode, String msg) {
        // The base handler shows the error first, whatever the page.
        super.onLoadFailed(errorCode, msg);
        // Only a failed first page replaces the list with a full-height failure view. Failures on
        // later pages go only through the base handler.
        if(page==1){
            // Removes the empty image and an earlier failure view, if present, before the new one
            // is added.
            if (listView!=null&&emptyImageView!=null) {
                listView.removeHeaderView(emptyImageView);
            }
            if(listView!=null&&loadingView!=null){

                listView.removeHeaderView(loadingView);
            }
            // Inflated without a parent, so its layout params are set by hand next.
            loadingView = LayoutInflater
                    .from(listView.getContext())
                    .inflate(R.layout.fragment_loading, null);
            // Uses the list's current height so the view fills the visible area.
            loadingView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    listView.getHeight()));
            FrameLayout fail = ((FrameLayout) loadingView.findViewById(R.id.base_content_loading_failed));
            fail.setVisibility(View.VISIBLE);
            // Only the failure part of the layout stays visible; the loading part is hidden.
            loadingView.findViewById(R.id.base_content_loading).setVisibility(View.GONE);

            // Tapping the failure area starts a refresh.
            fail.setOnClickListener(new TicketRetryClickListener(this));

            // As a header it sits above any rows and does not count in getCount.
            listView.addHeaderView(loadingView);
        }
    }

    @Override
    protected void onDataLoaded(List<TicketDetailBean> list) {
        // The base shows the rows first, including the empty image on an empty first page.
        super.onDataLoaded(list);
        // Any successful load removes the failure view, but the field keeps its reference.
        if (loadingView != null) {
            listView.removeHeaderView(loadingView);
        }
    }

    /**
     * Selects both the request's type and the row style; onBindItem treats 1, 2 and any other
     * value differently.
     */
    public abstract int getType();
}
