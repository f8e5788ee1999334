package unnamed;

import android.support.v4.view.ViewPager;

import cn.peltanix.app.view.BannerView;

public class BannerPageListener implements ViewPager.OnPageChangeListener {

    final BannerView banner;

    public BannerPageListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        BannerView.getIndicatorGroup(banner).check(i % BannerView.getAdapter(banner).getRealCount());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
