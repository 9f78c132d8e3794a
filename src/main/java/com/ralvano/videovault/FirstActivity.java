package com.ralvano.videovault;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralvano.utils.Constant;
import com.ralvano.utils.Utils;

/**
 * First step of setting a PIN, and the PIN lock screen. Four digits go on to ConfirmActivity when
 * coming from the settings or when no PIN is stored yet; otherwise they are checked against the
 * stored PIN, which opens the vault (from login) or the lock settings.
 */
public class FirstActivity extends Activity implements View.OnClickListener {

	private static final int REQUEST_MAIN = 1;
	private static final int REQUEST_CONFIRM = 2;
	private static final int[] DIGIT_KEYS = {R.id.lout_num0, R.id.lout_num1, R.id.lout_num2, R.id.lout_num3,
			R.id.lout_num4, R.id.lout_num5, R.id.lout_num6, R.id.lout_num7, R.id.lout_num8, R.id.lout_num9};
	// Key drawables of the themes 0 to 3 stored under "valid_teme"
	private static final int[] KEY_THEMES = {R.drawable.number_press, R.drawable.starnumber_press,
			R.drawable.heartnumber_press, R.drawable.squarenumber_press};

	private ImageView[] dots;
	private boolean isFromLoginActivity = false, isFromTAB = false;
	String passcode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_activity);
		isFromLoginActivity = getIntent().getBooleanExtra(Constant.FIELD_IS_FROM_LOGIN, false);
		isFromTAB = getIntent().getBooleanExtra(Constant.IS_FROM_TAB, false);

		AdView adView = (AdView) findViewById(R.id.adView_first);
		adView.loadAd(new AdRequest.Builder().build());

		String background = Utils.getFromUserDefaults(this, Constant.PARAM_VALID_BACKGROUND);
		View main = findViewById(R.id.lout_main_passcode);
		if (background.equals("")) {
			main.setBackgroundResource(R.drawable.background1);
		} else {
			main.setBackgroundDrawable(new BitmapDrawable(ConfirmActivity.StringToBitMap(background)));
		}

		dots = new ImageView[]{(ImageView) findViewById(R.id.img_dot1), (ImageView) findViewById(R.id.img_dot2),
				(ImageView) findViewById(R.id.img_dot3), (ImageView) findViewById(R.id.img_dot4)};
		int theme = Utils.getIntegerFromUserDefaults(this, Constant.PARAM_VALID_THEME);
		for (int digit = 0; digit < DIGIT_KEYS.length; digit++) {
			View key = findViewById(DIGIT_KEYS[digit]);
			if (theme >= 0 && theme < KEY_THEMES.length) {
				key.setBackgroundResource(KEY_THEMES[theme]);
			}
			key.setTag(String.valueOf(digit));
			key.setOnClickListener(this);
		}
		findViewById(R.id.lout_numback).setOnClickListener(this);
		findViewById(R.id.lout_clear).setOnClickListener(this);
	}

	/**
	 * Digit keys append their digit up to four, back drops the last one and clear empties the
	 * entry. A stored sound setting of 0 plays the click on every key.
	 */
	@Override
	public void onClick(View key) {
		if (Utils.getIntegerFromUserDefaults(this, Constant.PARAM_VALID_SOUND) == 0) {
			MediaPlayer.create(this, R.raw.click).start();
		}
		if (key.getId() == R.id.lout_clear) {
			passcode = "";
		} else if (key.getId() == R.id.lout_numback) {
			passcode = passcode.substring(0, Math.max(0, passcode.length() - 1));
		} else if (passcode.length() != 4) {
			passcode = passcode + key.getTag();
			showDots();
			if (passcode.length() == 4) {
				onPinEntered();
			}
			return;
		}
		showDots();
	}

	/**
	 * Fills as many dots as digits are entered.
	 */
	private void showDots() {
		for (int i = 0; i < dots.length; i++) {
			dots[i].setImageResource(i < passcode.length() ? R.drawable.feel_dot : R.drawable.open_dot);
		}
	}

	private void onPinEntered() {
		String pin = Utils.getFromUserDefaults(this, Constant.PIN);
		if (isFromTAB || pin.equals("")) {
			Intent intent = new Intent(this, ConfirmActivity.class);
			intent.putExtra("Pin", passcode);
			intent.putExtra(Constant.IS_FROM_TAB, isFromTAB);
			startActivityForResult(intent, REQUEST_CONFIRM);
		} else if (!pin.equals(passcode)) {
			findViewById(R.id.shakelayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
			if (getSharedPreferences("pref", MODE_PRIVATE).getString("Vibrate", "0").equalsIgnoreCase("Yes")) {
				((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
			}
			passcode = "";
			showDots();
		} else if (isFromLoginActivity) {
			startActivityForResult(new Intent(this, MainActivity.class), REQUEST_MAIN);
		} else {
			startActivity(new Intent(this, SettingTabActivity.class));
			finish();
		}
	}

	/**
	 * The PIN confirmed, or the vault left with back: this screen closes with RESULT_OK too.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
