/*
 * Tracks whether the screen is on: the constructor registers an inner receiver for the screen-on
 * and screen-off broadcasts, and that receiver updates the screenOn flag read by isScreenOn. The
 * flag starts false whatever the real state, so isScreenOn reports false until the first broadcast
 * arrives. The registered flag makes unregister do nothing when no receiver is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕状态观察者
 */
public class ScreenStateObserver {
	/**
	 * Log tag for the screen broadcast messages.
	 */
	private static String TAG = "NewScreenObserver";
	/** 屏幕状态：开启 | 关闭，默认为false */
	private boolean screenOn = false;
	/** 当前广播是否已经注册 */
	private boolean registered = false;
	private Context context;
	/** 屏幕广播接收器 */
	private ScreenReceiver receiver;

	/**
	 * Registers at once, so the context must be able to register receivers at construction; the
	 * receiver stays registered until unregister is called.
	 */
	public ScreenStateObserver(Context context) {
		this.context = context;
		receiver = new ScreenReceiver();
		// 注册广播
		register();
	}

	//注册广播
	public void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// Screen on and off broadcasts reach only receivers registered at runtime like this one.
		context.registerReceiver(receiver, filter);
		registered = true;
	}

	/**
	 * 注销广播
	 */
	public void unregister() {
		// Guard needed because unregisterReceiver throws IllegalArgumentException for a receiver
		// that is not registered.
		if (registered) {
			context.unregisterReceiver(receiver);
			registered = false;
		}
	}

	/**
	 * 判断是否亮屏
	 * 
	 * @return true|false
	 */
	public boolean isScreenOn() {
		return screenOn;
	}


	/**
	 * Lets callers override the flag; the next screen broadcast replaces it.
	 */
	public void setScreenOn(boolean screenOn) {
		this.screenOn = screenOn;
	}

	/**
	 * 屏幕广播接收器
	 */
	class ScreenReceiver extends BroadcastReceiver {
		private String action = null;

		private ScreenReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				// The inner receiver writes the outer observer's flag directly.
				screenOn = true;
				Logger.e(TAG, "屏幕开启");
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				screenOn = false;
				Logger.e(TAG, "屏幕关闭");
				
			}
		}
	}

}
