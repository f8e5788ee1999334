/*
 * Builds a tabbed pager screen from a PagerTab in the arguments, where each entry gives a fragment
 * class, a tab label and that fragment's arguments. onViewReady sizes the sliding indicator and
 * attaches an adapter that creates each page's fragment by reflection. It also inflates one tab
 * view per entry with dividers between them. PageChangeListener then moves the indicator and the
 * selected tab whenever the page changes. PagerTab is an array-backed builder that grows five
 * slots at a time, is trimmed to its filled prefix before use, and can be passed as either
 * Serializable or Parcelable.
 */
package cn.peltanix.app.ui.fragment.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.view.XViewPager;

import java.io.Serializable;
import java.util.Arrays;

import unnamed.PagerTabClickListener;
import unnamed.PagerTabCreator;
import unnamed.ToastUtils;

public class StonePagerFragment extends BaseActionbarFragment {
    private XViewPager viewPager;
    private ViewGroup tabLayout;
    private View indicator;
    private String pagerTitle;

    /**
     * Read as the tab count and per-tab data after trim, so tabs.length equals the number of
     * pages.
     */
    public PagerTab tabs;
    public int pageCount;
    public int initialTab;
    /**
     * Starts at 0, matching the first page, and is used as the starting point of the next
     * indicator move.
     */
    private int currentPage;

    public static XViewPager getViewPager(StonePagerFragment fragment) {
        return fragment.viewPager;
    }

    @Override
    protected void onArgumentsRead(Bundle arguments) {
        super.onArgumentsRead(arguments);
        pagerTitle = arguments.getString("_TITLE");
        // A missing _DATA entry leaves tabs null, and the trim call below then throws.
        tabs = (PagerTab) arguments.getSerializable("_DATA");
        // Drops the unused trailing slots, so three tabs added to the initial five-slot PagerTab
        // end up with length 3.
        tabs.trim();
        initialTab = arguments.getInt("_SELECT_TAB", 0);
    }

