/*
 * Shows the user's bank cards in a list that has both pull-to-refresh and load-more turned off.
 * BankCardAdapter receives this fragment and the list view, and loadData only moves it to page 1,
 * so fetching and filling are the adapter's work. showEmptyView is public so that code outside
 * this class can reveal the empty state, and the "go buy" view gets its own listener holding this
 * fragment.
 */
package cn.peltanix.app.ui.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.BaseActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.view.XListView;

import unnamed.ManagerCardCloseClickListener;
import unnamed.BankCardAdapter;

/*
* 银行卡详情
* */
public class ManagerCardFragment extends BaseActionbarFragment {
    private XListView listView;
    private View emptyView;
    private BankCardAdapter adapter;
    private View gotoBuyView;

    /**
     * Exposes the inherited host activity to outside code such as the click listener built with
     * this fragment.
     */
    public static BaseActivity getHostActivity(ManagerCardFragment fragment) {
        return fragment.activity;
    }

    @Override
    protected String getTitleText() {
        return "银行卡详情";
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_card, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        listView = (XListView) findView(R.id.xListView);
        emptyView = findView(R.id.manager_card_empty);
        gotoBuyView = findView(R.id.manager_card_goto_buy);

        // Both pull gestures are off, so the list refreshes only through loadData.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        adapter = new BankCardAdapter();
        // The fragment and list view must be set before setAdapter, so the adapter has them from
        // its first use.
        adapter.setFragment(this);
        adapter.setListView(listView);
        listView.setAdapter(adapter);
        //去购买
        gotoBuyView.setOnClickListener(new ManagerCardCloseClickListener(this));
    }

    /**
     * The empty view is only ever made visible here; nothing in this class hides it again.
     */
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        // Page 1 is set on every loadData call, so a reload always starts again from the first
        // page.
        adapter.setPage(1);
    }


}
