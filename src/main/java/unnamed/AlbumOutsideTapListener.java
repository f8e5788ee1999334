/*
 * Handles a tap on the album photo view by closing whatever fragment the pager adapter holds. A
 * BaseFragment is sent back, and a DialogFragment is dismissed.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

import cn.peltanix.app.BaseFragment;
import cn.peltanix.app.ui.fragment.AlbumShowFragment;

public class AlbumOutsideTapListener implements PhotoViewAttacher.OnViewTapListener {
    final AlbumShowFragment.AlbumPagerAdapter adapter;

    public AlbumOutsideTapListener(AlbumShowFragment.AlbumPagerAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // The fragment is read from the adapter again for each check and cast, so the one held at
        // tap time is used. A fragment of neither type is left open.
        if (AlbumShowFragment.AlbumPagerAdapter.getFragment(adapter) instanceof BaseFragment) {
            ((BaseFragment) AlbumShowFragment.AlbumPagerAdapter.getFragment(adapter)).goBack();
        } else if (AlbumShowFragment.AlbumPagerAdapter.getFragment(adapter) instanceof DialogFragment) {
            ((DialogFragment) AlbumShowFragment.AlbumPagerAdapter.getFragment(adapter)).dismiss();
        }
    }
}
