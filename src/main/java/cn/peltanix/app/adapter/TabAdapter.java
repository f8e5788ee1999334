/*
 * Pager adapter that serves a caller-supplied list of fragments by position and reports the list
 * size as the page count.
 */
package cn.peltanix.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.peltanix.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends FragmentStatePagerAdapter {
    private final BaseFragment host;
    /**
     * The initial empty list is replaced by the constructor argument, so the adapter shares that
     * list object with the caller.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public TabAdapter(FragmentManager fm, List<Fragment> fragments, BaseFragment host) {
        super(fm);
        this.fragments = fragments;
        this.host = host;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        // A null slot asks the host to load its data, and the null is still returned to the pager.
        if (fragment == null) host.loadData();
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
