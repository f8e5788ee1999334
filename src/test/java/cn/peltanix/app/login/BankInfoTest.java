package cn.peltanix.app.login;

import static cn.peltanix.app.test.TestApp.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.CityBean;
import cn.peltanix.app.extra.ActionTools;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.fragment.personal.ModifyBankInfoFragment;

import com.luki.x.XParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.DatabaseHelper;
import unnamed.Navigator;
import unnamed.SharedPrefs;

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
	 * Nothing in the app fills the city table (MainActivity only counts the provinces), so the test
	 * fills it through the app's own helper, as the missing download would.
	 */
	private static void cities() {
		DatabaseHelper helper = XParser.INSTANCE.getDBHelper();
		helper.query(CityBean.class, null);
		SQLiteDatabase db = helper.getWritableDatabase();
		Object[][] rows = {{11L, 0L, "北京", "北京"}, {31L, 0L, "上海", "上海"}, {1101L, 11L, "北京市", "北京 北京市"}};
		for (Object[] row : rows) {
			ContentValues v = new ContentValues();
			v.put("id", (Long) row[0]);
			v.put("parentId", (Long) row[1]);
			v.put("name", (String) row[2]);
			v.put("fullName", (String) row[3]);
			db.insertWithOnConflict("cn_peltanix_app_bean_CityBean", null, v, SQLiteDatabase.CONFLICT_REPLACE);
		}
		SharedPrefs.getDefault().put("CITY_COMPLETE_11", true);
	}

	/** A10: the push action opens the page; province then city are picked from the local lists; empty fields are named. */
	@Test
	public void picksProvinceAndCity() {
		cities();
		Navigator.startLogin(RuntimeEnvironment.getApplication(), false);
		CommonActivity host = (CommonActivity) Screens.next();
		ActionTools.toAction(ActionTools.ACTION_MODIFY_BANK, "{\"cardNo\":\"1234\"}").doAction();
		assertTrue(host.getCurrentFragment() instanceof ModifyBankInfoFragment);
		host.findViewById(R.id.modify_bank_info_submit).performClick();
		assertEquals("请输入省/市", ShadowToast.getTextOfLatestToast());

		host.findViewById(R.id.modify_bank_info_city).performClick();
		Dialog provinces = ShadowDialog.getLatestDialog();
		ListView list = provinces.findViewById(R.id.dialog_list);
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Dialog cityDialog = ShadowDialog.getLatestDialog();
		assertTrue(cityDialog != provinces && cityDialog.isShowing());
		((ListView) cityDialog.findViewById(R.id.dialog_list)).performItemClick(null, 0, 0);
		assertEquals("北京 北京市", ((TextView) host.findViewById(R.id.modify_bank_info_city)).getText().toString());

		host.findViewById(R.id.modify_bank_info_submit).performClick();
		assertEquals("请输入支行", ShadowToast.getTextOfLatestToast());
	}
}
