package com.ralvano.videovault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvano.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {

	// MainActivity's menu items
	private static final int LOCK_SETTINGS = 1;
	private static final int CHANGE_EMAIL = 2;

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Screens.allowClickSound();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Utils.saveToUserDefaults(app, "pin", "1234");
		Utils.saveToUserDefaults(app, "valid_password", "secret");
	}

	private static int markOf(Activity settings, int mark) {
		return shadowOf(((ImageView) settings.findViewById(mark)).getDrawable()).getCreatedFromResId();
	}

	private static SettingTabActivity settings() {
		return Robolectric.buildActivity(SettingTabActivity.class).setup().get();
	}

	@Test
	public void vaultMenuOpensTheSettingsBehindEachLockAndTheyMarkTheLockType() {
		MainActivity vault = Robolectric.buildActivity(MainActivity.class).setup().get();

		shadowOf(vault).clickMenuItem(LOCK_SETTINGS);
		FirstActivity pinCheck = Screens.next(vault, FirstActivity.class);
		Screens.type(pinCheck, "1234");
		SettingTabActivity settings = Screens.next(pinCheck, SettingTabActivity.class);
		assertEquals(R.drawable.ic_selected_setting, markOf(settings, R.id.rdPin));
		assertEquals(R.drawable.ic_un_selected_setting, markOf(settings, R.id.rdPass));

		Utils.saveIntegerToUserDefaults(app, "login_type", 2);
		shadowOf(vault).clickMenuItem(LOCK_SETTINGS);
		CheckForPwdActivity passwordCheck = Screens.next(vault, CheckForPwdActivity.class);
		((EditText) passwordCheck.findViewById(R.id.enterpass)).setText("secret");
		settings = Screens.next(passwordCheck, SettingTabActivity.class);
		assertEquals(R.drawable.ic_selected_setting, markOf(settings, R.id.rdPass));

		Utils.saveIntegerToUserDefaults(app, "login_type", 1);
		shadowOf(vault).clickMenuItem(LOCK_SETTINGS);
		ShadowActivity.IntentForResult patternCheck = shadowOf(vault).getNextStartedActivityForResult();
		assertEquals(ConfirmPatternActivity.class.getName(), patternCheck.intent.getComponent().getClassName());
		shadowOf(vault).receiveResult(patternCheck.intent, Activity.RESULT_OK, null);
		settings = Screens.next(vault, SettingTabActivity.class);
		assertEquals(R.drawable.ic_selected_setting, markOf(settings, R.id.rdPatter));
	}

	@Test
	public void passwordIsSetOnceBothEntriesMatch() {
		SettingTabActivity settings = settings();
		settings.findViewById(R.id.llPassword).performClick();
		PwdLockActivity lock = Screens.next(settings, PwdLockActivity.class);
		EditText password = lock.findViewById(R.id.enterpass);
		EditText confirmation = lock.findViewById(R.id.confirmpass);

		lock.findViewById(R.id.donebtn).performClick();
		assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
		password.setText("hunter2");
		lock.findViewById(R.id.donebtn).performClick();
		assertEquals("Please Enter Confirm Password", ShadowToast.getTextOfLatestToast());
		confirmation.setText("hunter3");
		lock.findViewById(R.id.donebtn).performClick();
		assertEquals("Confirm Password Not Matched", ShadowToast.getTextOfLatestToast());
		assertEquals("secret", Utils.getFromUserDefaults(app, "valid_password"));

		confirmation.setText("hunter2");
		lock.findViewById(R.id.donebtn).performClick();
		assertEquals("hunter2", Utils.getFromUserDefaults(app, "valid_password"));
		assertEquals(2, Utils.getIntegerFromUserDefaults(app, "login_type"));
		assertTrue(lock.isFinishing());
	}

	@Test
	public void patternIsDrawnTwiceThenUnlocksTheVaultWhileAWrongOneDoesNot() {
		SettingTabActivity settings = settings();
		settings.findViewById(R.id.llPatter).performClick();
		SetPatternActivity set = Screens.next(settings, SetPatternActivity.class);
		List<PatternView.Cell> pattern = Arrays.asList(PatternView.Cell.of(0, 0), PatternView.Cell.of(0, 1),
				PatternView.Cell.of(1, 1), PatternView.Cell.of(2, 2));
		set.onPatternDetected(pattern);
		set.findViewById(R.id.pl_right_button).performClick();
		set.onPatternDetected(pattern);
		set.findViewById(R.id.pl_right_button).performClick();
		assertEquals(PatternUtils.patternToSha1String(pattern), Utils.getFromUserDefaults(app, "is_pattern"));
		assertEquals(1, Utils.getIntegerFromUserDefaults(app, "login_type"));
		assertTrue(set.isFinishing());

		ConfirmPatternActivity lock = Screens.next(Robolectric.buildActivity(LoginActivity.class).setup().get(),
				ConfirmPatternActivity.class);
		lock.onPatternDetected(pattern.subList(0, 3));
		assertEquals(PatternView.DisplayMode.Wrong, ((PatternView) lock.findViewById(R.id.pl_pattern)).getDisplayMode());
		assertFalse(lock.isFinishing());
		lock.onPatternDetected(pattern);
		Screens.next(lock, MainActivity.class);
	}

	@Test
	public void pinIsChangedFromTheSettings() {
		Utils.saveIntegerToUserDefaults(app, "login_type", 2);
		SettingTabActivity settings = settings();
		settings.findViewById(R.id.llPin).performClick();
		FirstActivity first = Screens.next(settings, FirstActivity.class);
		Screens.type(first, "5678");
		ConfirmActivity confirm = Screens.next(first, ConfirmActivity.class);
		Screens.type(confirm, "5678");
		assertEquals("5678", Utils.getFromUserDefaults(app, "pin"));
		assertEquals(0, Utils.getIntegerFromUserDefaults(app, "login_type"));
		assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
		assertTrue(confirm.isFinishing());
	}

	@Test
	public void recoveryEmailIsChangedFromTheVaultMenu() {
		Utils.saveToUserDefaults(app, "valid_email", "old@example.com");
		MainActivity vault = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(vault).clickMenuItem(CHANGE_EMAIL);
		ChangeEmailActivity change = Screens.next(vault, ChangeEmailActivity.class);
		assertEquals("old@example.com", ((TextView) change.findViewById(R.id.tvcurrentemail)).getText().toString());
		EditText address = (EditText) change.findViewById(R.id.newemail);

		address.setText("old@");
		change.findViewById(R.id.ivDone).performClick();
		assertEquals("Please Enter Valid Email Address", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("old@example.com", Utils.getFromUserDefaults(app, "valid_email"));

		address.setText("new@example.com");
		change.findViewById(R.id.ivDone).performClick();
		assertEquals("new@example.com", Utils.getFromUserDefaults(app, "valid_email"));
		assertEquals("Sucessfully Changed Email Address", ShadowToast.getTextOfLatestToast());
		assertEquals("", address.getText().toString());
	}

	@Test
	public void rateFromThePatternScreenOpensTheStorePage() {
		ConfirmPatternActivity lock = Robolectric.buildActivity(ConfirmPatternActivity.class).setup().get();
		assertTrue(shadowOf(lock).clickMenuItem(1));
		Intent store = shadowOf(lock).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.ralvano.videovault"), store.getData());
	}
}
