/*
 * Message center with two tabs, personal messages and system messages, shown as two pages of a
 * ViewPager. createContentView finds the two bottom indicator images, initViews marks the first
 * tab and its indicator and wires the tab clicks and page changes, and loadData builds both list
 * pages and the adapter. The tab click and page-change listeners hold this fragment and reach its
 * pager, adapter and indicators through the static accessors. The action bar gets a "mark all
 * read" text with its own listener.
 */
package cn.peltanix.app.ui.fragment.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.adapter.TabAdapter;
import cn.peltanix.app.ui.fragment.base.StoneListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.MarkAllReadClickListener;
import unnamed.MessagePageChangeListener;
import unnamed.MessageTabClickListener;
import unnamed.PersonMessageCategory;
import unnamed.SystemMessageCategory;
import unnamed.Tag;

/**
 * 用户中心消息中心
 */
@Tag(value = "消息中心")
public class MessageFragment extends BaseActionbarFragment {

    private TabAdapter tabAdapter;
    private ViewPager viewPager;

    private ImageView leftIndicator;
    private ImageView rightIndicator;

    /**
     * These accessors return the live pager, adapter and indicator views; tabAdapter stays null
     * until loadData has run.
     */
    public static ViewPager getViewPager(MessageFragment fragment) {
        return fragment.viewPager;
    }

    public static TabAdapter getTabAdapter(MessageFragment fragment) {
        return fragment.tabAdapter;
    }

    public static ImageView getLeftIndicator(MessageFragment fragment) {
        return fragment.leftIndicator;
    }

    public static ImageView getRightIndicator(MessageFragment fragment) {
        return fragment.rightIndicator;
    }

    /**
     * The title is set here, so getTitleText returning null does not leave the bar without a
     * title.
     */
    @Override
    protected void initActionbar() {
        super.initActionbar();
        setRightVisible(true);
        addRightText("全部已读", new MarkAllReadClickListener(this));
        setTitle("消息中心");
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The indicators are looked up here rather than in initViews, because initViews already
        // uses them to set their starting visibility.
        View root = inflater.inflate(R.layout.fragment_message, container, false);
        leftIndicator = (ImageView) root.findViewById(R.id.iv_bottom1);
        rightIndicator = (ImageView) root.findViewById(R.id.iv_bottom2);

        return root;
    }


    @Override
    protected void initViews(View rootView) {
        ViewGroup tabs = (ViewGroup) rootView.findViewById(R.id.find_tabs);
        // Tab 0, the left indicator shown and the right one hidden together match the pager's
        // first page before any swipe.
        tabs.getChildAt(0).setSelected(true);//默认选中第一个
        leftIndicator.setVisibility(View.VISIBLE);
        rightIndicator.setVisibility(View.GONE);


        viewPager = (ViewPager) rootView.findViewById(R.id.find_viewPager);
        // The page-change listener gets the tab container so it can keep the selected tab in step
        // with swipes.
        viewPager.setOnPageChangeListener(new MessagePageChangeListener(this, tabs));
        //标题栏点击事件处理
        for (int i = 0; i < tabs.getChildCount(); i++)
            tabs.getChildAt(i).setOnClickListener(new MessageTabClickListener(this, i));
    }

    @Override
    public void loadData() {

        // The order of this list fixes the page positions: personal messages at index 0 and system
        // messages at index 1, matching the tab children.
        List<Fragment> fragments = new ArrayList<>();
        {

            Fragment page = new StoneListFragment();
            Bundle args = new Bundle();
            // Each StoneListFragment gets a class under "LIST_ADAPTER" rather than an instance, so
            // both pages share one fragment class and differ only in this argument.
            args.putSerializable("LIST_ADAPTER", PersonMessageCategory.class);
            page.setArguments(args);
            fragments.add(page);
        }
        {
            Fragment page = new StoneListFragment();
            Bundle args = new Bundle();
            args.putSerializable("LIST_ADAPTER", SystemMessageCategory.class);
            page.setArguments(args);
            fragments.add(page);
        }

        // The adapter uses the child fragment manager, so both pages live inside this fragment.
        tabAdapter = new TabAdapter(getChildFragmentManager(), fragments, this);

        viewPager.setAdapter(tabAdapter);
    }


}
