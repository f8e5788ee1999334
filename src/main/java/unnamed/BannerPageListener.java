/*
 * Keeps the banner's indicator group in step with the pager by checking the indicator for each
 * selected page; the scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import cn.peltanix.app.view.BannerView;

public class BannerPageListener implements ViewPager.OnPageChangeListener {

    final BannerView banner;

    public BannerPageListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page positions can run past the real item count, so the modulo maps them back: with 3
        // real items, position 7 checks indicator 1.
        BannerView.getIndicatorGroup(banner).check(position % BannerView.getAdapter(banner).getRealCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
