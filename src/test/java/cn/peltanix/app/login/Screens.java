/*
 * Static helpers shared by the login-area tests. next turns the latest started intent into a
 * running CommonActivity. atHour shifts the default time zone so that code reading the local clock
 * sees a chosen hour.
 */
package cn.peltanix.app.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.peltanix.app.CommonActivity;

import java.util.TimeZone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Support for this area's tests: opening the screen the app last started, the clock's hour, the server. */
final class Screens {

	private Screens() {
	}

	/** Builds the CommonActivity (or other activity) the app just started from the application. */
	static Activity next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return next(intent);
	}

	/**
	 * Always builds CommonActivity, whatever class the intent names, so it suits only intents
	 * aimed at that host.
	 */
	static Activity next(Intent intent) {
		return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
	}

	/** Sets the default time zone so that the local hour is now the given one; returns the old zone. */
	static TimeZone atHour(int hour) {
		TimeZone old = TimeZone.getDefault();
		// Current hour in UTC, from 0 to 23.
		int utc = (int) (System.currentTimeMillis() / 3600000L % 24);
		// The needed offset, brought into -11..12. For hour 12 at 22 UTC: (12-22)%24 = -10, then
		// +24 = 14, then %24 = 14. Since 14 > 12 it becomes -10, and 22 - 10 = 12.
		int offset = ((hour - utc) % 24 + 24) % 24;
		if (offset > 12) {
			offset -= 24;
		}
		// %+03d gives a sign and two digits, such as GMT-10:00 or GMT+07:00.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
		return old;
	}
}
