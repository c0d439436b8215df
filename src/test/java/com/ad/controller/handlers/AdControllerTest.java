/*
 * Robolectric tests of AdController covering the ad that SettingActivity shows on launch, the
 * close effects, and the sound's volume handling. Queued main-looper work runs only when the tests
 * call idle, so each test decides when the posted load, close and removal steps happen. The second
 * and third tests set config directly and call completeLoading, which skips any network request.
 */
package com.ad.controller.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.torteren.dialer.screen.rotatory.lock.SettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {

	/**
	 * Advances the main looper's clock by millis and runs everything due by then, including
	 * handler posts and animation frames.
	 */
	private static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void loadedAdOpensItsLinkAndClosesWithItsEffect() {
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		// Runs the posted load, after which the content view holds the activity's layout plus the
		// ad row at index 1.
		idle(0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(2, content.getChildCount());
		ViewGroup ad = (ViewGroup) content.getChildAt(1);

		// Child 0 is the ad button and child 1 the close button, in the order completeLoading adds
		// them.
		ad.getChildAt(0).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		// requestAd builds the link from the ad id, so this also checks which id the activity
		// passes.
		assertEquals("http://localhost/ads/YOUR_AD_CONTROLLER_ID", opened.getDataString());


		ad.getChildAt(1).performClick();
		// One second of looper time covers the posted close, its fade and the posted removal.
		idle(1000);
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void closeRunsAKnownEffectBeforeRemovalAndNoneForAnUnknownOne() throws Exception {
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// createAnimation knows "fade", while "none" takes its null branch, so no animation runs
		// for it but the view must still be removed.
		for (String effect : new String[] { "fade", "none" }) {
			AdController controller = new AdController(activity, effect);
			controller.config = new JSONObject(Map.of("text", "Ad", "windowcloseeffect", effect));
			controller.completeLoading();
			int shown = content.getChildCount();

			// Called directly rather than through onAdCloseClick's post, so the animation can be
			// checked before any looper time passes.
			new CloseAdRunnable(controller).run();
			assertEquals(effect.equals("fade"), controller.adContainer.getAnimation() instanceof AlphaAnimation);
			// Removal is posted, so the row is still attached right after run, even for "none".
			assertEquals(shown, content.getChildCount());
			idle(1000);
			assertEquals(shown - 1, content.getChildCount());
		}
	}

	@Test
	public void adSoundRestoresSavedVolumeWhenItEnds() {
		// Gives every data source a 500 ms duration so MediaPlayer.create can prepare the ad sound
		// under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		AudioManager audio = activity.getSystemService(AudioManager.class);
		// A level below the maximum, so both the raise and the restore can be seen.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		AdController controller = new AdController(activity, "sound");
		controller.config = new JSONObject(Map.of("text", "Ad", "sound", "http://localhost/ad.mp3"));
		controller.completeLoading();

		MediaPlayer player = controller.mediaPlayer;
		assertTrue(player.isPlaying());
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Simulates playback ending, which fires the listener that completeLoading set.
		shadowOf(player).invokeCompletionListener();
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertNull(controller.mediaPlayer);
	}
}
