/*
 * Lists the user's investment records, with a header of two sort buttons (buy date and expire
 * date) and a footer holding an empty-state text. Pages come through ApiRequests: first via a
 * client built with the true flag until the first refresh completes, then via a plain client. Each
 * non-empty load restores the button colours, sorts by the last chosen key except on the first
 * load, and rebinds a SortChangeListener to that list. The listener calls back into sortByAddTime
 * or sortByDueDay and records the choice in sortByBuyDate. The header and footer views must exist
 * before data arrives, because onDataLoaded uses their widgets.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.InvestListBean;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.net.task.ExecResult;
import cn.peltanix.app.view.XListView;

import com.luki.x.task.AsyncResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @title 用户的投资记录
 */
@Tag(value = "投资记录")
public class InvestRecordFragment extends PagedListAdapter<InvestListBean, MineItem2Binding> {
    private RadioGroup sortRadioGroup;
    /**
     * Set by SortChangeListener. True keeps later loads in buy-date order; false keeps them in
     * due-day order.
     */
    boolean sortByBuyDate;
    RadioButton rbBuyDate;
    RadioButton rbExpireDate;
    private TextView emptyView;

    private ApiClient<List<InvestListBean>> firstPageCache, sortedPageCache;
    private boolean useFirstPageCache = true;

    /**
     * Counts non-empty loads starting from 1, and is only used to decide whether a load is the
     * first.
     */
    private int loadCount = 1;

    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_mine_item2;
    }

    @Override
    protected int getVariableId() {
        return 6;
    }

    @Override
    protected int getPageSize() {
        return 6;
    }

    @Override
    protected void requestPage(int page) {
        // Both clients are created together on the first request, so the null check on one covers
        // both.
        if (firstPageCache == null) {
            firstPageCache = new ApiClient<List<InvestListBean>>(listView.getContext(), true);
            sortedPageCache = new ApiClient<List<InvestListBean>>(listView.getContext());
        }

        // useFirstPageCache stays true until the first refresh completes.
        ApiRequests.getInvestDetailList(useFirstPageCache ? firstPageCache : sortedPageCache, page,
                callback);
    }

    @Override
    protected void onDataLoaded(List<InvestListBean> result) {

        // When the user is logged out, the result is dropped and the base class never sees it.
        if (UserSession.isLoggedIn()) {
            if (result.size() > 0) {
                emptyView.setVisibility(View.GONE);
                // An earlier empty result greyed the sort buttons; they take their colour again.
                rbBuyDate.setTextColor(listView.getResources().getColor(R.color.wallet_text));
                rbExpireDate.setTextColor(listView.getResources().getColor(R.color.wallet_text));
                // On the first load, the expire-date button is checked before this class has bound
                // any sort listener, so the list keeps its received order. Later loads sort in
                // place by the remembered key before display.
                if (loadCount == 1) {
                    rbExpireDate.setChecked(true);
                } else {
                    if (sortByBuyDate) {
                        sortByAddTime(result);
                    } else {
                        sortByDueDay(result);
                    }
                }
                // Rebound on each non-empty result, so the buttons re-sort the most recent
                // non-empty list.
                bindSortListener(result);
                loadCount += 1;
            } else {
                // On an empty result, the footer shows the no-holdings text and both buttons turn
                // grey.
                emptyView.setText("暂无持有定期产品");
                emptyView.setVisibility(View.VISIBLE);
                rbBuyDate.setTextColor(Color.parseColor("#CCCCCC"));
                rbExpireDate.setTextColor(Color.parseColor("#CCCCCC"));
            }
            // The base class gets the list after any sort, because sorting happens in place.
            super.onDataLoaded(result);
        }
    }

    @Override
    protected void onRefreshComplete(AsyncResult<ExecResult<List<InvestListBean>>> callback) {
        super.onRefreshComplete(callback);
        // From here on, pages come from the plain client.
        useFirstPageCache = false;
    }

    @Override
    public void onItemClick(int position) {
        // Opens the record's detail, then logs event "43" with the record's project id.
        InvestListBean entry = getItem(position);
        Navigator.openInvest(listView.getContext(), entry);
        StatisticBean.onEvent("43", "1", entry.projectId);
    }

    @Override
    public boolean onItemLongClick(int position) {
        StatisticBean.onEvent("43", "2");
        return super.onItemLongClick(position);
    }

    @Override
    public boolean hasMore() {
        return false;
    }


    @Override
    public List<View> getHeaderViews(ViewGroup viewGroup) {
        View view = View.inflate(listView.getContext(), R.layout.fragment_myproject_header, null);
        sortRadioGroup = (RadioGroup) view.findViewById(R.id.myRadioGroup);

        rbBuyDate = (RadioButton) view.findViewById(R.id.rb_buy_date);
        rbExpireDate = (RadioButton) view.findViewById(R.id.rb_expire_date);

        List<View> views = new ArrayList<View>();
        views.add(view);
        return views;
    }

    @Override
    public List<View> getFooterViews(XListView listView) {
        View footer = View.inflate(listView.getContext(), R.layout.fragment_income_footer, null);
        footer.setOnClickListener(new FooterClickListener(this));
        emptyView = (TextView) footer.findViewById(R.id.tv_no_income);
        List<View> views = new ArrayList<View>();
        views.add(footer);
        return views;
    }

    public void bindSortListener(List<InvestListBean> dataList) {
        // setOnCheckedChangeListener replaces any earlier listener on the radio group.
        sortRadioGroup.setOnCheckedChangeListener(new SortChangeListener(this, dataList));
    }

    /**
     * Both sort helpers reorder the given list in place and then show it.
     */
    void sortByDueDay(List<InvestListBean> result) {
        Collections.sort(result, new DueDayComparator(this));
        showData(result);
    }

    void sortByAddTime(List<InvestListBean> result) {
        Collections.sort(result, new AddTimeComparator(this));
        showData(result);
    }

}
