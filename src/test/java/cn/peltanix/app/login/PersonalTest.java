/*
 * Walks the personal centre against the test server. A recharge binds a card. The page is then
 * checked for four things: the card's masked number and the user's masked name, an avatar upload,
 * the card list reached by a long press, and logging out. The card's bankCardNoDesc is read
 * straight from the server's JSON, so the page is compared with the server's own value. textOf
 * flattens every TextView under a view into newline-separated text, for searches across the whole
 * window.
 */
package cn.peltanix.app.login;

import static cn.peltanix.app.test.TestApp.server;
import static cn.peltanix.app.test.TestApp.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.fragment.personal.ManagerCardFragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Navigator;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

	private Application app;

	@Before
	public void setUp() {
		server();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		TestApp.logout();
	}

	/**
	 * A6: the personal centre shows the account and the bound card; a picked picture becomes the
	 * avatar on the server; a long press opens the card details, whose rows are readable and full
	 * width; log out ends the session.
	 */
	@Test
	public void personalCentre() throws Exception {
		TestApp.login("13700000201");
		// the user's first deposit binds a card (as the wallet page sends it)
		TestApp.request("trade/wallet/recharge?payWay=4&amount=100&bankCardNo=6222020000001234"
				+ "&realName=%E5%BC%A0%E4%B8%89&cardNo=110101199001011234&mobile=13700000201&token="
				+ UserSession.getToken());
		// Reads result[0].bankCardNoDesc from the card list JSON; the first card is the one just
		// bound.
		String last4 = com.google.gson.JsonParser.parseString(TestApp.request("account/bankCard?token="
				+ UserSession.getToken())).getAsJsonObject().getAsJsonArray("result").get(0).getAsJsonObject()
				.get("bankCardNoDesc").getAsString();
		assertTrue(last4.endsWith("1234"));
		Navigator.startPersonal(app);
		Activity page = Screens.next();
		// bank_type exists only once the page has loaded, so it is polled for before its text is
		// read.
		waitUntil(() -> page.findViewById(R.id.bank_type) != null);
		assertEquals("(" + last4 + ")", ((TextView) page.findViewById(R.id.bank_type)).getText().toString());
		// Searched through textOf because the masked name has no known view id.
		waitUntil(() -> textOf(page.getWindow().getDecorView()).contains("*三"));

		File picture = new File(app.getCacheDir(), "picked.png");
		// These bytes are what the avatar URL must later return, compared byte for byte.
		Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
		page.findViewById(R.id.personal_avatar_layout).performClick();
		AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Option 1 in the avatar dialog must start an ACTION_PICK for a result. The picked file is
		// then handed back as that result's data.
		shadowOf(options).clickOnItem(1);
		Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// The avatar URL changes once the upload is done. Reading it over the network proves the
		// server stores the same bytes.
		waitUntil(() -> UserSession.getAvatarUrl().contains("avatarImage"));
		try (InputStream in = new URL(UserSession.getAvatarUrl()).openStream()) {
			assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
		}

		((View) page.findViewById(R.id.bank_type).getParent().getParent()).performLongClick();
		waitUntil(() -> ((CommonActivity) page).getCurrentFragment() instanceof ManagerCardFragment);
		ListView cardList = ((CommonActivity) page).getCurrentFragment().getView().findViewById(R.id.xListView);
		// Headers and footers count as list items, so data is present only when the count exceeds
		// them. The first data row sits at the header count.
		waitUntil(() -> cardList.getCount() > cardList.getHeaderViewsCount() + cardList.getFooterViewsCount());
		View row = cardList.getChildAt(cardList.getHeaderViewsCount());
		assertEquals(last4, ((TextView) row.findViewById(R.id.bank_type)).getText().toString());
		// the row keeps its own background under its white text
		View card = (View) row.findViewById(R.id.bank_type).getParent().getParent();
		assertEquals(app.getResources().getColor(R.color.main_color), ((ColorDrawable) card.getBackground()).getColor());
		assertEquals("the card fills the row", cardList.getWidth(), card.getWidth());
		// Back leaves the card fragment while the activity stays, so the exit button below is on
		// the personal page again.
		page.onBackPressed();
		waitUntil(() -> !(((CommonActivity) page).getCurrentFragment() instanceof ManagerCardFragment));

		page.findViewById(R.id.personal_exit).performClick();
		// dialog_button2 confirms the logout: the session ends and the page finishes.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button2).performClick();
		assertFalse(UserSession.isLoggedIn());
		assertTrue(page.isFinishing());
	}

	/**
	 * Depth-first, so the text follows the order of the view tree.
	 */
	static String textOf(View root) {
		StringBuilder sb = new StringBuilder();
		collect(root, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collect(((android.view.ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
