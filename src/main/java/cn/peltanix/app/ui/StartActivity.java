/*
 * Splash screen shown at launch. onCreate sends the activation request (first install only) and
 * the version, config, startup-ad and account requests through ApiClient loaders. It then fades in
 * either a cached ad image or the bundled loading drawable. Callback and helper classes outside
 * the activity read and change its private state through the static accessors, which take the
 * activity as their first argument. Version results come in through handleResult, which polls a
 * bounded number of times before it gives up and sets the offline flag.
 */
package cn.peltanix.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.AdvBean;
import cn.peltanix.app.bean.AppConfigBean;
import cn.peltanix.app.bean.VersionBean;
import cn.peltanix.app.net.task.ExecResult;

import com.luki.x.task.AsyncResult;
import com.luki.x.util.NetStatusUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import unnamed.AccountInfoCallback;
import unnamed.AdvImageCallback;
import unnamed.ApiClient;
import unnamed.AppConfigManager;
import unnamed.ConfigLoadCallback;
import unnamed.DelayedStartThread;
import unnamed.PushStatUtils;
import unnamed.FadeInListener;
import unnamed.FirstInstallCallback;
import unnamed.ImageClickListener;
import unnamed.Logger;
import unnamed.VersionResultHandler;
import unnamed.SharedPrefs;
import unnamed.ApiRequests;
import unnamed.UserSession;
import unnamed.VersionCheckCallback;

public class StartActivity extends Activity {

	private ApiClient<VersionBean> versionLoader;

	private ApiClient<String> stringLoader;

	private ApiClient<AppConfigBean> configLoader;

	private ApiClient<AdvBean> advLoader;

	private ApiClient.AsyncCallback<VersionBean> versionCallback;

	private ApiClient.AsyncCallback<String> stringCallback;

	private Context context;
	private ImageView splashImage;
	private File imageFile;
	private String imageKey;
	/**
	 * Counts calls to waitForVersionResult and is never reset, so it grows for the life of the
	 * activity.
	 */
	private int pollCount;
	/**
	 * requestDone is set to true when polling gives up, and offlineMode then records whether
	 * NetStatusUtils.b() returned false.
	 */
	private boolean requestDone, offlineMode;
	/**
	 * Fade-in duration in ms and the base of the polling limit. It is static, so once onCreate
	 * raises it to 3000 for a cached image, later instances in the same process also start with
	 * 3000.
	 */
	private static int splashDelay = 2000;

	private static final SharedPrefs prefs = SharedPrefs.getDefault();
	private static final ImageLoader imageLoader = ImageLoader.getInstance();
	private AppConfigBean appConfig = null;

	/**
	 * Static setter for use outside the class; like the other setters here, it returns the value
	 * it stored.
	 */
	public static AppConfigBean setAppConfig(StartActivity activity,
			AppConfigBean appConfig) {
		activity.appConfig = appConfig;
		return appConfig;
	}

	/**
	 * Entry point for each version result; it passes the result to the private polling method.
	 */
	public static void handleResult(StartActivity activity,
			AsyncResult<ExecResult<VersionBean>> asyncResult) {
		activity.waitForVersionResult(asyncResult);
	}

	public static boolean isRequestDone(StartActivity activity) {
		return activity.requestDone;
	}

	public static boolean setRequestDone(StartActivity activity,
			boolean requestDone) {
		activity.requestDone = requestDone;
		return requestDone;
	}

	public static SharedPrefs getPrefs() {
		return prefs;
	}

	public static Context getContext(StartActivity activity) {
		return activity.context;
	}

	public static ImageLoader getImageLoader() {
		return imageLoader;
	}

	public static ApiClient.AsyncCallback getVersionCallback(
			StartActivity activity) {
		return activity.versionCallback;
	}

	public static boolean isOfflineMode(StartActivity activity) {
		return activity.offlineMode;
	}

	/**
	 * Must run before onCreate sends any request, because the loaders and callbacks stay null
	 * until this point.
	 */
	protected void initLoaders() {
		versionLoader = new ApiClient<VersionBean>(this);
		configLoader = new ApiClient<AppConfigBean>(this);
		advLoader = new ApiClient<AdvBean>(this);
		stringLoader = new ApiClient<String>(this);

		versionCallback = new VersionCheckCallback(this, true);
		stringCallback = new FirstInstallCallback(this);
	}