    @Override
    protected String getTitle() {
        return pagerTitle;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager, container, false);
    }

    @Override
    protected void onViewReady(View view) {
        tabLayout = (ViewGroup) findView(R.id.pager_tab_layout);
        indicator = findView(R.id.pager_tab);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
        // The indicator takes two thirds of one tab's width and is centred by its left margin: for
        // a 1080 px screen and 3 tabs, width is 360, the indicator 240 and the margin 60.
        float width = ToastUtils.screenWidth(context) * 1.0f / tabs.length;
        layoutParams.width = (int) (width / 3 * 2);
        layoutParams.leftMargin = (int) ((width - layoutParams.width) / 2);

        viewPager = (XViewPager) findView(R.id.pager_pager);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // The views of up to five pages on each side of the current one are kept alive instead of
        // being rebuilt.
        viewPager.setOffscreenPageLimit(5);

        // Tabs are built before the current item is set, so the page-change listener finds the tab
        // views when a selection is reported.
        buildTabs();

        // An out-of-range initial tab is ignored and the pager stays on page 0.
        if (initialTab < adapter.getCount()) {
            viewPager.setCurrentItem(initialTab);
        }
    }

    private void buildTabs() {
        tabLayout.removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            // Each tab is inflated without attaching so its label, index tag and click listener
            // can be set before it is added; the tag lets the listener tell which tab was clicked.
            TextView tab = (TextView) LayoutInflater.from(context).inflate(R.layout.fragment_pager_tab, tabLayout, false);
            tab.setText(tabs.tabs[i]);
            tab.setTag(i);
            tab.setOnClickListener(new PagerTabClickListener(this));
            tabLayout.addView(tab);
            // No divider follows the last tab, so n tabs give 2n-1 children.
            if (i != tabs.length - 1) {
                LayoutInflater.from(context).inflate(R.layout.fragment_pager_divider, tabLayout, true);
            }
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * This holds the full screen width; it is divided by the tab count only where the
         * animation offsets are computed.
         */
        private int tabWidth = ToastUtils.screenWidth(context);

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            // A divider stands between two tabs, so tab i is the layout's child 2 * i.
            tabLayout.getChildAt(currentPage * 2).setSelected(false);
            // Moves from the old tab's offset to the new one's in integer pixels: with 1080 px and
            // 3 tabs, going from page 0 to 2 slides from 0 to 720.
            TranslateAnimation animation = new TranslateAnimation(tabWidth * currentPage / tabs.length,
                    tabWidth * position / tabs.length, 0, 0);
            animation.setDuration(300);
            // The animation does not move the view itself, so fill-after keeps the indicator drawn
            // at its end offset until the next move.
            animation.setFillAfter(true);
            indicator.startAnimation(animation);
            // Updated only after the animation is built, since the start offset needs the old
            // page.
            currentPage = position;

            tabLayout.getChildAt(currentPage * 2).setSelected(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 选项卡 Fragment Pager 适配器
     *
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // Each page's fragment comes from its class's no-argument constructor and gets the
            // bundle at the same index; if that fails, the stack trace is printed and null is
            // returned.
            Fragment fragment = null;
            try {
                fragment = tabs.clazzs[position].newInstance();
                fragment.setArguments(tabs.bundles[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // After trim this equals the number of tabs, matching the tab views built in
            // buildTabs.
            return tabs.clazzs.length;
        }
    }

    public static class PagerTab implements Parcelable, Serializable {
        private static final long serialVersionUID = 5554517450000129384L;
        /**
         * length is the array capacity while entries are being added and the entry count after
         * trim; index is the next free slot.
         */
        private int length = 5;
        private int index;

        public PagerTab() {
        }

        public PagerTab(Parcel parcel) {
            // readArray gives an Object[], so its items are copied into arrays of the fields' types.
            Object[] read = parcel.readArray(getClass().getClassLoader());
            clazzs = Arrays.copyOf(read, read.length, Class[].class);
            tabs = parcel.createStringArray();
            read = parcel.readArray(getClass().getClassLoader());
            bundles = Arrays.copyOf(read, read.length, Bundle[].class);
            // trim sets length to the tabs read; the next tab is added after them.
            trim();
            index = length;
        }

        /**
         * Field initialisers run in declaration order, so these arrays get the five slots set
         * above; in the Parcel constructor they are then replaced by the arrays read from the
         * parcel.
         */
        Class<? extends Fragment>[] clazzs = new Class[length];
        String[] tabs = new String[length];
        Bundle[] bundles = new Bundle[length];

        public PagerTab add(Class<? extends Fragment> clazz, String tab, Bundle bundle) {
            // When full, all three arrays grow by five together and keep their contents, so the
            // sixth add raises the capacity from 5 to 10; returning this allows chained adds.
            if (index >= length) {
                Class<? extends Fragment>[] expandClazzs = new Class[length + 5];
                String[] expandTabs = new String[length + 5];
                Bundle[] expandBundles = new Bundle[length + 5];
                System.arraycopy(clazzs, 0, expandClazzs, 0, length);
                System.arraycopy(tabs, 0, expandTabs, 0, length);
                System.arraycopy(bundles, 0, expandBundles, 0, length);
                length += 5;
                clazzs = expandClazzs;
                tabs = expandTabs;
                bundles = expandBundles;
            }
            clazzs[index] = clazz;
            tabs[index] = tab;
            bundles[index] = bundle;
            index += 1;
            return this;
        }

        public void trim() {
            int length = clazzs.length;
            int j = 0;
            // Scans back to the last non-null class, and j becomes one past it; a gap before that
            // entry is kept, and an all-null array gives j = 0 and empty arrays.
            for (int i = length - 1; i >= 0; i--) {
                if (clazzs[i] != null) {
                    j = i + 1;
                    break;
                }
            }

            Class<? extends Fragment>[] expandClazzs = new Class[j];
            String[] expandTabs = new String[j];
            Bundle[] expandBundles = new Bundle[j];
            System.arraycopy(clazzs, 0, expandClazzs, 0, j);
            System.arraycopy(tabs, 0, expandTabs, 0, j);
            System.arraycopy(bundles, 0, expandBundles, 0, j);
            clazzs = expandClazzs;
            tabs = expandTabs;
            bundles = expandBundles;

            this.length = j;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the order the Parcel constructor reads in: classes, then
            // labels, then bundles.
            dest.writeArray(clazzs);
            dest.writeStringArray(tabs);
            dest.writeArray(bundles);
        }

        /**
         * Parcelable requires this static CREATOR; building instances from a parcel is left to
         * PagerTabCreator.
         */
        public static final Parcelable.Creator<PagerTab> CREATOR = new PagerTabCreator();
    }
}
