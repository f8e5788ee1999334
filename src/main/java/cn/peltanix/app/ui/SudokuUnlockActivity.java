/*
 * Gesture-lock screen built around a SudokuView. An integer type, taken from saved state or intent
 * extras with 4 as the default, decides which hint, skip, manage and cancel controls are shown.
 * Gesture input and clicks on the skip and reset views go to listener classes outside this
 * activity. Those classes read and update its passwords, fail count, type and views through the
 * static accessors. The stored pattern is reread from preferences under "SUDOKO_PWD" on every load
 * and resume. A login-success receiver is registered in onCreate and unregistered in onDestroy.
 */
package cn.peltanix.app.ui;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.view.SudokuView;
import cn.peltanix.app.view.XImageView;

import com.umeng.analytics.MobclickAgent;

import unnamed.LoginSuccessReceiver;
import unnamed.Navigator;
import unnamed.SharedPrefs;
import unnamed.StatusBarHelper;
import unnamed.SudokuBackClickListener;
import unnamed.SudokuInputListener;
import unnamed.SudokuResetClickListener;
import unnamed.ToastUtils;
import unnamed.Logger;
import unnamed.PushStatUtils;
import unnamed.UserSession;

/**
 * 
 * Decription: 手势解锁通用Activity
 * 
 * SudokuUnlockActivity.java
 */
