/*
 * Shows in-progress projects grouped by category in a sticky-header list with pull to refresh, and
 * opens a project when its row is tapped. initData creates the loaders and records the login
 * state, and initViews wires the list, adapter and refresh listener. loadData sends the request,
 * and its result goes to a ProjectListCallback holding this fragment. The loggedIn field is
 * compared with UserSession on resume and each time the fragment is shown again, and a change
 * triggers one extra loadData().
 */
package cn.peltanix.app.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.BaseActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.ActivityPopupDetail;
import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.bean.ProjectCategoryBean;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.view.XListView;

import com.luki.x.util.WidgetUtils;

import java.util.List;

import cn.peltanix.app.view.StickyListHeadersListView;

import unnamed.ApiClient;
import unnamed.ApiRequests;
import unnamed.GroupedProjectAdapter;
import unnamed.Navigator;
import unnamed.ProjectListCallback;
import unnamed.ProjectListRefreshListener;
import unnamed.UserSession;

/**
 * Lists in-progress projects under sticky headers. The list is requested again on every resume,
 * and loadData() also runs once whenever the login state has changed since the last check.
 */
public class ProjectListFragment extends BaseActionbarFragment
		implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * Login state as of the last check; checkRefresh() compares it with UserSession.isLoggedIn().
	 */
	private boolean loggedIn;
	/**
	 * True until the first loadData(); it selects which of the two loaders sends the request.
	 */
	private boolean firstLoad = true;
	private boolean needsRefresh;
	private ActivityPopupDetail currentPopup;
	private XListView listView;
	private ApiClient<List<ProjectCategoryBean>> categoryLoader;
	private ApiClient<List<ProjectCategoryBean>> projectLoader;
	private ApiClient<ActivityPopupDetail> popupLoader;
	private ApiClient<ActivityPopupDetail> secondPopupLoader;
	private ApiClient<ActivityPopupDetail> thirdPopupLoader;
	private GroupedProjectAdapter adapter;
	private StickyListHeadersListView stickyListView;

	/**
	 * These static accessors expose the private adapter and list view to code outside this class.
	 */
	public static GroupedProjectAdapter getAdapter(ProjectListFragment fragment) {
		return fragment.adapter;
	}

	public static XListView getListView(ProjectListFragment fragment) {
		return fragment.listView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Built with an extra true argument, unlike categoryLoader; only the first request in the
		// fragment's life uses it.
		projectLoader = new ApiClient<>(context, true);
		categoryLoader = new ApiClient<>(context);
		loggedIn = UserSession.isLoggedIn();
	}

	@Override
	protected void initActionbar() {
		setActionBarVisible(false);
		showStatusBar(false);
	}

	@Override
	protected String getTitle() {
		return "理财";
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_project_list, container, false);
	}

	@Override
	protected void initViews(View rootView) {
		adapter = new GroupedProjectAdapter(getActivity());
		stickyListView = (StickyListHeadersListView) rootView.findViewById(R.id.project_list);
		stickyListView.setVerticalFadingEdgeEnabled(false);
		stickyListView.setVerticalScrollBarEnabled(false);
		stickyListView.setOnItemClickListener(this);
		stickyListView.setOnItemLongClickListener(this);
		listView = stickyListView.getXListView();
		setupActionBar();
		listView.setBackgroundColor(getResources().getColor(R.color.color_fff7f9fb));
		listView.setPullDownEnable(true);
		listView.setPullRefreshEnable(true);
		// Pull-to-refresh events go to a ProjectListRefreshListener holding this fragment.
		stickyListView.setXListViewListener(new ProjectListRefreshListener(this));
		stickyListView.setAdapter(adapter);
	}

	private void setupActionBar() {
		View virtualStatusBar = findView(R.id.actionbar_virtual_statusbar);
		View virtualActionBar = findView(R.id.actionbar_virtual_actionbar);
		TextView title = (TextView) virtualActionBar.findViewById(R.id.bar_title);
		View rightLayout = virtualActionBar.findViewById(R.id.bar_right_layout);
		View leftView = virtualActionBar.findViewById(R.id.bar_left);
		leftView.setVisibility(View.GONE);
		title.setText("理财产品");
		rightLayout.setVisibility(View.GONE);
		BaseActivity activity = (BaseActivity) getActivity();
		// From KitKat on, the placeholder status bar view takes the activity's status-bar height;
		// on older versions it collapses to zero. The action bar placeholder gets the activity's
		// action-bar height either way.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			virtualStatusBar.getLayoutParams().height = activity.statusBarHeight;
			virtualActionBar.getLayoutParams().height = activity.actionBarHeight;
		} else {
			virtualStatusBar.getLayoutParams().height = 0;
			virtualActionBar.getLayoutParams().height = activity.actionBarHeight;
		}
	}

	private void emptyHook() {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The raw list position is passed through WidgetUtils.a, and the result is used as the
		// index into the adapter.
		int adapterPosition = WidgetUtils.a(listView, position);
		ProjectBean projectBean = adapter.getItemAt(adapterPosition);
		Navigator.openProject(context, projectBean);
		// Records the tap as an analytics event that carries the project's id.
		StatisticBean.onEvent("27", "1", projectBean.id);
	}

	@Override
	public void loadData() {
		// Example: the first call, from the first onResume, uses projectLoader; every later call,
		// including one from checkRefresh(), uses categoryLoader.
		ApiRequests.getInProgressProjects(firstLoad ? projectLoader : categoryLoader, new ProjectListCallback(this));
		firstLoad = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
		checkRefresh();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			checkRefresh();
		}
	}

	private void checkRefresh() {
		// The current state is stored so that the next check compares against it.
		if (loggedIn != UserSession.isLoggedIn()) {
			loggedIn = UserSession.isLoggedIn();
			needsRefresh = true;
		}
		// The flag is cleared before loadData() runs, so one login change leads to one refresh.
		if (needsRefresh) {
			needsRefresh = false;
			loadData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		StatisticBean.onEvent("27", "2");
		// Returning false leaves the long press unconsumed, so it is only counted as an event.
		return false;
	}

}
