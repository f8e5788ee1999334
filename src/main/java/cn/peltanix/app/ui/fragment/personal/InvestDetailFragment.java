/*
 * Shows one investment's repayment detail. initArguments picks the id and any detail already
 * known; initViews builds the sticky list, binds the adapter to that detail and shows the title.
 * Each load or pull to refresh calls onRefreshData, which requests the due detail with
 * InvestDetailCallback. The static methods give other classes access to the private detail,
 * adapter and list, and to the title refresh. The request client is made while reading the
 * arguments and cancelled when the view goes.
 */
package cn.peltanix.app.ui.fragment.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.InvestDetailBean;
import cn.peltanix.app.bean.InvestListBean;
import cn.peltanix.app.view.XListView;

import cn.peltanix.app.view.StickyListHeadersListView;

import unnamed.ApiClient;
import unnamed.InvestDetailAdapter;
import unnamed.InvestDetailCallback;
import unnamed.InvestDetailRefreshListener;
import unnamed.ApiRequests;

/**
 * The repayment detail of one fixed-term investment (Navigator.openInvest for term type 1): the
 * project title, the account the money moves between and the due entries. The list row from
 * "_SER_DATA" fills the header at once; "_ID" alone is enough to load.
 */
public class InvestDetailFragment extends BaseActionbarFragment {
    private ApiClient<InvestDetailBean> detailTask;
    private InvestDetailBean detail;
    private long investDetailId;
    private TextView titleText;
    private StickyListHeadersListView stickyListView;
    private XListView listView;
    private InvestDetailAdapter adapter;

    /**
     * Only stores the detail; the title changes on the next showDetail, which refreshViews runs.
     */
    public static void setDetail(InvestDetailFragment fragment, InvestDetailBean detail) {
        fragment.detail = detail;
    }

    public static void refreshViews(InvestDetailFragment fragment) {
        fragment.showDetail();
    }

    public static InvestDetailAdapter getAdapter(InvestDetailFragment fragment) {
        return fragment.adapter;
    }

    public static XListView getListView(InvestDetailFragment fragment) {
        return fragment.listView;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // The list row wins: when "_SER_DATA" is given, its id is used and "_ID" is not read.
        InvestListBean item = (InvestListBean) arguments.getSerializable("_SER_DATA");
        if (item != null) {
            investDetailId = item.investDetailId;
            detail = item.toProjectInvestBean();
        } else {
            // Without either argument, the id is 0.
            investDetailId = arguments.getLong("_ID", 0);
        }
        detailTask = new ApiClient<InvestDetailBean>(context, true);
    }

    @Override
    protected String getTitleText() {
        return "投资详情";
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invest_detail, container, false);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        titleText = (TextView) view.findViewById(R.id.invest_detail_title);
        stickyListView = (StickyListHeadersListView) view.findViewById(R.id.vStickyListHeadersListView);
        listView = stickyListView.getXListView();
        listView.setPullRefreshEnable(true);
        // Only pull to refresh is enabled; there is no load more.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new InvestDetailRefreshListener(this));
        adapter = new InvestDetailAdapter(context);
        // detail is still null here when only "_ID" was given.
        adapter.setData(detail);
        stickyListView.setAdapter(adapter);
        showDetail();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Uses the id from the arguments, which is 0 when none was given.
        ApiRequests.getDueDetail(detailTask, investDetailId, new InvestDetailCallback(this));
    }

    private void showDetail() {
        // Does nothing before the views exist or before a detail is known; a missing project title
        // shows as empty text.
        if (titleText != null && detail != null) {
            titleText.setText(TextUtils.isEmpty(detail.projectTitle) ? "" : detail.projectTitle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending request is cancelled together with the views its results fill.
        detailTask.cancel();
    }
}
