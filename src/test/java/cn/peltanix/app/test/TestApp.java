package cn.peltanix.app.test;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.peltanix.app.bean.LoginInfoBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import unnamed.UserSession;

/** Test support: the backend stand-in for the whole test run, and waiting on the main looper. */
public final class TestApp {

	private static BackendServer server;
	private static volatile Throwable crash;

	private TestApp() {
	}

	/** Starts the server once and points the app's api.url setting at it. */
	public static synchronized BackendServer server() {
		// The app's CrashHandler ends the process on a crash off the main thread; under test the
		// crash is kept and fails the test that waits instead.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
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
		String base = "http://127.0.0.1:" + server().port() + "/";
		call(base + "user/smsCode?mobile=" + mobile);
		String reply = call(base + "user/login?mobile=" + mobile + "&mobileAuthCode="
				+ server.lastCodeSentTo(mobile));
		LoginInfoBean info = new Gson().fromJson(
				new Gson().fromJson(reply, JsonObject.class).get("result"), LoginInfoBean.class);
		UserSession.saveLoginInfo(info);
		UserSession.setPhone(mobile);
	}

	private static String call(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Runs the main looper (requests answer on other threads) until the condition holds, at most 10 s. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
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
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Moves the main looper's clock on, running what falls due. */
	public static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}
}
