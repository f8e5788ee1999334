/*
 * Shows the user's coupons in three swipeable tabs for the available, used and abandoned
 * categories, with a cursor image under the tab row. Each tab is a StoneListFragment, told which
 * category to list through its LIST_ADAPTER argument. Static accessors expose currentTab,
 * cursorOffset, cursorImage, the pager and the context to code outside the class. setCurrentTab
 * returns the value it stores. Each resume refreshes the list of the visible tab.
 */
package cn.peltanix.app.ui.fragment;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.adapter.TabAdapter;
import cn.peltanix.app.ui.fragment.base.StoneListFragment;
import cn.peltanix.app.view.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbandonedTicketCategory;
import unnamed.AvailableTicketCategory;
import unnamed.TicketBankLimitClickListener;
import unnamed.TicketPageChangeListener;
import unnamed.TicketTabClickListener;
import unnamed.UsedTicketCategory;

/**
 * 我的卡券页
 */
public class TicketFragment extends BaseActionbarFragment {
	private ViewPager viewPager;
	/**
	 * Index of the selected tab; loadData adds the pages in the order 0, 1, 2.
	 */
	private int currentTab;
	private int cursorOffset;
	private ImageView cursorImage;
	private TabAdapter tabAdapter;

	public static int setCurrentTab(TicketFragment fragment, int tab) {
		fragment.currentTab = tab;
		return tab;
	}

	public static Context getFragmentContext(TicketFragment fragment) {
		return fragment.context;
	}

	public static int getCursorOffset(TicketFragment fragment) {
		return fragment.cursorOffset;
	}

	public static ImageView getCursorImage(TicketFragment fragment) {
		return fragment.cursorImage;
	}

	public static int getCurrentTab(TicketFragment fragment) {
		return fragment.currentTab;
	}

	public static ViewPager getViewPager(TicketFragment fragment) {
		return fragment.viewPager;
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_ticket, container, false);
		// The cursor image is looked up here, before initViews, which reads its width.
		cursorImage = (ImageView) contentView.findViewById(R.id.iv_bottom);
		return contentView;
	}

	@Override
	protected void initActionbar() {
		super.initActionbar();
		addRightButton("限额", R.drawable.ticket_summer, 0, new TicketBankLimitClickListener(this));
	}

	@Override
	protected void initViews(View v) {
		super.initViews(v);
		ViewGroup selectLayout = (ViewGroup) v.findViewById(R.id.find_tabs);
		selectLayout.getChildAt(0).setSelected(true);
		viewPager = (ViewPager) v.findViewById(R.id.find_viewPager);
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		int screenW = metric.widthPixels;
		// A third of the screen width is one tab's width. The cursor's width is subtracted, the
		// rest is divided by 3, and 10 pixels are taken off. Example: a 1080-pixel screen and a
		// cursor whose width is still 0 because it has not been laid out give (360 - 0) / 3 - 10 =
		// 110.
		cursorOffset = ((screenW / 3) - cursorImage.getWidth()) / 3 - 10;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		// The image is shifted by the offset through its matrix, not by moving the view.
		cursorImage.setImageMatrix(matrix);
		viewPager.setOnPageChangeListener(new TicketPageChangeListener(this, selectLayout));
		for (int i = 0; i < selectLayout.getChildCount(); i++) {
			// Each tab view gets a listener holding its own index i.
			selectLayout.getChildAt(i).setOnClickListener(new TicketTabClickListener(this, i));
		}
		selectLayout.getChildAt(0).setSelected(true);
	}

	@Override
	public void loadData() {
		super.loadData();
		List<Fragment> fragments = new ArrayList<>();
		// Pages are added in tab order, available, used, then abandoned, so page i lines up with
		// the tab at index i.
		Fragment noUsedFragment = new StoneListFragment<>();
		Bundle availableArgs = new Bundle();
		availableArgs.putSerializable("LIST_ADAPTER", AvailableTicketCategory.class);
		noUsedFragment.setArguments(availableArgs);
		fragments.add(noUsedFragment);
		Fragment usedFragment = new StoneListFragment<>();
		Bundle usedArgs = new Bundle();
		usedArgs.putSerializable("LIST_ADAPTER", UsedTicketCategory.class);
		usedFragment.setArguments(usedArgs);
		fragments.add(usedFragment);
		Fragment outDateFragment = new StoneListFragment<>();
		Bundle abandonedArgs = new Bundle();
		abandonedArgs.putSerializable("LIST_ADAPTER", AbandonedTicketCategory.class);
		outDateFragment.setArguments(abandonedArgs);
		fragments.add(outDateFragment);
		// The pages are child fragments, so they are handed to this fragment's child fragment
		// manager.
		tabAdapter = new TabAdapter(getChildFragmentManager(), fragments, this);
		viewPager.setAdapter(tabAdapter);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}

	@Override
	protected String getTitle() {
		return "我的券包";
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returns early if the pager or the adapter has not been built yet.
		if (viewPager == null) {
			return;
		}
		int page = viewPager.getCurrentItem();
		if (tabAdapter == null) {
			return;
		}
		StoneListFragment pageFragment = (StoneListFragment) tabAdapter.getItem(page);
		if (pageFragment != null) {
			XListView listView = pageFragment.getListView();
			if (listView != null) {
				// Only the page currently in view is refreshed.
				listView.startRefresh();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
