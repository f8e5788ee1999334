/*
 * Receives push broadcasts, logs each one with its extras, and branches on the intent action. A
 * custom message and an opened notification both go through openMessage. It parses the JSON in the
 * extras into an ActionTools and puts it under "_DATA" on an intent for MainActivity, whose
 * handleIntentData runs it. A message becomes a notification, while an opened notification starts
 * the activity at once. Any exception, such as a null bundle or JSON that cannot be parsed, is
 * caught in onReceive and only logged.
 */
package cn.peltanix.app.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.peltanix.app.extra.ActionTools;
import cn.peltanix.app.ui.MainActivity;

import com.google.gson.Gson;

import unnamed.PushStatUtils;
import unnamed.JPushActionType;
import unnamed.Logger;
import unnamed.NotificationHelper;

public class MyJPushReceiver extends BroadcastReceiver
{
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			Bundle bundle = intent.getExtras();
			Logger.info(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));
			if (PushStatUtils.ACTION_REGISTRATION_ID.equals(intent.getAction()))
			{
				String regId = bundle.getString(PushStatUtils.EXTRA_REGISTRATION_ID);
				Logger.info(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			}
			else if (PushStatUtils.ACTION_MESSAGE_RECEIVED.equals(intent
					.getAction()))
			{
				Logger.info(TAG, "[MyReceiver] 接收到推送下来的自定义消息: "
						+ bundle.getString(PushStatUtils.EXTRA_MESSAGE));
				// A custom message becomes a local notification, and tapping it delivers the
				// parsed action to MainActivity.
				openMessage(context, bundle, TYPE_NOTIFICATION);
			}
			else if (PushStatUtils.ACTION_NOTIFICATION_RECEIVED
					.equals(intent.getAction()))
			{
				Logger.info(TAG, "[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle
						.getInt(PushStatUtils.EXTRA_NOTIFICATION_ID);
				Logger.info(TAG, "[MyReceiver] 接收到推送下来的通知的ID: "
						+ notifactionId);

			}
			else if (PushStatUtils.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()))
			{
				Logger.info(TAG, "[MyReceiver] 用户点击打开了通知");
				// Tapping a notification starts MainActivity directly with the parsed action.
				openMessage(context, bundle, TYPE_ACTIVITY);

			}
			else if (PushStatUtils.ACTION_RICHPUSH_CALLBACK.equals(intent
					.getAction()))
			{
				Logger.info(TAG,"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
						+ bundle.getString(PushStatUtils.EXTRA_EXTRAS));

			}
			else if (PushStatUtils.ACTION_CONNECTION_CHANGE.equals(intent
					.getAction()))
			{
				boolean connected = intent.getBooleanExtra(
						PushStatUtils.EXTRA_CONNECTION_CHANGE, false);
				Logger.debug(TAG,"[MyReceiver]" + intent.getAction()
						+ " connected state change to " + connected);
			}
			else
			{
				Logger.info(TAG, "[MyReceiver] Unhandled intent - "
						+ intent.getAction());
			}
		}
		catch (Exception e)
		{
			Logger.error(TAG, e);
		}

	}

	/**
	 * These values choose what openMessage does with the built intent: start it now or wrap it in
	 * a notification.
	 */
	private static final int TYPE_ACTIVITY = 1;
	private static final int TYPE_NOTIFICATION = 2;

	private void openMessage(Context context, Bundle bundle, int type){
		String data = bundle.getString(PushStatUtils.EXTRA_EXTRAS);

		Gson gson = new Gson();
		// Gson returns null for null data, so a message without extras fails at tools.title below
		// with a NullPointerException, which onReceive catches.
		ActionTools tools = gson.fromJson(data, new JPushActionType(this).getType());
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("_DATA", tools);
		// A receiver's context is not an activity, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pending = PendingIntent.getActivity(context, NotificationHelper.nextId//请求码: the notification's id
				,intent, PendingIntent.FLAG_UPDATE_CURRENT);
		String title = tools.title;
		String text = tools.text;
		String contentTxt = tools.content;

		if (pending != null) {

			if (type == TYPE_ACTIVITY) {
				// CLEAR_TOP is added after the pending intent was built, so it affects only this
				// direct start.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			} else if (type == TYPE_NOTIFICATION) {
				NotificationHelper.showNotification(context, title, text, contentTxt, pending);
			}
		}
	}

	// 打印所有的 intent extra 数据
	private static String extrasToString(Bundle bundle)
	{
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet())
		{
			// The notification id and the connection state get their own typed getters because
			// getString returns null for values that are not strings.
			if (key.equals(PushStatUtils.EXTRA_NOTIFICATION_ID))
			{
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getInt(key));
			}
			else if (key.equals(PushStatUtils.EXTRA_CONNECTION_CHANGE))
			{
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getBoolean(key));
			}
			else
			{
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
