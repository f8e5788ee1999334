/*
 * Reward screen with a two-tab ViewPager. createView inflates the layout and keeps two indicator
 * icons. onViewReady links the tab row and the pager through GiftIncomePageListener and
 * TabClickListener. onLoadData runs after onViewReady (see BaseFragment.onActivityCreated) and
 * fills the pager with two StoneListFragment pages, each told which adapter class to use through
 * the "LIST_ADAPTER" argument.
 */
package cn.peltanix.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.peltanix.app.adapter.TabAdapter;
import cn.peltanix.app.ui.fragment.base.StoneListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExperienceCategory;
import unnamed.GiftIncomePageListener;
import unnamed.RedPacketCategory;
import unnamed.TabClickListener;

public class GiftIncomeFragment extends BaseActionbarFragment{

    private ViewPager viewPager;
    private TabAdapter tabAdapter;
    private ImageView leftIcon;
    private ImageView rightIcon;

    /**
     * Static accessors give code outside the class the private views. They return null before
     * createView and onViewReady have run.
     */
    public static ImageView getLeftIcon(GiftIncomeFragment fragment) {
        return fragment.leftIcon;
    }

    public static ImageView getRightIcon(GiftIncomeFragment fragment) {
        return fragment.rightIcon;
    }

    public static ViewPager getViewPager(GiftIncomeFragment fragment) {
        return fragment.viewPager;
    }

    @Override
    protected void initActionbar() {
        super.initActionbar();
        setBackVisible(true);
        setTitle("我的奖励");
    }

    /**
     * Returning null makes CommonActivity.updateActionBarTitle skip setActionBarTitle; the title
     * comes from initActionbar instead.
     */
    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gift_income, container, false);
        leftIcon = (ImageView) view.findViewById(R.id.iv_bottom1);
        rightIcon = (ImageView) view.findViewById(R.id.iv_bottom2);
        return view;
    }

    @Override
    protected void onViewReady(View view) {
        ViewGroup tabsView = (ViewGroup) view.findViewById(R.id.find_tabs);
        // Marks the first tab selected to match the pager's starting page 0.
        tabsView.getChildAt(0).setSelected(true);
        viewPager = (ViewPager) view.findViewById(R.id.find_viewPager);
        // Starting icon state for the first tab.
        leftIcon.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        viewPager.setOnPageChangeListener(new GiftIncomePageListener(this, tabsView));
        // The child index is passed as the tab's page number, so tab order must match the order of
        // fragments in onLoadData.
        for (int i = 0; i < tabsView.getChildCount(); i++) {
            View child = tabsView.getChildAt(i);
            child.setOnClickListener(new TabClickListener(this, i));
        }
    }

    @Override
    public void onLoadData() {
        // List order defines the pages: ExperienceCategory is page 0 and RedPacketCategory is page
        // 1.
        List<Fragment> fragments = new ArrayList<Fragment>();
        StoneListFragment<?> fragment1 = new StoneListFragment();
        Bundle args1 = new Bundle();
        args1.putSerializable("LIST_ADAPTER", ExperienceCategory.class);
        fragment1.setArguments(args1);
        fragments.add(fragment1);

        StoneListFragment<?> fragment2 = new StoneListFragment();
        Bundle args2 = new Bundle();
        args2.putSerializable("LIST_ADAPTER", RedPacketCategory.class);
        fragment2.setArguments(args2);
        fragments.add(fragment2);

        // The child fragment manager keeps the pages nested inside this fragment.
        tabAdapter = new TabAdapter(getChildFragmentManager(), fragments, this);
        // viewPager is already assigned, because onViewReady runs before loadData.
        viewPager.setAdapter(tabAdapter);
    }
}
