/*
 * Drives the three screens in the order a user meets them and saves a PNG of each. It asserts
 * nothing, so it fails only if a screen throws or a file cannot be written. The password screen is
 * built from the same Intent that the settings checkbox starts, so it gets the same extras, while
 * the lock screen is built directly.
 */
package com.torteren.dialer.screen.rotatory.lock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its Android host: the launcher activity, then the password
 * screen that its first toggle opens, then the lock screen, and writes a screenshot of each to
 * target/screens/. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The host's part: media info for the sounds and the battery state.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Sticky, so the lock screen reads level 80 when it registers.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));

		// The manifest's launcher intent, so the first screen starts the way the launcher would
		// start it.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity settings = screenshot(Robolectric.buildActivity(SettingActivity.class, launch).setup().get());
		settings.findViewById(R.id.checkBox1).performClick();
		// The next started activity is the password screen that the toggle opened.
		screenshot(Robolectric.buildActivity(MainActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get());
		screenshot(Robolectric.buildActivity(StartActivity.class).setup().get());
	}

	private static Activity screenshot(Activity activity) throws Exception {
		// Runs pending posts so that posted view changes are in place before drawing.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Drawing the decor view renders the whole window; the class's NATIVE graphics mode is
		// what puts real pixels into the bitmap.
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
		// Creates the target/screens folder on first use; when the folder already exists, mkdirs
		// just returns false.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
		return activity;
	}
}
