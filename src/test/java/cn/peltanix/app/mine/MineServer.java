/*
 * Shared helpers let the mine-area tests make requests as the signed-in user, move money in and
 * invest through the backend endpoints, and turn the activity start the app queued into a running
 * screen. call() is the base for the others. fund() chains recharge, SMS code and confirm by the
 * rechargeNo the first step returns, and buy() invests from the wallet. nextIntent() and next()
 * consume Robolectric's queue of started activities, so each queued start can be read only once.
 * find() searches a fragment tree for the first fragment of a type.
 */
package cn.peltanix.app.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.peltanix.app.test.TestApp;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URLEncoder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;
import unnamed.UserSession;

/** Test support for the mine area: server calls as the signed-in user, money in, and the next screen. */
final class MineServer {

	private MineServer() {
	}

	/** Calls the server with the session's token; returns the envelope. */
	static JsonObject call(String path, String... keysAndValues) throws Exception {
		// Every request carries the session token first, followed by the extra pairs.
		StringBuilder url = new StringBuilder(path + "?token=" + UserSession.getTokenOrEmpty());
		// keysAndValues alternates key and value, so i steps by 2; an odd count throws
		// ArrayIndexOutOfBoundsException. Only values are URL-encoded, in UTF-8, so keys must
		// already be URL-safe.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			url.append('&').append(keysAndValues[i]).append('=')
					.append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
		}
		// The raw response text is parsed into a JsonObject; callers read result from it.
		return new Gson().fromJson(TestApp.request(url.toString()), JsonObject.class);
	}

	/** Moves money from a new bank card into the signed-in user's wallet (the bank set paid for this call only). */
	static void fund(String amount) throws Exception {
		// result.rechargeNo from this first step ties the SMS and confirm calls to the same
		// recharge.
		String no = call("trade/wallet/recharge", "payWay", "4", "amount", amount, "bankCardNo", "6222020000000001",
				"realName", "张三", "cardNo", "110101199001011234", "mobile", UserSession.getPhone())
				.getAsJsonObject("result").get("rechargeNo").getAsString();
		call("trade/wallet/recharge/smsCode", "payWay", "4", "rechargeNo", no, "mobile", UserSession.getPhone());
		// Only the confirm call runs with the bank set to paid, using the code the server last
		// sent for this recharge. finally resets the flag even when confirm throws, so later calls
		// see the unpaid state.
		BackendServer.setBankPaid(true);
		try {
			call("trade/wallet/recharge/confirm", "payWay", "4", "rechargeNo", no,
					"code", TestApp.server().lastCodeSentTo(no));
		} finally {
			BackendServer.setBankPaid(false);
		}
	}

	/** Buys a project from the wallet balance. */
	static void buy(long projectId, long amount) throws Exception {
		call("trade/project/invest", "pId", String.valueOf(projectId), "payWay", "3",
				"amount", String.valueOf(amount), "mobile", UserSession.getPhone());
	}

	/** The screen the app asked for last (a Navigator Intent). */
	static Intent nextIntent() {
		// getNextStartedActivity removes the intent it returns, so a second call gives the
		// following start, or null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the screen the app asked for last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next() throws Exception {
		Intent intent = nextIntent();
		// The class comes from the intent's component name. Because the cast is unchecked, a wrong
		// T shows up as a ClassCastException at the caller. setup() takes the activity through
		// create, start and resume.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The fragment of a type on a screen, nested ones included. */
	static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
		// A null fragment list counts as having no fragments.
		if (manager.getFragments() == null) {
			return null;
		}
		for (Fragment f : manager.getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
			// The search is depth-first, checking a fragment and then its children before its next
			// sibling. Null entries are passed over, and so are fragments with no host, which have
			// no child manager to search.
			F inner = f == null || f.getHost() == null ? null : find(f.getChildFragmentManager(), type);
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}
}