public class SudokuUnlockActivity extends ActionBarActivity implements
		View.OnClickListener {
	private static final String TAG = "SetSudokuUnlockActivity";
	/**
	 * True from the end of onCreate until onDestroy. It is static, so it reflects the latest
	 * instance rather than any particular one.
	 */
	public static boolean visible;
	private SharedPrefs prefs;
	/**
	 * Selects the layout and the back behaviour; bindViews handles 1 to 5 and leaves the views
	 * untouched for any other value.
	 */
	private int type;
	private TextView hintView, logoutView, managerView, cancelView;
	private SudokuView sudokuView;

	/**
	 * password is the saved pattern and is empty when none is stored; the first and second values
	 * are set from outside through the accessors.
	 */
	private String firstPassword, secondPassword, password = "";
	private String phone;
	private int failCount = 0;
	private boolean needLogin;
	/**
	 * Time of the last back press that showed the exit toast; 0 means there has been none yet.
	 */
	private long lastBackTime = 0;

	public static String getPassword(SudokuUnlockActivity activity) {
		return activity.password;
	}

	/**
	 * Post-increment: returns the count before this attempt, so the first call returns 0.
	 */
	public static int getAndIncrementFailCount(SudokuUnlockActivity activity) {
		return activity.failCount++;
	}

	public static int setType(SudokuUnlockActivity activity, int type) {
		activity.type = type;
		return type;
	}

	public static TextView getHintView(SudokuUnlockActivity activity) {
		return activity.hintView;
	}

	public static String setFirstPassword(SudokuUnlockActivity activity,
			String firstPassword) {
		activity.firstPassword = firstPassword;
		return firstPassword;
	}

	public static SudokuView getSudokuView(SudokuUnlockActivity activity) {
		return activity.sudokuView;
	}

	public static String setSecondPassword(SudokuUnlockActivity activity,
			String secondPassword) {
		activity.secondPassword = secondPassword;
		return secondPassword;
	}

	public static int getType(SudokuUnlockActivity activity) {
		return activity.type;
	}

	public static String getFirstPassword(SudokuUnlockActivity activity) {
		return activity.firstPassword;
	}

	public static TextView getManagerView(SudokuUnlockActivity activity) {
		return activity.managerView;
	}

	public static String getSecondPassword(SudokuUnlockActivity activity) {
		return activity.secondPassword;
	}

	public static SharedPrefs getPrefs(SudokuUnlockActivity activity) {
		return activity.prefs;
	}

	public static boolean isNeedLogin(SudokuUnlockActivity activity) {
		return activity.needLogin;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the type lets loadArguments restore the same mode after the activity is
		// recreated, since it prefers the saved bundle over intent extras.
		outState.putInt("_TYPE", type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		// 注册
		registerLoginReceiver();
		setContentView(R.layout.activity_sudoku_unlock);
		// 沉浸顶部
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		StatusBarHelper statusBarHelper = new StatusBarHelper(this);
		statusBarHelper.setStatusBarEnabled(true);
		statusBarHelper.setStatusBarColor(android.R.color.transparent);

		phone = UserSession.getPhone();
		prefs = SharedPrefs.getDefault();

		// Every opening of this screen sets the IS_FIRST flag to false.
		prefs.put("IS_FIRST", false);

		// Reads the type and finds the views before bindListeners runs, since bindListeners needs
		// sudokuView, logoutView and managerView to be non-null.
		loadArguments(getIntent(), savedInstanceState);
		bindListeners();
		visible = true;
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * 读取解锁类型并初始化界面
	 */
	private void loadArguments(Intent intent, Bundle savedInstanceState) {
		// A saved bundle wins over the intent, so a restored activity keeps its saved type;
		// onNewIntent passes null so that the new intent's extras are used.
		Bundle bundle = (savedInstanceState == null) ? intent.getExtras()
				: savedInstanceState;
		type = bundle.getInt("_TYPE", 4);
		// 获取设置密码
		password = prefs.get("SUDOKO_PWD", "");
		// needLogin is reset on every load and set to true only for type 2.
		needLogin = false;
		if (type == 2) {
			needLogin = true;
		} else if (type == 5) {
		}
		bindViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadArguments(intent, null);
	}

	private void bindViews() {
		sudokuView = (SudokuView) findViewById(R.id.sudoku_unlock);
		hintView = (TextView) findViewById(R.id.sudoku_hint);
		logoutView = (TextView) findViewById(R.id.sudoku_logout);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		managerView = (TextView) findViewById(R.id.sudoku_manager);
		cancelView.setOnClickListener(this);
		XImageView avatarView = (XImageView) findViewById(R.id.sudoku_icon);
		// The avatar URL is set only for a logged-in user; otherwise the view keeps what the
		// layout gives it.
		if (UserSession.isLoggedIn()) {
			avatarView.setImageURL(UserSession.getAvatarUrl());
		}

		// Each case sets its own texts and visibilities. Only type 5 hides the skip and manage
		// views and shows cancel, and only type 1 relabels the skip view and clears the manage
		// text.
		switch (type) {
		case 1:
			// 第一次启动设置密码
			Logger.info(TAG, "第一次启动设置密码");
			hintView.setText(R.string.sudoko_draw_pwd_text1);
			hintView.setVisibility(View.VISIBLE);
			logoutView.setText("跳过");
			logoutView.setVisibility(View.VISIBLE);
			managerView.setText("");
			managerView.setVisibility(View.VISIBLE);
			break;
		case 2:
			hintView.setText(R.string.sudoko_draw_pwd_text3);
			hintView.setVisibility(View.VISIBLE);
			logoutView.setVisibility(View.GONE);
			managerView.setText("");
			managerView.setVisibility(View.VISIBLE);
			break;
		case 3:
			hintView.setText(R.string.sudoko_draw_pwd_text1);
			hintView.setVisibility(View.VISIBLE);
			logoutView.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(phone)) {
			}
			managerView.setVisibility(View.VISIBLE);
			break;
		case 4:
			hintView.setText(R.string.sudoko_draw_pwd_text1);
			hintView.setVisibility(View.VISIBLE);
			logoutView.setVisibility(View.VISIBLE);
			managerView.setVisibility(View.VISIBLE);
			break;
		case 5:
			hintView.setText(R.string.sudoko_draw_pwd_text1);
			hintView.setVisibility(View.VISIBLE);
			logoutView.setVisibility(View.GONE);
			managerView.setVisibility(View.GONE);
			cancelView.setVisibility(View.VISIBLE);

			break;
		}
	}

	private void bindListeners() {
		// Called once, from onCreate. onNewIntent finds the views again but does not reattach
		// listeners, which stay on the views found earlier.
		sudokuView.setOnLockFinishListener(new SudokuInputListener(this));
		logoutView.setOnClickListener(new SudokuBackClickListener(this));
		managerView.setOnClickListener(new SudokuResetClickListener(this));
	}

	/**
	 * Types 3 and 4 need two back presses within 2000 ms to reach StoneApp.exitApp(). A press at 0 ms
	 * shows the toast, one at 1500 ms goes through, and one at 2500 ms shows the toast again and
	 * restarts the window. Other types just finish, and type 1 opens the main screen first.
	 */
	@Override
	public void onBackPressed() {
		if (type == 4 || type == 3) {
			long now = System.currentTimeMillis();
			if (now - lastBackTime < 2000) {
				StoneApp.getInstance().exitApp();
			} else {
				ToastUtils.showShort("再按一次退出应用");
				lastBackTime = now;
			}
		} else {
			Logger.error(TAG, "finish");
			if (type == 1) {
				Navigator.startMain(this);
			}
			finish();
		}
	}

	// ======================================================广播接收器======================================================
	BroadcastReceiver loginReceiver = new LoginSuccessReceiver(this);

	private void registerLoginReceiver() {
		// Receives only broadcasts with the login-success action below.
		registerReceiver(loginReceiver, new IntentFilter(
				"cn.peltanix.app.login.success"));
	}

	private void unregisterLoginReceiver() {
		unregisterReceiver(loginReceiver);
	}

	// ======================================================Lifecircle======================================================

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销接受登录成功广播注册
		unregisterLoginReceiver();
		// Cleared here so the static flag stops reporting this screen once it is destroyed.
		visible = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		PushStatUtils.onResumeStat(this);
		MobclickAgent.onResume(this);
		// Reread on every resume so a pattern set or cleared elsewhere takes effect. Types 3 and 4
		// need a pattern, so with none stored they go straight to the main screen and close this
		// one.
		password = prefs.get("SUDOKO_PWD", "");

		if (type == 4 || type == 3) {
			if (TextUtils.isEmpty(password)) {
				Navigator.startMain(this);
				finish();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		PushStatUtils.onPauseStat(this);
		MobclickAgent.onPause(this);
	}

	@Override
	public Resources getResources() {
		// Applies default configuration values, font scale 1 among them, on every call, so the
		// gesture screen's text ignores the system font-size setting.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	@Override
	public void onClick(View v) {
		// Only the cancel view is routed here. bindViews makes it visible only for type 5; the
		// other types leave it as the layout defines it.
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		}
	}
}
