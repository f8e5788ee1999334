/*
 * A generic list screen that takes its adapter class from the arguments. onArgumentsRead
 * instantiates that class by reflection and hands it the arguments. onViewReady then wires the
 * adapter to the XListView, lets it add header and footer views both to fixed layouts and inside
 * the list, and triggers the first refresh. The adapter also supplies the page name through its
 * Tag annotation and receives the stored position on every data load, so it must have a public
 * no-argument constructor and carry that annotation.
 */
package cn.peltanix.app.ui.fragment.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.view.XListView;

import java.util.List;

import unnamed.ListCallbacks;
import unnamed.StatisticListRefreshListener;
import unnamed.SoldProjectFragment;
import unnamed.Tag;
import unnamed.UserBuyListFragment;
import unnamed.InvestLogFragment;
import unnamed.InvestRecordFragment;

/**
 * T must be a BaseAdapter, so the list can display it, and a ListCallbacks, for the paging,
 * refresh and header hooks.
 */
public class StoneListFragment<T extends BaseAdapter & ListCallbacks> extends BaseActionbarFragment {

    private XListView listView;
    public T adapter;

    private ViewGroup headerLayout;
    private ViewGroup footerLayout;
    private int position;
    private Class<T> adapterClass;
    private String listTitle;

    /**
     * Returns its argument so it can be used inside an expression; the value reaches the adapter
     * at the next onLoadData.
     */
    public static int setPosition(StoneListFragment fragment, int position) {
        fragment.position = position;
        return position;
    }

    public static Class getAdapterClass(StoneListFragment fragment) {
        return fragment.adapterClass;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onArgumentsRead(Bundle arguments) {
        super.onArgumentsRead(arguments);
        adapterClass = (Class<T>) arguments.getSerializable("LIST_ADAPTER");
        listTitle = arguments.getString("_TITLE");

        // Any failure, including a missing LIST_ADAPTER argument, is caught and logged here, which
        // leaves adapter null for the later lifecycle methods.
        try {
            adapter = adapterClass.newInstance();
            adapter.onCreate(getArguments());
        } catch (Exception e) {
            Log.e("StoneListFragment", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected String getTitle() {
        return listTitle;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    protected void onViewReady(View view) {
        if (!isFixedAdapter()) {
            cancelInjectedTasks();
        }
        headerLayout = (ViewGroup) findView(R.id.list_header_layout);
        footerLayout = (ViewGroup) findView(R.id.list_footer_layout);
        footerLayout.setBackgroundResource(R.color.main_color);
        listView = (XListView) findView(R.id.xListView);
        // Pull-to-load and pull-to-refresh are switched on from the adapter's state at this moment
        // only.
        listView.setPullLoadEnable(adapter.hasMore());
        listView.setPullRefreshEnable(adapter.isRefreshable());
        listView.setXListViewListener(new StatisticListRefreshListener(this));
        adapter.setListView(listView);

        // The adapter is asked twice for headers and twice for footers, and the parent passed in
        // tells it which set is wanted: views fixed outside the scrolling list, or views that
        // scroll inside it. A null or empty list adds nothing.
        List<View> views = adapter.getHeaderViews(headerLayout);
        if (views != null && !views.isEmpty()) {
            for (View v : views) {
                headerLayout.addView(v);
            }
        }
        views = adapter.getHeaderViews(listView);
        if (views != null && !views.isEmpty()) {
            for (View v : views) {
                listView.addHeaderView(v);
            }
        }
        views = adapter.getFooterViews(footerLayout);
        if (views != null && !views.isEmpty()) {
            for (View v : views) {
                footerLayout.addView(v);
            }
        }
        views = adapter.getFooterViews(listView);
        if (views != null && !views.isEmpty()) {
            for (View v : views) {
                listView.addFooterView(v);
            }
        }
        listView.setAdapter(adapter);
        // Starts the first load once the adapter and all header and footer views are attached.
        listView.refresh();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // The position given through setPosition becomes the adapter's page on each load.
        adapter.setPage(position);
    }

    @Override
    protected String getPageName() {
        // The adapter class must carry a Tag annotation, whose value is used as the page name.
        Tag tag = adapterClass.getAnnotation(Tag.class);
        return tag.value();
    }

    public XListView getListView() {
        return listView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.onRefresh();
    }

    /**
     * True only when the adapter's runtime class equals one of the listed classes exactly, so
     * subclasses do not match.
     */
    private boolean isFixedAdapter() {
        Class[] fixedAdapters = {
                SoldProjectFragment.class,
                UserBuyListFragment.class,
                SoldProjectFragment.class,
                InvestLogFragment.class,
                InvestRecordFragment.class
        };

        for (Class c : fixedAdapters) {
            if (c.equals(adapter.getClass())) return true;
        }

        return false;
    }
}
