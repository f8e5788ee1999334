/*
 * Drives the gesture-lock screens under Robolectric. Each test stores an MD5 hash of a pattern
 * under SUDOKO_PWD, starts a screen and feeds it strokes through draw. It then checks the result
 * four ways: the hint text, whether the activity is finishing, the stored hash, and the next
 * intent the app started. The helpers chain: next takes the intent the application last started,
 * open turns it into a running activity of the class it names, and draw and hint act on that
 * activity. Every test is bracketed by TestApp.server() in setUp and StoneApp's exitApp in
 * tearDown.
 */
package cn.peltanix.app.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.StartActivity;
import cn.peltanix.app.ui.SudokuUnlockActivity;
import cn.peltanix.app.ui.fragment.ManagerGesturePassword;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppEnvironment;
import unnamed.Md5Util;
import unnamed.Navigator;
import unnamed.SharedPrefs;
import unnamed.UserSession;

/** L4 unlock at start, L5 set / change / clear the gesture password, and their pattern rules. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

	private Application app;
	/**
	 * The tests read and write the same store the lock screens use: a hash put here is the pattern
	 * the screen checks, and after a drawing the screen's saved hash is read back from it.
	 */
	private final SharedPrefs prefs = SharedPrefs.getDefault();

	@Before
	public void setUp() {
		TestApp.server();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		StoneApp.getInstance().exitApp();
	}

	/** Draws the points (1..9, row by row) on the unlock screen's pad, as a finger would. */
	static void draw(Activity activity, String points) {
		View pad = activity.findViewById(R.id.sudoku_unlock);
		// The pad is taken as a square of three cells on its shorter side, centred in the view.
		// For example, a 300 by 400 pad gives cells of 100 and a vertical margin of 50.
		float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length(); i++) {
			int p = points.charAt(i) - '0';
			// Point p falls in column (p-1)%3 and row (p-1)/3. On that 300 by 400 pad, p=5 gives x
			// = 0 + 100*1.5 = 150 and y = 50 + 100*1.5 = 200, the centre of the middle cell.
			float x = (pad.getWidth() - cell * 3) / 2 + cell * ((p - 1) % 3 + 0.5f);
			float y = (pad.getHeight() - cell * 3) / 2 + cell * ((p - 1) / 3 + 0.5f);
			// Only the first point is a press and the rest are moves, so all points form one
			// stroke. The UP sent after the last point is what ends the stroke.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
			if (i == points.length() - 1) {
				pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		// Lets queued work run before the caller reads the hint or the finishing state.
		TestApp.advance(10);
	}

	static String hint(Activity activity) {
		return ((TextView) activity.findViewById(R.id.sudoku_hint)).getText().toString();
	}

	/**
	 * Builds the class named in the intent's component with that same intent, so the screen gets
	 * the extras the app set. An unknown class fails the test as an AssertionError.
	 */
	private Activity open(Intent intent) {
		assertNotNull("nothing was started", intent);
		Class<? extends Activity> type;
		try {
			type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		TestApp.advance(100);
		return activity;
	}

	/**
	 * Robolectric removes the intent it returns, so each call sees a newer start. It returns null
	 * when none is pending, and the tests use that null to prove nothing was started.
	 */
	private Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void storedPatternUnlocksTheAppAtStartAndWrongOnesAreCounted() throws Exception {
		// These prefs, together with a stored pattern hash, are the state under which the splash
		// is expected to hand over to SudokuUnlockActivity.
		prefs.put("SLIDE_VERSION", AppEnvironment.versionCode);
		prefs.put("isFirstInstall", false);
		prefs.put("SUDOKO_PWD", Md5Util.md5("1235"));
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// A one-element array lets the lambda hand the found intent out, since locals a lambda
		// captures must be effectively final.
		Intent[] next = new Intent[1];
		// the splash goes on after its fade-in (looper time) and the version check (real time)
		TestApp.waitUntil(() -> {
			TestApp.advance(50);
			return (next[0] = next()) != null;
		});
		Intent intent = next[0];
		assertEquals(SudokuUnlockActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(start.isFinishing());
		Activity lock = open(intent);

		// Two wrong drawings in a row: the screen shows the error end hint and stays open.
		draw(lock, "1236");
		draw(lock, "98741");
		assertEquals(app.getString(R.string.sudoko_login_error_endhint), hint(lock));
		assertFalse(lock.isFinishing());
		// The fail count reads 2, one per wrong drawing.
		assertEquals(2, SudokuUnlockActivity.getAndIncrementFailCount((SudokuUnlockActivity) lock));
		assertNull(next());

		// The stored pattern finishes the lock screen and starts MainActivity.
		draw(lock, "1235");
		assertTrue(lock.isFinishing());
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void unlockScreenLeadsToChangingThenClearingThePattern() {
		prefs.put("SUDOKO_PWD", Md5Util.md5("1235"));
		// Starting from a bare activity with 3 gives an unlock screen whose sudoku_manager view
		// starts the manager page.
		Navigator.startSudokuUnlock(Robolectric.setupActivity(Activity.class), 3);
		Activity lock = open(next());
		lock.findViewById(R.id.sudoku_manager).performClick();
		Intent manage = next();
		// The _CLASS extra names the fragment, so one CommonActivity hosts the manager page. The
		// controller is kept so the page can be paused and resumed later.
		assertEquals(ManagerGesturePassword.class, manage.getSerializableExtra("_CLASS"));
		ActivityController<CommonActivity> controller = Robolectric.buildActivity(CommonActivity.class, manage).setup();
		CommonActivity manager = controller.get();
		// The switch starts checked because a pattern hash is stored.
		assertTrue(((CheckBox) manager.findViewById(R.id.manager_gesture_pwd_checked)).isChecked());

		// change: the old pattern first (a wrong one is refused), then the new one twice; turned
		// (recreated) meanwhile, the screen still asks for the old pattern
		manager.findViewById(R.id.manager_gesture_pwd_modify).performClick();
		// Recreating right after setup checks that the screen still expects the old pattern after
		// a configuration change.
		Activity change = Robolectric.buildActivity(SudokuUnlockActivity.class, next()).setup().recreate().get();
		TestApp.advance(100);
		// 7895 is not the stored pattern, so the text4 hint shows and nothing moves on.
		draw(change, "7895");
		assertEquals(app.getString(R.string.sudoko_draw_pwd_text4), hint(change));
		draw(change, "1235");
		draw(change, "14789");
		assertEquals(app.getString(R.string.sudoko_draw_pwd_text2), hint(change));
		draw(change, "14789");
		assertTrue(change.isFinishing());
		// The saved hash is now that of the new pattern, drawn twice.
		assertEquals(Md5Util.md5("14789"), prefs.get("SUDOKO_PWD", ""));
		assertNull("changing goes back, not to the main screen", next());

		// clear: the switch asks for the current pattern
		manager.findViewById(R.id.manager_gesture_pwd_checked).performClick();
		Activity clear = open(next());
		draw(clear, "1235");
		assertEquals(app.getString(R.string.sudoko_login_error_endhint), hint(clear));
		// The current pattern here is 14789, so drawing it clears the store to an empty string.
		// The earlier 1235 was refused.
		draw(clear, "14789");
		assertTrue(clear.isFinishing());
		assertEquals("", prefs.get("SUDOKO_PWD", ""));
		// The checks after this rely on the manager page reading the pref again on resume: the
		// switch unchecks and the modify entry becomes GONE.
		controller.pause().resume();
		assertFalse(((CheckBox) manager.findViewById(R.id.manager_gesture_pwd_checked)).isChecked());
		assertEquals(View.GONE, manager.findViewById(R.id.manager_gesture_pwd_modify).getVisibility());
	}

	@Test
	public void personalSwitchSetsAPatternOfFourPointsDrawnTwiceAlike() throws Exception {
		TestApp.login("13700004401");
		// With no stored pattern, the personal switch opens the screen that sets a new pattern.
		prefs.put("SUDOKO_PWD", "");
		Navigator.startPersonal(Robolectric.setupActivity(Activity.class));
		Activity personal = open(next());
		personal.findViewById(R.id.personal_gesture_pwd).performClick();
		Activity set = open(next());
		// Three points are refused with the less-than-four hint.
		draw(set, "123");
		assertEquals(app.getString(R.string.sudoko_draw_pwd_error_less_than_four), hint(set));
		// A second drawing that differs from the first is refused, and nothing is saved.
		draw(set, "1235");
		draw(set, "1236");
		assertEquals(app.getString(R.string.sudoko_draw_pwd_error_entered_pwd_differ), hint(set));
		assertEquals("", prefs.get("SUDOKO_PWD", ""));
		// after a mismatch the next drawing starts over
		draw(set, "1236");
		draw(set, "1236");
		assertTrue(set.isFinishing());
		assertEquals(Md5Util.md5("1236"), prefs.get("SUDOKO_PWD", ""));
		UserSession.logout();
	}
}
