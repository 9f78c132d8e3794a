/*
 * Robolectric tests of the PIN screens. With no stored pin, LoginActivity leads to FirstActivity;
 * four digits there go to ConfirmActivity, then to ConfirmEmailActivity, then to MainActivity.
 * With a stored pin, FirstActivity serves as the lock instead. Digits are entered through
 * Screens.type, which clicks the keypad's digit views in order.
 */
package com.ralvano.videovault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ralvano.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PinTest {

	@Before
	public void setUp() {
		// Gives every media source a MediaInfo, so the keypad's MediaPlayer can play its click
		// sound under Robolectric.
		Screens.allowClickSound();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Whether FirstActivity runs as set-up or as the lock depends on whether a pin was saved
	 * before this call.
	 */
	private static FirstActivity launch() {
		return Screens.next(Robolectric.buildActivity(LoginActivity.class).setup().get(), FirstActivity.class);
	}

	@Test
	public void firstPinIsConfirmedThenTheEmailLeadsToTheVault() {
		FirstActivity first = launch();
		Screens.type(first, "1234");
		ConfirmActivity confirm = Screens.next(first, ConfirmActivity.class);

		// The same digits in another order do not match: the layout shakes, the entry is emptied
		// and the pin is still an empty string.
		Screens.type(confirm, "1243");
		assertNotNull(confirm.findViewById(R.id.shakelayout).getAnimation());
		assertEquals("", confirm.passcode);
		assertEquals("", Utils.getFromUserDefaults(confirm, "pin"));

		// The fourth digit of a matching entry saves the pin and moves on without any confirm
		// button.
		Screens.type(confirm, "1234");
		assertEquals("1234", Utils.getFromUserDefaults(confirm, "pin"));
		ConfirmEmailActivity email = Screens.next(confirm, ConfirmEmailActivity.class);
		EditText address = email.findViewById(R.id.etConfirmEmail);

		// An invalid address only shows the alert; no next screen is started.
		address.setText("not an address");
		email.findViewById(R.id.ivNext).performClick();
		assertEquals("Please Enter Valid Email Address", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(email).getNextStartedActivity());

		address.setText("owner@example.com");
		email.findViewById(R.id.ivNext).performClick();
		assertEquals("owner@example.com", Utils.getFromUserDefaults(email, "valid_email"));
		MainActivity vault = Screens.next(email, MainActivity.class);

		// Back from the vault closes the set-up screens in turn
		vault.onBackPressed();
		// Back from the vault returns RESULT_OK; delivering that result to the email screen makes
		// it finish too.
		assertEquals(Activity.RESULT_OK, shadowOf(vault).getResultCode());
		shadowOf(email).receiveResult(new Intent(email, MainActivity.class), Activity.RESULT_OK, null);
		assertTrue(email.isFinishing());
	}

	@Test
	public void storedPinUnlocksTheVaultAndAWrongOneIsCleared() {
		Utils.saveToUserDefaults(RuntimeEnvironment.getApplication(), "pin", "2580");
		FirstActivity lock = launch();
		// When launched from LoginActivity as the lock, the intent carries is_frm_login set to
		// true.
		assertTrue(lock.getIntent().getBooleanExtra("is_frm_login", false));

		// A wrong four-digit entry starts nothing, shakes the layout and clears the entry, leaving
		// the screen ready for the next try.
		Screens.type(lock, "2581");
		assertNull(shadowOf(lock).getNextStartedActivity());
		assertNotNull(lock.findViewById(R.id.shakelayout).getAnimation());
		assertEquals("", lock.passcode);

		Screens.type(lock, "2580");
		Screens.opensTheVaultThenClosesWithIt(lock);
	}

	@Test
	public void backAndClearEditTheEntry() {
		FirstActivity first = launch();
		// Back removes the last digit, so "12" becomes "1" and a following "9" gives "19".
		Screens.type(first, "12");
		first.findViewById(R.id.lout_numback).performClick();
		Screens.type(first, "9");
		assertEquals("19", first.passcode);
		// Clear empties the entry, so the next three digits give exactly "777".
		first.findViewById(R.id.lout_clear).performClick();
		Screens.type(first, "777");
		assertEquals("777", first.passcode);
	}
}
