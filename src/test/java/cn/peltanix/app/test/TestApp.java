/*
 * Shared static helpers for the whole test run. They hold one BackendServer, a crash captured from
 * background threads, and ways to drive Robolectric's main looper. waitUntil is the core: it idles
 * the looper, rethrows any captured crash and polls a condition until a 10 s deadline. settle
 * waits through it until the thread pools and looper stay quiet, and logout settles on both sides
 * of ending the session, then stops timers, so nothing from one test runs into the next.
 */
package cn.peltanix.app.test;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.peltanix.app.bean.LoginInfoBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luki.x.task.base.AsyncTask;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import unnamed.AppConstants;
import unnamed.UserSession;

/** Test support: the backend stand-in for the whole test run, and waiting on the main looper. */
public final class TestApp {

	/**
	 * Static, so every test class in the JVM shares one server and its data; tests keep apart by
	 * using different phone numbers.
	 */
	private static BackendServer server;
	/**
	 * Volatile because a background thread writes it while the test thread reads it in waitUntil.
	 */
	private static volatile Throwable crash;

	private TestApp() {
	}

	/** Starts the server once and points the app's api.url setting at it. */
	public static synchronized BackendServer server() {
		// The app's CrashHandler ends the process on a crash off the main thread; under test the
		// crash is kept and fails the test that waits instead.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
		// The URL is built from port() rather than the 0 passed to start. Only the system property
		// is set, so server() has to run before the app reads api.url.
		if (server == null) {
			server = BackendServer.start(0);
			System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
		}
		return server;
	}

	/**
	 * Signs a user in on the server with the code it logs (the login screen's own job has its
	 * test; other jobs start from a signed-in user) and keeps the session the way the app does.
	 */
	public static void login(String mobile) throws Exception {
		// Asking for a code first gives the server a code to log, which lastCodeSentTo reads back
		// for the login request.
		request("user/smsCode?mobile=" + mobile);
		String reply = request("user/login?mobile=" + mobile + "&mobileAuthCode="
				+ server.lastCodeSentTo(mobile));
		// The reply is parsed twice: first as a JsonObject to take its "result" member, then that
		// member into a LoginInfoBean.
		LoginInfoBean info = new Gson().fromJson(
				new Gson().fromJson(reply, JsonObject.class).get("result"), LoginInfoBean.class);
		UserSession.saveLoginInfo(info);
		UserSession.setPhone(mobile);
	}

	/** A GET of a path (with its query) on the server, as another client would send it; the reply's body. */
	public static String request(String pathAndQuery) throws Exception {
		// Goes through server() so the server is running and its port known; no token is added
		// here, callers append one if the path needs it.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server().port() + "/"
				+ pathAndQuery).openConnection();
		try (InputStream in = connection.getInputStream()) {
			// The whole body is read as UTF-8; an error status makes getInputStream throw an
			// IOException, which fails the caller.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Runs the main looper (requests answer on other threads) until the condition holds, at most 10 s. */
	public static void waitUntil(BooleanSupplier condition) {
		// The deadline is wall-clock time: idle() runs only what is already due and never moves
		// the looper clock.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			// The crash is checked before the condition, so a background failure fails the test
			// even when the condition already holds; it is cleared so the next wait is not failed
			// by it.
			if (crash != null) {
				Throwable e = crash;
				crash = null;
				throw new AssertionError("a background thread crashed", e);
			}
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				// The 10 ms real sleep gives request threads time to finish between polls.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Waits until every request the app sent has been answered and the answer handled on the main
	 * looper (an answer may send another request), so that no late answer of a test reaches the next.
	 */
	public static void settle() {
		ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.b;
		ThreadPoolExecutor background = (ThreadPoolExecutor) AppConstants.THREAD_POOL;
		// A one-slot array lets the lambda keep its count across polls.
		int[] quiet = {0};
		// quiet on three looks in a row: a request handed to a pool thread a moment ago shows as running
		waitUntil(() -> {
			boolean idle = requests.getActiveCount() == 0 && background.getActiveCount() == 0
					&& shadowOf(Looper.getMainLooper()).isIdle();
			// A single busy look resets the count: idle, idle, busy, idle still needs two more
			// idle looks.
			quiet[0] = idle ? quiet[0] + 1 : 0;
			return quiet[0] >= 3;
		});
	}

	/** Ends the session once the test's requests are answered, then waits for the log-out's own answer. */
	public static void logout() {
		// Settling first keeps a late answer to the test's own requests from arriving after the
		// session has ended; the second settle waits for the log-out request.
		settle();
		UserSession.logout();
		settle();
		stopTimers();
	}

	/**
	 * Cancels the app's timers left running, as Timer.cancel does, and runs what they posted. A
	 * countdown's timer ticks into the main looper until its start time; a tick that reached the
	 * next test's start would update a view of this test while Robolectric sets up the next one.
	 * Their threads (the unnamed "Timer-" ones; java.util is opened to the tests in pom.xml) are
	 * reached by reflection, as the app keeps no list of its countdowns.
	 */
	public static void stopTimers() {
		// Every live thread is scanned and only java.util.TimerThread instances named "Timer-…"
		// are touched.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!thread.getClass().getName().equals("java.util.TimerThread") || !thread.getName().startsWith("Timer-")) {
				continue;
			}
			try {
				Field queueField = thread.getClass().getDeclaredField("queue");
				Field scheduling = thread.getClass().getDeclaredField("newTasksMayBeScheduled");
				queueField.setAccessible(true);
				scheduling.setAccessible(true);
				Object queue = queueField.get(thread);
				Method clear = queue.getClass().getDeclaredMethod("clear");
				clear.setAccessible(true);
				synchronized (queue) {
					// The timer thread waits on its queue. Under the queue's lock the flag is
					// cleared and the queue emptied, and notify wakes the thread, which finds
					// nothing to run and ends.
					scheduling.setBoolean(thread, false);
					clear.invoke(queue);
					queue.notify();
				}
				// a tick running now may still post; the thread ends after it
				thread.join(1000);
			} catch (ReflectiveOperationException | InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Runs whatever the last ticks posted, before the next test sets up.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Moves the main looper's clock on, running what falls due. */
	public static void advance(long millis) {
		// idleFor moves the paused looper's clock by the given span and runs each task due within
		// it, in time order.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}
}
