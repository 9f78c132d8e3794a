package com.ralvano.videovault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.Callable;

/**
 * Test helpers: follow the app from one screen to the next, type on the PIN pad, wait for work
 * done off the main thread.
 */
final class Screens {

	private static final int[] DIGIT_KEYS = {R.id.lout_num0, R.id.lout_num1, R.id.lout_num2, R.id.lout_num3,
			R.id.lout_num4, R.id.lout_num5, R.id.lout_num6, R.id.lout_num7, R.id.lout_num8, R.id.lout_num9};

	private Screens() {
	}

	/** Robolectric's MediaPlayer plays the keypad's click sound only for known media. */
	static void allowClickSound() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
	}

	/** Starts the screen that from started next, after checking that it is of the expected class. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** lock opened the vault for a result, and the vault's RESULT_OK closes lock too. */
	static void opensTheVaultThenClosesWithIt(Activity lock) {
		Intent vault = shadowOf(lock).getNextStartedActivityForResult().intent;
		assertEquals(MainActivity.class.getName(), vault.getComponent().getClassName());
		shadowOf(lock).receiveResult(vault, Activity.RESULT_OK, null);
		assertTrue(lock.isFinishing());
	}

	static void type(Activity pinPad, String digits) {
		for (char digit : digits.toCharArray()) {
			pinPad.findViewById(DIGIT_KEYS[digit - '0']).performClick();
		}
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.call());
	}
}
