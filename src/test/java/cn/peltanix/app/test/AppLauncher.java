package cn.peltanix.app.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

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
		if (System.getProperty("api.url") == null) {
			TestApp.server();
		}
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int screen = 1; intent != null && screen <= 6; screen++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			TestApp.advance(1500);
			save(activity, screen);
			intent = null;
			// the screen leads on by itself (the splash, on the server's answers) or waits for the user
			for (int i = 0; i < 60 && intent == null && !activity.isFinishing(); i++) {
				Thread.sleep(50);
				TestApp.advance(250);
				intent = shadowOf(app).getNextStartedActivity();
			}
			if (intent == null) {
				intent = shadowOf(app).getNextStartedActivity();
			}
		}
	}

	private static void save(Activity activity, int screen) throws Exception {
		View root = activity.getWindow().getDecorView();
		String name = activity.getClass().getSimpleName();
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, String.format("%02d-%s.png", screen, name));
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("[app] screen " + screen + ": " + name + " -> " + file.getPath());
	}
}