	/**
	 * 返回键: 结束页面并退出进程 {@inheritDoc}
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and then ends the whole process, so the super call below only
		// matters for other keys.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			System.exit(0);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Loaders are created first because every request below needs them.
		initLoaders();
		// 第一次安装
		if (SharedPrefs.getDefault().get("isFirstInstall",
				Boolean.valueOf(true))) {
			// 提交激活
			ApiRequests.activateApp(stringLoader, stringCallback);
		}
		// 版本更新检测
		ApiRequests.getVersion(versionLoader, versionCallback);
		// 配置
		AppConfigManager.fetchAppConfig(configLoader, new ConfigLoadCallback(this));
		// 全屏显示
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_start);
		// 友盟在线配置
		MobclickAgent.updateOnlineConfig(this);
		StoneApp.addActivity(this);

		// 加载闪屏图片
		splashImage = (ImageView) findViewById(R.id.rl_start);
		// The key of the cached ad image is kept in preferences, with "xx" as the fallback when
		// none is stored. Whether the disk cache holds a file for that key decides between the ad
		// image and the plain loading drawable.
		imageKey = prefs.get("StartActivity_Image", "xx");
		imageFile = imageLoader.getDiskCache().get(imageKey);
		if (imageFile.exists()) {
			Logger.info("获取开机图片", "文件存在");
			splashImage.setImageResource(R.drawable.loading);
			// Set before fadeInView, which uses it as the animation duration, and before any
			// polling, whose limit is derived from it.
			splashDelay = 3000;
			splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageLoader.displayImage(imageKey, splashImage,
					new DisplayImageOptions.Builder()
							.bitmapConfig(Bitmap.Config.RGB_565)
							.cacheOnDisk(true).cacheInMemory(true).build());
			fadeInView(splashImage);
			// 图片点击事件
			splashImage.setOnClickListener(new ImageClickListener(this));
		} else {
			splashImage.setImageResource(R.drawable.loading);
			fadeInView(splashImage);
		}

		// 获取闪屏页广告图
		ApiRequests.getStartupAdv(advLoader, new AdvImageCallback(this));
		// 主动同步登录用户的账户信息
		if (UserSession.isLoggedIn() && NetStatusUtils.b()) {
			// Account sync runs only for a logged-in user, and only when NetStatusUtils.b() is
			// true.
			ApiRequests.getAccountInfo(new ApiClient<>(context),
					new AccountInfoCallback(this));
		}
	}

	/**
	 * Fades the view from fully transparent to opaque over splashDelay ms and keeps the final
	 * frame; the listener is attached to the animation.
	 */
	private void fadeInView(View v) {
		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setDuration(splashDelay);
		animation.setFillAfter(true);
		animation.setAnimationListener(new FadeInListener(this));
		v.startAnimation(animation);
	}

	@SuppressLint("HandlerLeak")
	private void waitForVersionResult(
			AsyncResult<ExecResult<VersionBean>> asyncResult) {
		pollCount++;
		Handler localHandler = new VersionResultHandler(this, asyncResult);

		// Gives up once the count exceeds (splashDelay / 500) * 2. With 2000 ms that limit is 8,
		// so the ninth call stops; with 3000 ms it is 12. On giving up, the handler gets message 0
		// at once instead of being handed to a new thread.
		if (pollCount > ((splashDelay / 500) * 2)) {
			requestDone = true;
			offlineMode = NetStatusUtils.b() ? false : true;
			localHandler.sendEmptyMessage(0);
			return;
		}
		// 延迟处理
		new DelayedStartThread(this, localHandler).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PushStatUtils.onResumeStat(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PushStatUtils.onPauseStat(this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests on the version, ad and config loaders before the activity goes
		// away.
		versionLoader.cancel();
		advLoader.cancel();
		configLoader.cancel();
		StoneApp.removeActivity(this);
	}

	@Override
	public Resources getResources() {
		// Resets a fresh Configuration to defaults, font scale 1 among them, and applies it on
		// every call, so text here ignores the user's system font-size setting.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

}
