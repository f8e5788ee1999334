/*
 * Hosts four bottom tabs as fragments in one container. Each page is created on first selection
 * and afterwards hidden and shown, not rebuilt. selectTab is the one path for switching: it moves
 * the highlight, hides all pages and adds or shows the chosen one. Taps, the "index" extra of new
 * intents, resume and restored state all go through it. A connectivity receiver, registered in
 * onCreate and unregistered in onDestroy, reloads the current page on a change and opens
 * NoNetworkActivity on loss. An ActionTools arriving under "_DATA", as built by the push receiver,
 * is run on arrival.
 */
package cn.peltanix.app.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peltanix.app.BaseActivity;
import cn.peltanix.app.BaseFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.CityBean;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.extra.ActionTools;
import cn.peltanix.app.ui.fragment.FindFragment;
import cn.peltanix.app.ui.fragment.NewMineFragment;
import cn.peltanix.app.ui.fragment.ProjectListFragment;
import cn.peltanix.app.ui.fragment.NewHomepageFragment;

import com.luki.x.XParser;
import com.luki.x.util.NetStatusUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.DatabaseHelper;
import unnamed.PushStatUtils;
import unnamed.ActivityResultCallback;
import unnamed.ApiClient;
import unnamed.CityListCallback;
import unnamed.NetworkChangeReceiver;
import unnamed.QueryBuilder;
import unnamed.ShareHelper;
import unnamed.ApiRequests;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;

