/*
 * Robolectric test for the invite screen. It opens InviteFriendFragment as the home page does,
 * with the logged-in phone in the bundle, reads the QR bitmap back, decodes it with ZXing and
 * checks the invitation link. It then taps the first share tile and expects the success toast.
 */
package cn.peltanix.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.fragment.InviteFriendFragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Navigator;
import unnamed.UserSession;

/** D3: invite friends shows the user's invitation link as a QR code and shares it. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest {

	@After
	public void tearDown() {
		TestApp.logout();
	}

	@Test
	public void inviteScreenShowsTheInvitationQrCodeAndSharesIt() throws Exception {
		TestApp.server();
		TestApp.login("13700001301");
		Application app = RuntimeEnvironment.getApplication();
		// as the home page's invite button opens it
		Bundle bundle = new Bundle();
		// The phone in PHONENUM is the one logged in above, which is why the decoded link's
		// ydjrphone is expected to start with 137.
		bundle.putString("PHONENUM", UserSession.getPhone());
		Navigator.startFragment(app, InviteFriendFragment.class, "邀请好友", bundle);
		CommonActivity page = Robolectric.buildActivity(CommonActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		ImageView qr = (ImageView) page.findViewById(R.id.iv_qrcode);
		// The QR image is set asynchronously, so the test waits until the ImageView holds a bitmap
		// before reading its pixels.
		TestApp.waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable);

		Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Forces a two-level image before decoding: only exactly opaque black pixels stay dark and
		// every other value becomes opaque white, so the binarizer sees nothing else as part of
		// the code.
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = pixels[i] == 0xff000000 ? pixels[i] : 0xffffffff; // the code sits on the white background
		}
		String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		// The pattern requires the invitation path, a ydjrphone starting with 137 and a ydjrcode
		// of word characters up to the end; the decoded link is passed as the failure message.
		assertTrue(link, link.matches(".*invitation/index.html\\?ydjrphone=137.*&ydjrcode=\\w+"));

		GridView grid = (GridView) page.findViewById(R.id.dialog_invite_grid);
		TestApp.settle(); // the invite text comes by its own request
		// Taps the tile at position 0 with a fresh view for it; advance lets the share result post
		// its toast.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		TestApp.advance(10);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}
