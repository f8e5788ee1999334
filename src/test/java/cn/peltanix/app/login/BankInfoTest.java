/*
 * Checks the bank-card completion page against the test server. A recharge request binds a card to
 * the logged-in user, and a push action opens ModifyBankInfoFragment in the personal
 * CommonActivity. The test then walks the province dialog, the city dialog and the branch field,
 * and reads the card back from the server. Submit is pressed three times so that each refusal
 * toast is seen in order: city first, then branch, then success.
 */
package cn.peltanix.app.login;

import static cn.peltanix.app.test.TestApp.server;
import static cn.peltanix.app.test.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.extra.ActionTools;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.fragment.personal.ModifyBankInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ListDialog;
import unnamed.Navigator;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class BankInfoTest {

	@Before
	public void setUp() {
		server();
	}

	@After
	public void tearDown() {
		TestApp.logout();
	}

	/**
	 * A10: the push action opens the page on the user's card; on a fresh install the provinces and
	 * then the picked province's cities come from the server into the local lists; empty fields are
	 * named; the picked city and the branch are kept on the server's card.
	 */
	@Test
	public void completesTheCardsInfo() throws Exception {
		TestApp.login("13719000001");
		// A recharge that carries card details binds the card ending 5678, which the push action
		// below names by those last digits.
		TestApp.request("trade/wallet/recharge?payWay=4&amount=100&bankCardNo=6222020000005678"
				+ "&realName=%E6%9D%8E%E5%9B%9B&cardNo=110101199001015678&mobile=13719000001&token=" + UserSession.getToken());
		Navigator.startPersonal(RuntimeEnvironment.getApplication());
		CommonActivity host = (CommonActivity) Screens.next();
		// The action's JSON carries only the last four digits. The page shows the matching bound
		// card, masked, in modify_bank_info_bank.
		ActionTools.toAction(ActionTools.ACTION_MODIFY_BANK, "{\"cardNo\":\"5678\"}").doAction();
		ModifyBankInfoFragment page = (ModifyBankInfoFragment) host.getCurrentFragment();
		// Lets the card load before its label is checked.
		TestApp.settle();
		assertEquals("工商银行 **** **** **** 5678", ((TextView) host.findViewById(R.id.modify_bank_info_bank)).getText().toString());
		host.findViewById(R.id.modify_bank_info_submit).performClick();
		// With no city picked, submit is refused before the branch is ever checked.
		assertEquals("请输入省/市", ShadowToast.getTextOfLatestToast());

		host.findViewById(R.id.modify_bank_info_city).performClick();
		// Dialogs live in their own windows, so the fragment's static accessors hand them to the
		// test.
		ListDialog<?> provinces = ModifyBankInfoFragment.getProvinceDialog(page);
		assertTrue(provinces.isShowing());
		ListView list = provinces.findViewById(R.id.dialog_list);
		// Province list is filled with 34 entries, and index 2 is the one the test picks.
		assertEquals(34, list.getAdapter().getCount());
		assertEquals("河北", list.getAdapter().getItem(2).toString());
		// A null view and id 0 are enough, since the pick is made by position. The cities are then
		// fetched, so the city dialog is polled until it shows.
		list.performItemClick(null, 2, 0);
		ListDialog<?> cities = ModifyBankInfoFragment.getCityDialog(page);
		waitUntil(cities::isShowing);
		ListView cityList = cities.findViewById(R.id.dialog_list);
		// The picked province has 3 cities. Picking the first one writes the province and city
		// into the field, separated by a space.
		assertEquals(3, cityList.getAdapter().getCount());
		cityList.performItemClick(null, 0, 0);
		assertEquals("河北 石家庄市", ((TextView) host.findViewById(R.id.modify_bank_info_city)).getText().toString());

		host.findViewById(R.id.modify_bank_info_submit).performClick();
		assertEquals("请输入支行", ShadowToast.getTextOfLatestToast());
		((TextView) host.findViewById(R.id.modify_bank_info_zhihang)).setText("石家庄中山路支行");
		host.findViewById(R.id.modify_bank_info_submit).performClick();
		waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		String cards = TestApp.request("account/bankCard?token=" + UserSession.getToken());
		// The raw JSON doubles as the failure message. The card must now hold cityId 1301 and the
		// typed branch.
		assertTrue(cards, cards.contains("\"cityId\":1301,\"branch\":\"石家庄中山路支行\""));
	}
}