public class MainActivity extends BaseActivity implements
        View.OnClickListener, NetworkChangeReceiver.NetworkChangeListener{

    /**
     * This shared database helper is used by loadCities to read stored cities and is handed to the
     * callback that handles fetched ones.
     */
    private final static DatabaseHelper dbHelper = XParser.INSTANCE
            .getDBHelper();

    private LinearLayout recommendLayout;
    private LinearLayout mineLayout;

    private LinearLayout findLayout;

    private LinearLayout projectLayout;

    private ImageView recommendIcon;
    private ImageView mineIcon;
    private ImageView findIcon;

    private ImageView projectIcon;

    private TextView projectText;

    private TextView recommendText;
    private TextView mineText;
    private TextView findText;

    /**
     * Each page field stays null until its tab is first selected, or until onCreate picks it up
     * from restored fragments. hideAllFragments and selectTab rely on null meaning the page was
     * never added.
     */
    private NewHomepageFragment homepageFragment;
    private ProjectListFragment projectListFragment;
    private NewMineFragment mineFragment;

    private FindFragment findFragment;

    /**
     * 0 means no tab is selected yet, which is why the tab constants start at 1 and why onResume
     * checks for 0.
     */
    private int selectedTab = 0;

    public static final int TAB_RECOMMEND = 0x01;
    public static final int TAB_PROJECT = 0x02;
    public static final int TAB_FIND = 0x03;

    public static final int TAB_MINE = 0x04;

    /**
     * This is the page now shown; hidden-state calls and network reloads go to it.
     */
    private BaseFragment currentFragment;
    /**
     * Set when onPause has told the current page it is hidden, so onResume sends the matching
     * shown call exactly once.
     */
    private boolean pendingHidden = false;

    private NetworkChangeReceiver networkReceiver;

    private boolean paused;

    /**
     * Gates the no-network toast in selectTab. It is true after onCreate, cleared by onPause, and
     * set again in onResume only when onResume shows that toast itself.
     */
    private boolean networkChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(true);
        initContentView(R.layout.activity_main, contentViewMode);
        StatusBarUtils.setStatusBarColor(this, R.color.color_ff00a0f0);
        StoneApp.addActivity(this);
        bindViews();
        if(savedInstanceState!=null){
            // The tab pages come back with the fragment manager: they are taken up again, and the
            // saved tab is selected, which highlights it and shows its page alone.
            List<Fragment> pages = fragmentManager.getFragments();
            for (int i = 0; pages != null && i < pages.size(); i++) {
                Fragment f = pages.get(i);
                if (f instanceof NewHomepageFragment) homepageFragment = (NewHomepageFragment) f;
                else if (f instanceof ProjectListFragment) projectListFragment = (ProjectListFragment) f;
                else if (f instanceof FindFragment) findFragment = (FindFragment) f;
                else if (f instanceof NewMineFragment) mineFragment = (NewMineFragment) f;
            }
            // selectedTab is still 0 at this point, so selectTab's early return does not skip the
            // saved tab.
            selectTab(savedInstanceState.getInt("selected_tab"));
        }
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION) );
        // A launch intent from a tapped push may carry an action to run.
        handleIntentData(getIntent());
        loadCities();
        networkChecked = true;

        paused = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The action in the new intent runs before the tab switch below.
        handleIntentData(intent);

        // setIntent makes later getIntent calls return this intent rather than the one that
        // created the activity.
        setIntent(intent);
        String index = intent.getStringExtra("index");
        // "0" to "3" map to home, projects, find and mine in that order; any other value leaves
        // the tab unchanged.
        if (!TextUtils.isEmpty(index)) {
            System.out.println(index);
            switch (index) {
                case "0":
                    // The statistics event is recorded only when the tab actually changes, as with
                    // taps in onClick.
                    if (selectedTab != TAB_RECOMMEND) {
                        StatisticBean.onEvent("22", "1");
                    }
                    selectTab(TAB_RECOMMEND);
                    break;
                case "1":
                    if (selectedTab != TAB_PROJECT) {
                        StatisticBean.onEvent("23", "1");
                    }
                    selectTab(TAB_PROJECT);

                    break;
                case "2":
                    if (selectedTab != TAB_FIND) {
                        StatisticBean.onEvent("24", "1");
                    }
                    selectTab(TAB_FIND);

                    break;
                case "3":
                    if (selectedTab != TAB_MINE) {
                        StatisticBean.onEvent("25", "1");
                    }
                    selectTab(TAB_MINE);
                    break;
            }

        }


    }

    private void handleIntentData(Intent intent){
        // Without the "_DATA" extra this yields null and nothing runs; when present, it is cast to
        // ActionTools.
        ActionTools tools = (ActionTools) intent.getSerializableExtra("_DATA");

        if(tools!=null){
            StoneApp.addActivity(this);
            tools.doAction();
        }
    }

    public static final String TAG = "MainActivity";

    private void bindViews() {
        recommendLayout = (LinearLayout) findViewById(R.id.main_recommend_layout);
        mineLayout = (LinearLayout) findViewById(R.id.main_mine_layout);

        findLayout = (LinearLayout) findViewById(R.id.main_find_layout);

        projectLayout = (LinearLayout) findViewById(R.id.main_project_layout);

        recommendIcon = (ImageView) findViewById(R.id.main_recommend_iv);
        mineIcon = (ImageView) findViewById(R.id.main_mine_iv);
        findIcon = (ImageView) findViewById(R.id.main_find_iv);

        projectIcon = (ImageView) findViewById(R.id.main_project_iv);

        projectText = (TextView) findViewById(R.id.main_project_tv);

        recommendText = (TextView) findViewById(R.id.main_recommend_tv);
        mineText = (TextView) findViewById(R.id.main_mine_tv);
        findText = (TextView) findViewById(R.id.main_find_tv);
        recommendLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
        findLayout.setOnClickListener(this);
        projectLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.main_net_help:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case R.id.main_recommend_layout:
                if (selectedTab != TAB_RECOMMEND) {
                    StatisticBean.onEvent("22", "1");
                }
                selectTab(TAB_RECOMMEND);
                MobclickAgent.onEvent(context, "main_tab", "首页");
                break;
            case R.id.main_project_layout:
                if (selectedTab != TAB_PROJECT) {
                    StatisticBean.onEvent("23", "1");
                }
                selectTab(TAB_PROJECT);
                MobclickAgent.onEvent(context, "main_tab", "理财");
                break;
            case R.id.main_find_layout:

                if (selectedTab != TAB_FIND) {
                    StatisticBean.onEvent("24", "1");
                }
                selectTab(TAB_FIND);
                MobclickAgent.onEvent(context, "main_tab", "发现");
                break;

            case R.id.main_mine_layout:
                if (selectedTab != TAB_MINE) {
                    StatisticBean.onEvent("25", "1");
                }
                selectTab(TAB_MINE);
                MobclickAgent.onEvent(context, "main_tab", "我的");
                setActionBarTitle("我");

                break;
        }
    }

    @Override
    protected void initViews() {

    }

    /**
     * Clears the selected state on every tab's icon and text, then sets it on the given pair, so
     * exactly one tab is highlighted.
     */
    private void setTabSelected(ImageView icon, TextView text) {
        recommendIcon.setSelected(false);
        mineIcon.setSelected(false);
        findIcon.setSelected(false);
        recommendText.setSelected(false);
        mineText.setSelected(false);
        findText.setSelected(false);

        projectText.setSelected(false);
        projectIcon.setSelected(false);

        icon.setSelected(true);
        text.setSelected(true);
    }

    public void selectTab(int tabIndex) {
        // Reselecting the current tab does nothing: no transaction runs and the page keeps its
        // state.
        if (this.selectedTab == tabIndex) {
            return;
        }

        selectedTab = tabIndex;

        switch( tabIndex ) {
            case TAB_RECOMMEND:
                setTabSelected(recommendIcon, recommendText);
                break;
            case TAB_PROJECT:
                setTabSelected(projectIcon, projectText);
                break;
            case TAB_FIND:
                setTabSelected(findIcon, findText);

                // The find tab warns when NetStatusUtils.b() returns false, but only while
                // networkChecked is set.
                if (networkChecked && !NetStatusUtils.b()) {
                    ToastUtils.showToast(getString(R.string.network_error));
                }

                break;
            case TAB_MINE:
                setTabSelected(mineIcon, mineText);
                break;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Every existing page is hidden first, so after the commit only the chosen page is
        // visible.
        hideAllFragments(ft);

        switch( tabIndex ) {
            case TAB_RECOMMEND:
                if (homepageFragment == null) {
                    homepageFragment = new NewHomepageFragment();
                    ft.add(R.id.content_frame, homepageFragment);
                } else {
                    ft.show(homepageFragment);
                }
                currentFragment = homepageFragment;

                break;
            case TAB_PROJECT:

                if(projectListFragment == null){
                    projectListFragment = new ProjectListFragment();
                    ft.add(R.id.content_frame, projectListFragment);
                }else{
                    ft.show(projectListFragment);
                }
                currentFragment = projectListFragment;
                break;
            case TAB_FIND:
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    ft.add(R.id.content_frame, findFragment);
                } else {
                    ft.show(findFragment);
                }
                currentFragment = findFragment;

                break;
            case TAB_MINE:
                if (mineFragment == null) {
                    mineFragment = new NewMineFragment();
                    ft.add(R.id.content_frame, mineFragment);
                } else {
                    ft.show(mineFragment);

                }
                currentFragment = mineFragment;
                break;

        }
        // The switch commits even after onSaveInstanceState, where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        if (homepageFragment != null) {
            transaction.hide(homepageFragment);
        }
        if (projectListFragment != null) {
            transaction.hide(projectListFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // onCreate reads this value back to select the same tab after recreation.
        outState.putInt("selected_tab",selectedTab);

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);

    }


    @Override
    protected void onResume() {
        super.onResume();
        PushStatUtils.reportResume(this);
        MobclickAgent.onResume(this);
        // When a tab is already selected, this call returns at once. Only while selectedTab is
        // still 0 does it select the home tab.
        if (selectedTab != 0) {
            selectTab(selectedTab);
        } else {
            selectTab(TAB_RECOMMEND);
        }
        // On the find tab, resume shows the network warning itself and sets networkChecked again.
        if(selectedTab == TAB_FIND ){

            if(!NetStatusUtils.b()){
                ToastUtils.showToast(getString(R.string.network_error));
                networkChecked = true;
            }


        }

        // visible is inherited from BaseActivity. The shown call is sent only after onPause sent
        // the hidden one.
        if (visible && pendingHidden && currentFragment!=null) {
            currentFragment.onHiddenChanged(false);
            pendingHidden = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = false;
        networkChecked = false;
        PushStatUtils.reportPause(this);
        MobclickAgent.onPause(this);

        // Tells the current page it is hidden while the activity is paused, and records that for
        // onResume.
        if(visible && currentFragment!=null){
            currentFragment.onHiddenChanged(true);
            pendingHidden = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "resultCode1001");
        // forward results for this request code to the registered callback
        if(requestCode == 5668){
            // Only request code 5668 is forwarded, to the callback registered under that code, if
            // there is one.
            ActivityResultCallback callback = ShareHelper.getService().getRegistry().getCallback(requestCode);
            if (callback != null) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (visible && currentFragment != null) {
            currentFragment.onHiddenChanged(true);
        }
        // This pairs with the registerReceiver call in onCreate; without it the receiver would
        // outlive this activity.
        unregisterReceiver(networkReceiver);
        StoneApp.removeActivity(this);
    }


    @Override
    public void onNetworkLost() {
        // On loss, the no-network screen opens over this one.
        startActivity(new Intent(this, NoNetworkActivity.class));
    }

    @Override
    public void onNetworkChanged(int netStatusCode) {
        // The page reloads only when isActivityCreated returns true, so a change during its setup
        // does not call loadData early.
        if(currentFragment!=null && currentFragment.isActivityCreated()){
            currentFragment.loadData();
            currentFragment.onExtraCleanup();
        }

    }

    private void loadCities() {

        // Reads the top-level cities, which are the rows with parentId 0.
        QueryBuilder<CityBean> builder = new QueryBuilder<CityBean>();
        builder.selection = "parentId=?";
        builder.selectionArgs = new String[] { "0" };

        List<CityBean> cityList = dbHelper.query(CityBean.class, builder);

        /**
         * check city list of database
         */
        if (cityList != null && cityList.size() != 34) {
            ApiRequests.getCities(new ApiClient<List<CityBean>>(this), 0, new CityListCallback(dbHelper, null));
        }


    }
}
