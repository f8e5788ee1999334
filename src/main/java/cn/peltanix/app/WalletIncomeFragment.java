/*
 * Shows a wallet statement screen with three swipeable list pages (interest, transfers in,
 * transfers out) under a row of tabs and three bottom indicator icons. createContentView inflates
 * the layout and caches the icons, initViews wires the tabs and pager to listener objects, and
 * onRefreshData builds the child list fragments and hands them to a TabAdapter. The static getters
 * expose the icons and pager to those listeners, which receive this fragment as an argument.
 * viewPager is only assigned in initViews, so onRefreshData depends on initViews having run first.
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

import unnamed.IncomeCategory;
import unnamed.TransferInCategory;
import unnamed.TransferOutCategory;
import unnamed.WalletIncomePageListener;
import unnamed.WalletIncomeTabClickListener;

public class WalletIncomeFragment extends BaseActionbarFragment {

    private TabAdapter tabAdapter;
    private ViewPager viewPager;

    /**
     * Indicator icons for the three pages; initViews shows only the first, matching the tab that
     * starts selected.
     */
    private ImageView bottomIcon1;
    private ImageView bottomIcon2;
    private ImageView bottomIcon3;

    /**
     * Static accessors let the listener classes, which hold this fragment instance, reach its
     * private views.
     */
    public static ImageView getBottomIcon1(WalletIncomeFragment fragment) {
        return fragment.bottomIcon1;
    }

    public static ImageView getBottomIcon2(WalletIncomeFragment fragment) {
        return fragment.bottomIcon2;
    }

    public static ImageView getBottomIcon3(WalletIncomeFragment fragment) {
        return fragment.bottomIcon3;
    }

    public static ViewPager getViewPager(WalletIncomeFragment fragment) {
        return fragment.viewPager;
    }

    @Override
    protected void initActionbar() {

        super.initActionbar();
        setBackVisible(true);
        setTitle("收支明细");
    }

    @Override
    protected String getRightTitle() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated unattached (attachToRoot false) so the caller can add it; the
        // icons are cached here because initViews and the listeners use them later.
        View view = inflater.inflate(R.layout.fragment_wallet_income, container, false);
        bottomIcon1 = (ImageView) view.findViewById(R.id.iv_bottom1);
        bottomIcon2 = (ImageView) view.findViewById(R.id.iv_bottom2);
        bottomIcon3 = (ImageView) view.findViewById(R.id.iv_bottom3);
        return view;
    }

    @Override
    protected void initViews(View view) {
        ViewGroup tabs = (ViewGroup) view.findViewById(R.id.find_tabs);
        // Marks the first tab selected so the tab row matches the pager's starting page 0.
        tabs.getChildAt(0).setSelected(true);
        viewPager = (ViewPager) view.findViewById(R.id.find_viewPager);

        bottomIcon1.setVisibility(View.VISIBLE);
        bottomIcon2.setVisibility(View.GONE);
        bottomIcon3.setVisibility(View.GONE);

        // Swipes are reported to a listener holding both this fragment and the tab row, so it can
        // reach the tabs and, through the static getters, the icons.
        viewPager.setOnPageChangeListener(new WalletIncomePageListener(this,tabs));
        // Each tab child gets its own index, so the tab order must match the fragment order built
        // in onRefreshData.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setOnClickListener(new WalletIncomeTabClickListener(this,i));
        }
    }

    @Override
    protected void onRefreshData() {
        // Pages are added in tab order: index 0 interest, 1 transfers in, 2 transfers out.
        List<Fragment> fragments = new ArrayList<>();
        //利息
        Fragment listFragment1 = new StoneListFragment<>();
        Bundle arguments1 = new Bundle();
        // Each StoneListFragment is told which category class to use through the LIST_ADAPTER
        // argument; a Class object is Serializable, so it can be stored in the Bundle.
        arguments1.putSerializable("LIST_ADAPTER", IncomeCategory.class);
        listFragment1.setArguments(arguments1);
        fragments.add(listFragment1);
        //转入
        Fragment listFragment2 = new StoneListFragment<>();
        Bundle arguments2 = new Bundle();
        arguments2.putSerializable("LIST_ADAPTER", TransferInCategory.class);
        listFragment2.setArguments(arguments2);
        fragments.add(listFragment2);
        //转出
        Fragment listFragment3 = new StoneListFragment<>();
        Bundle arguments3 = new Bundle();
        arguments3.putSerializable("LIST_ADAPTER", TransferOutCategory.class);
        listFragment3.setArguments(arguments3);
        fragments.add(listFragment3);


        // The child fragment manager is used because the pages are nested inside this fragment;
        // each refresh builds a new adapter with freshly created list fragments and replaces the
        // old one.
        tabAdapter = new TabAdapter(getChildFragmentManager(), fragments, this);
        viewPager.setAdapter(tabAdapter);
    }
}
