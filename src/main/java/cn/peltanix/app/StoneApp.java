/*
 * Sets up app-wide services in a fixed order in onCreate and keeps a static list of open
 * activities, the newest last. Every access to the list is synchronized on it, so activities can
 * be added, removed, looked up and finished from any thread. getCurrentContext falls back to the
 * application when the list is empty.
 */
package cn.peltanix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.luki.x.XParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigManager;
import unnamed.AppConstants;
import unnamed.AppHolder;
import unnamed.AppEnvironment;
import unnamed.AppStateListener;
import unnamed.CrashHandler;
import unnamed.DatabaseHelper;
import unnamed.Insets;
import unnamed.ForegroundTracker;
import unnamed.UserSession;

/**
 * The application: keeps the stack of open activities, sets up the image loader, the crash
 * handler, the app configuration and the saved session.
 */
public class StoneApp extends Application {

	private static StoneApp instance;

	/** Open activities, the newest last. */
	private static final List<Activity> activities = new ArrayList<Activity>();

	private AppConfigManager appConfigManager;

	/** The activity popup from the app config: top = position, right = id, bottom = max times. */
	public Insets activityPopupInfo;

	public static StoneApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, because getInstance and getAppContext read it; getAppContext can't be used
		// before this line runs.
		instance = this;
		AppHolder.init(this);
		CrashHandler.getInstance().init(this);
		AppEnvironment.init(this);
		// images loaded without options (the startup ad) are kept on disk, where the next start looks;
		// the app's image hosts are fixed in its code: the image.url setting says where they are
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheOnDisk(true).build())
				.imageDownloader(new BaseImageDownloader(this) {
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						// The scheme, host and following slash are cut off, and the rest of the
						// path is put after AppConstants.IMAGE_URL. A URI that doesn't match the
						// pattern is fetched unchanged.
						return super.getStreamFromNetwork(imageUri.replaceFirst("^https?://[^/]+/", AppConstants.IMAGE_URL), extra);
					}
				}).build());
		XParser.INSTANCE.init(this);
		// The database helper is handed to XParser only after XParser's init.
		XParser.INSTANCE.setDBHelper(new DatabaseHelper(this));
		appConfigManager = new AppConfigManager(this);
		// From here on the tracker receives every activity's lifecycle events.
		registerActivityLifecycleCallbacks(new ForegroundTracker(new AppStateListener(this)));
		UserSession.load();
	}

	public AppConfigManager getAppConfigManager() {
		return appConfigManager;
	}

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	/** The top activity, or the application when none is open. */
	public static Context getCurrentContext() {
		Activity activity = getCurrentActivity();
		return activity != null ? activity : getAppContext();
	}

	public static Activity getCurrentActivity() {
		synchronized (activities) {
			// The last entry is the top; an empty list gives null.
			return activities.isEmpty() ? null : activities.get(activities.size() - 1);
		}
	}

	/** Puts the activity on top of the stack. */
	public static void addActivity(Activity activity) {
		synchronized (activities) {
			// Removing first keeps each activity in the list once and moves it to the top: [A, B]
			// with A added becomes [B, A].
			activities.remove(activity);
			activities.add(activity);
		}
	}

	public static void removeActivity(Activity activity) {
		synchronized (activities) {
			activities.remove(activity);
		}
	}

	/** The newest open activity whose class has this simple name, or null. */
	public static Activity findActivity(String simpleName) {
		synchronized (activities) {
			// Walked from the end, so the newest of several activities of one class is returned.
			for (int i = activities.size() - 1; i >= 0; i--) {
				Activity activity = activities.get(i);
				if (activity.getClass().getSimpleName().equals(simpleName)) {
					return activity;
				}
			}
		}
		return null;
	}

	/** Leaves the app: every open activity is finished. */
	public void exitApp() {
		List<Activity> open;
		synchronized (activities) {
			// The list is copied and cleared under the lock and the activities are finished
			// outside it, so any removeActivity calls made while finishing don't change the list
			// being walked.
			open = new ArrayList<Activity>(activities);
			activities.clear();
		}
		for (Activity activity : open) {
			activity.finish();
		}
	}
}
