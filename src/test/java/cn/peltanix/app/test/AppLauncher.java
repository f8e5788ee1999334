/*
 * Walks the start sequence screen by screen, for a person to look at rather than to assert on.
 * Each pass builds the activity for the current intent and lets it run briefly. It saves a PNG of
 * its window, then looks for the intent of the next screen. The splash moves on by itself,
 * swipeThrough drives the guide, and reaching MainActivity ends the walk. Both save overloads draw
 * through draw, which feeds the window the looper clock's time so animations render as of that
 * clock.
 */
package cn.peltanix.app.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.peltanix.app.R;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.ScreenSlideActivity;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConstants;

/**
 * The app's start command (README): starts the manifest's launcher activity and follows the start
 * sequence the way the app goes, printing each screen it reaches and saving a screenshot of it under
 * target/screens/. Run on demand: mvn -B test -Dtest=AppLauncher [-Dapi.url=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		// With api.url given on the command line the run talks to that server; otherwise the local
		// server starts and server() sets api.url to it.
		if (System.getProperty("api.url") == null) {
			TestApp.server();
		}
		// Printed so the run's output shows which server the app was set to call.
		System.out.println("[app] server: " + AppConstants.DEFAULT_API_URL);
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// screen numbers the saved files and also caps the walk at six screens, so a sequence that
		// loops back cannot run forever.
		for (int screen = 1; intent != null && screen <= 6; screen++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			TestApp.advance(1500); // the splash fades in over 2 s
			save(activity, screen);
			// Cleared so that only a newly started activity, found below, carries the loop on; if
			// none turns up the walk ends.
			intent = null;
			if (activity instanceof MainActivity) { // the end of the start sequence
				// MainActivity may open another screen by itself; that intent is printed but not
				// followed.
				TestApp.advance(1000);
				Intent next = shadowOf(app).getNextStartedActivity();
				if (next != null) {
					System.out.println("[app] " + activity.getClass().getSimpleName() + " then opened "
							+ next.getComponent().getShortClassName() + " " + next.getExtras());
				}
				break;
			}
			// The guide waits for a swipe and a tap, so it is driven here instead of waited on.
			if (activity instanceof ScreenSlideActivity) {
				intent = swipeThrough((ScreenSlideActivity) activity, screen);
			}
			// the screen leads on by itself (the splash, on the server's answers) or waits for the user
			for (int i = 0; i < 60 && intent == null && !activity.isFinishing(); i++) {
				// Each round gives background threads 50 ms of real time to answer and moves the
				// looper 250 ms, so 60 rounds allow up to 15 s of looper time; the loop stops
				// early on an intent or when the activity finishes.
				Thread.sleep(50);
				TestApp.advance(250);
				intent = shadowOf(app).getNextStartedActivity();
			}
			if (intent == null) {
				// An activity that finished in the same step that started the next screen leaves
				// its intent here; one more look picks it up.
				intent = shadowOf(app).getNextStartedActivity();
			}
		}
	}

	/** The user swipes to the guide's last page and taps it to enter the app. */
	private static Intent swipeThrough(ScreenSlideActivity activity, int screen) throws Exception {
		ViewPager pager = activity.findViewById(R.id.pager);
		for (int page = 1; page < pager.getAdapter().getCount(); page++) {
			// Starts at page 1 because page 0 shows on open; a smooth scroll only moves as frames
			// are drawn, so 40 frames 25 ms apart give each page 1 s of clock.
			pager.setCurrentItem(page, true);
			for (int frame = 0; frame < 40; frame++) { // the pager scrolls as it is drawn
				// A 1x1 bitmap is enough, since only the drawing pass matters here, not the
				// pixels.
				draw(activity, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
				TestApp.advance(25);
			}
		}
		// The "-last" suffix keeps this shot from overwriting the guide's first screenshot, which
		// has the same screen number.
		save(activity, screen, "-last");
		View image = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// The child whose left edge sits at the pager's scroll offset is the page on screen,
			// so its image is the one tapped.
			if (child.getLeft() == pager.getScrollX()) {
				image = child.findViewById(R.id.image);
			}
		}
		System.out.println("[app] guide: last page " + (pager.getCurrentItem() + 1) + " of "
				+ pager.getAdapter().getCount() + ", tap to enter");
		image.performClick();
		// Lets the click's work run before the started intent is read.
		TestApp.advance(500);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Draws the window as a frame at the looper clock's time (animations and scrolls follow it). */
	private static void draw(Activity activity, Bitmap bitmap) {
		View root = activity.getWindow().getDecorView();
		// Drawing takes its animation time from the attach info's mDrawingTime; setting it to
		// SystemClock.uptimeMillis, which follows the looper clock under Robolectric, makes
		// scrolls and fades advance with advance().
		ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
				SystemClock.uptimeMillis());
		root.draw(new Canvas(bitmap));
	}

	private static void save(Activity activity, int screen) throws Exception {
		save(activity, screen, "");
	}

	private static void save(Activity activity, int screen, String suffix) throws Exception {
		View root = activity.getWindow().getDecorView();
		String name = activity.getClass().getSimpleName();
		File dir = new File("target/screens");
		dir.mkdirs();
		// Screen 2 with suffix "-last" gives 02-ScreenSlideActivity-last.png; two digits keep the
		// files in walk order.
		File file = new File(dir, String.format("%02d-%s%s.png", screen, name, suffix));
		// A window not yet laid out reports a width or height of 0, which Bitmap.createBitmap
		// rejects, so each side is at least 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		draw(activity, bitmap);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("[app] screen " + screen + ": " + name + suffix + " -> " + file.getPath());
	}
}
