/*
 * Shows the 发现 tab as a list with pull-to-refresh and load-more. initArguments hides the back and
 * right buttons and sets the title directly, which is why getTitle returns null. onViewReady
 * attaches a FindListFragment as the adapter, gives it the list and routes gestures to a
 * FindRefreshListener. It then starts a refresh, and onLoadData resets the adapter to page 1.
 */
package cn.peltanix.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.view.XListView;

import unnamed.FindRefreshListener;
import unnamed.FindListFragment;

public class FindFragment extends BaseActionbarFragment {

    private XListView listView;
    private LinearLayout topLayout, bottomLayout;
    private FindListFragment adapter;

    public static FindListFragment getAdapter(FindFragment fragment) {
        return fragment.adapter;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        setBackVisible(false);
        setRightVisible(false);
        setTitle("发现");
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find, container, false);
    }

    @Override
    protected void onViewReady(View rootView) {

        listView = (XListView) rootView.findViewById(R.id.xListView);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new FindRefreshListener(this));
        adapter = new FindListFragment();
        adapter.setListView(listView);
        listView.setAdapter(adapter);
        listView.refresh();
    }

    @Override
    public void onLoadData() {
        // This relies on onViewReady having created the adapter first.
        adapter.setPage(1);
    }
}
