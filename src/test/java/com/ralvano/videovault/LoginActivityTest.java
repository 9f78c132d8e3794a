package com.ralvano.videovault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.ralvano.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command runs this class: it prints which screen the launcher brought up.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private static Intent launch() {
		LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(launcher.isFinishing());
		Intent screen = shadowOf(launcher).getNextStartedActivity();
		System.out.println("LoginActivity started " + screen.getComponent().getShortClassName()
				+ (screen.getBooleanExtra("is_frm_login", false) ? " as the lock screen" : " for the PIN set-up"));
		return screen;
	}

	@Test
	public void withNoPinTheLauncherOpensThePinSetUp() {
		Intent screen = launch();
		assertEquals(FirstActivity.class.getName(), screen.getComponent().getClassName());
		assertFalse(screen.hasExtra("is_frm_login"));
	}

	@Test
	public void withAPinTheLauncherOpensTheLockScreenOfTheLoginType() {
		Context app = RuntimeEnvironment.getApplication();
		Utils.saveToUserDefaults(app, "pin", "1234");
		Class<?>[] lockScreens = {FirstActivity.class, ConfirmPatternActivity.class, CheckForPwdActivity.class};
		for (int loginType = 0; loginType < lockScreens.length; loginType++) {
			Utils.saveIntegerToUserDefaults(app, "login_type", loginType);
			Intent screen = launch();
			assertEquals(lockScreens[loginType].getName(), screen.getComponent().getClassName());
			assertTrue(screen.getBooleanExtra("is_frm_login", false));
		}
	}
}
