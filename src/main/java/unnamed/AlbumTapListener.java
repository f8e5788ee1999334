/*
 * Handles a tap on the photo itself by closing whatever fragment the pager adapter holds. A
 * BaseFragment is sent back, and a DialogFragment is dismissed.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

import cn.peltanix.app.BaseFragment;
import cn.peltanix.app.ui.fragment.AlbumShowFragment;

public class AlbumTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final AlbumShowFragment.AlbumPagerAdapter adapter;

    public AlbumTapListener(AlbumShowFragment.AlbumPagerAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // The adapter's fragment is fetched for every test and cast. The first matching type wins,
        // and any other type makes the tap do nothing.
        if (AlbumShowFragment.AlbumPagerAdapter.getFragment(adapter) instanceof BaseFragment) {
            ((BaseFragment) AlbumShowFragment.AlbumPagerAdapter.getFragment(adapter)).goBack();
        } else if (AlbumShowFragment.AlbumPagerAdapter.getFragment(adapter) instanceof DialogFragment) {
            ((DialogFragment) AlbumShowFragment.AlbumPagerAdapter.getFragment(adapter)).dismiss();
        }
    }
}
