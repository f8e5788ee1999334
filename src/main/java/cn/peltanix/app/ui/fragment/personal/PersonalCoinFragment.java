/*
 * Paged list of the user's coin records inside a sticky-header list. initViews takes the XListView
 * wrapped by StickyListHeadersListView, turns on both pull gestures and gives it a listener
 * holding this fragment. loadData requests page pageIndex and fills the sectioned adapter. Because
 * pageIndex is public, outside code such as that listener can choose the page, and loadData clears
 * the list only when the page is 1.
 */
package cn.peltanix.app.ui.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.PersonalCoinBean;
import cn.peltanix.app.net.task.ExecResult;
import cn.peltanix.app.view.XListView;

import com.luki.x.task.AsyncResult;

import java.util.List;

import cn.peltanix.app.view.StickyListHeadersListView;

import unnamed.PersonalCoinListListener;
import unnamed.SectionedAdapter;
import unnamed.ApiClient;
import unnamed.ApiRequests;

/*
* 个人中心-我的石头币列表
* */
public class PersonalCoinFragment extends BaseActionbarFragment {

    private ApiClient<List<PersonalCoinBean>> coinTask;
    private XListView listView;
    private StickyListHeadersListView stickyListView;
    /**
     * Starts at 1 and is never changed within this class; loadData and its callback both read it.
     */
    public int pageIndex = 1;
    private SectionedAdapter<PersonalCoinBean> coinAdapter;

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        coinTask = new ApiClient<List<PersonalCoinBean>>(context);
    }


    @Override
    protected String getTitleText() {
        return "我的石头币";
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_coin, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        stickyListView = (StickyListHeadersListView) findView(R.id.vStickyListHeadersListView);
        stickyListView.setVerticalFadingEdgeEnabled(false);//屏蔽上下条纹
        stickyListView.setVerticalScrollBarEnabled(false);//滚动条
        // Pull settings and the listener go on the inner XListView, but the adapter is set on the
        // sticky wrapper.
        listView = stickyListView.getXListView();
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        // The listener holds this fragment, so it can change pageIndex and call loadData.
        listView.setXListViewListener(new PersonalCoinListListener(this));
        coinAdapter = new SectionedAdapter<PersonalCoinBean>();
        stickyListView.setAdapter(coinAdapter);
    }

    /**
     * Requests page pageIndex; page 1 replaces the list, later pages are appended.
     */
    @Override
    public void loadData() {
        super.loadData();
        ApiRequests.getPersonalCoins(coinTask, pageIndex, new ApiClient.AsyncCallback<List<PersonalCoinBean>>() {
            @Override
            public void onSuccess(List<PersonalCoinBean> coins) {
                // pageIndex is read when the response arrives, not when the request was made, so a
                // change made in between changes whether the list is cleared.
                if (pageIndex == 1) {
                    coinAdapter.clearItems();
                }
                coinAdapter.appendItems(coins);
            }

            @Override
            public void onFinish(AsyncResult<ExecResult<List<PersonalCoinBean>>> result) {
                // Both indicators are stopped on every finish, whether the request succeeded or
                // not, so neither stays spinning.
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
