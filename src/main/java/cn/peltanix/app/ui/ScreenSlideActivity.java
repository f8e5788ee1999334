/*
 * Shows guide pages in a ViewPager, one ScreenSlidePageFragment per entry of guideImages, and
 * leaves when a page is clicked. A click either just finishes, when the "cg_characteristic" extra
 * was true, or goes through openNextScreen. openNextScreen stores the version code and opens the
 * main screen or the gesture unlock screen. The flag survives recreation through saved state, and
 * getResources is overridden so every lookup uses a default configuration.
 */
package cn.peltanix.app.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;

import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.ui.fragment.ScreenSlidePageFragment;

import com.umeng.analytics.MobclickAgent;

import unnamed.AppEnvironment;
import unnamed.PushStatUtils;
import unnamed.Navigator;
import unnamed.ScreenSlidePageListener;
import unnamed.SharedPrefs;
import unnamed.ToastUtils;

public class ScreenSlideActivity extends FragmentActivity {
    /**
     * The number of guide pages to show.
     */
    private int pageCount;

    private static final int REQUEST_CODE = 100;
    private ViewPager viewPager;
    private int currentIndex;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private PagerAdapter pagerAdapter;
    private GestureDetector gestureDetector;
    private boolean navigating;

    /**
     * These static accessors let code outside this class, given the instance, read the pager and
     * read or set navigating. The setter returns its argument.
     */
    public static ViewPager getViewPager(ScreenSlideActivity instance) {
        return instance.viewPager;
    }

    public static boolean setNavigating(ScreenSlideActivity instance, boolean navigating) {
        instance.navigating = navigating;
        return navigating;
    }

    public static boolean isNavigating(ScreenSlideActivity instance) {
        return instance.navigating;
    }

    private boolean finishOnClick = false;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity keeps the same click behaviour; onCreate prefers this
        // value over the intent extra.
        outState.putBoolean("cg_characteristic", finishOnClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide);
        // The length of guideImages fixes the page count, so getCount and the guide images always
        // agree.
        pageCount = ScreenSlidePageFragment.guideImages.length;
        if (pageCount > 1) {
        }
        StoneApp.addActivity(this);
        if (savedInstanceState != null) {
            finishOnClick = savedInstanceState.getBoolean("cg_characteristic",
                    false);
        } else {
            finishOnClick = getIntent().getBooleanExtra(
                    "cg_characteristic", false);
        }
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Page changes go to a ScreenSlidePageListener built with this activity.
        viewPager.setOnPageChangeListener(new ScreenSlidePageListener(this));


    }


    private void addPageIndicators() {
        for (int i = 0; i < pageCount; i++) {
            createIndicatorDot();
        }
    }

    private void createIndicatorDot() {
        final View v = new View(this);
        final int dp = ToastUtils.dpToPx(ScreenSlideActivity.this, 10.0F);
        // The dot is a square of dp pixels, with dp taken from ToastUtils.dpToPx for 10, and half
        // of dp as each side margin; a dp of 30 gives 15 on each side.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(dp, dp);
        ll.leftMargin = dp / 2;
        ll.rightMargin = dp / 2;

        v.setLayoutParams(ll);
        v.setBackgroundResource(R.drawable.point_selector);
    }

    /**
     * A pager adapter that represents the guide pages as
     * {@link ScreenSlidePageFragment} objects, in sequence.
     */
    class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter implements
            View.OnClickListener {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built for each position requested, and this adapter, a
            // View.OnClickListener, is passed to it.
            return ScreenSlidePageFragment.newInstance(position, this);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public void onClick(View v) {
            // With finishOnClick set, the guide simply closes without opening another screen.
            if (finishOnClick) {
                finish();
            } else {
                openNextScreen();
            }

        }
    }

    public void openNextScreen() {
        SharedPrefs prefs = SharedPrefs.getDefault();
        // Stores the current versionCode under SLIDE_VERSION before leaving.
        prefs.put("SLIDE_VERSION", Integer.valueOf(AppEnvironment.versionCode));
        String gesturePassword = prefs.get("SUDOKO_PWD", "");// 获取数独解锁
        // A non-empty gesture password counts as a lock.
        boolean hasLock = !TextUtils.isEmpty(gesturePassword);
        boolean isFirstLaunch = prefs.get("IS_FIRST", Boolean.valueOf(true)).booleanValue();
        // IS_FIRST defaults to true when absent, so a first launch always opens the main screen
        // even if a lock is stored. Later launches with a lock open the unlock screen with 3.
        if(isFirstLaunch){
            Navigator.startMain(ScreenSlideActivity.this);
        }else{
            if (hasLock) {
                Navigator.startSudokuUnlock(ScreenSlideActivity.this, 3);
            }else{
                Navigator.startMain(ScreenSlideActivity.this);
            }
        }

        // finish runs on every path, so the guide does not stay on the back stack.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        PushStatUtils.reportResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PushStatUtils.reportPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StoneApp.removeActivity(this);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh Configuration set to defaults is applied before each return, so values such as
        // font scale are the defaults rather than the device's settings.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
