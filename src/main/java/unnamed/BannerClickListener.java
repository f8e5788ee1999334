/*
 * Passes a click on any view it is attached to straight to the banner item's onClick, ignoring
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.view.BannerView;

public class BannerClickListener implements View.OnClickListener {

    final BannerView.BannerPagerAdapter adapter;
    final BannerView.BannerItem clickCallback;

    public BannerClickListener(BannerView.BannerPagerAdapter adapter, BannerView.BannerItem clickCallback) {
        this.adapter = adapter;
        this.clickCallback = clickCallback;
    }

    @Override
    public void onClick(View view) {
        // clickCallback must be non-null, or the click throws NullPointerException.
        clickCallback.onClick();
    }

}
