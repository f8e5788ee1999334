/*
 * Shows a list of image addresses as full-screen, swipeable pages on black. The list arrives as
 * the serialized "_DATA" argument and is fed to AlbumShowFragment.AlbumPagerAdapter through a
 * HackyViewPager that fills a plain FrameLayout. A click listener on that root layout is built
 * with this fragment.
 */
package cn.peltanix.app.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.peltanix.app.ui.fragment.AlbumShowFragment;
import uk.co.senab.photoview.HackyViewPager;
import unnamed.AlbumDismissListener;

/**
 * Full-screen picture viewer over the current page (a web page's image). The address list comes
 * in the "_DATA" argument; a tap on a picture or beside it closes the viewer.
 */
public class AlbumShowDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies the style when it creates its dialog, so the style must be set
        // here, before onCreateView.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast is unchecked. Without arguments or without "_DATA" the list falls back to an
        // empty one, and the pager then has no pages.
        List<String> imageUrls = getArguments() == null ? null : (List<String>) getArguments().getSerializable("_DATA");
        if (imageUrls == null) {
            imageUrls = new ArrayList<String>();
        }
        FrameLayout rootView = new FrameLayout(inflater.getContext());
        rootView.setBackgroundColor(Color.BLACK);
        rootView.setOnClickListener(new AlbumDismissListener(this));
        HackyViewPager viewPager = new HackyViewPager(inflater.getContext());
        viewPager.setAdapter(new AlbumShowFragment.AlbumPagerAdapter(this, imageUrls));
        // The pager fills the whole root, so the root only sees clicks the pager and its pages do
        // not take.
        rootView.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }
}
