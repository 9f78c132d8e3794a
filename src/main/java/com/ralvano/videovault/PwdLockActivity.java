/*
 * Collects a new password typed twice, checks that both entries are non-empty and equal, and
 * stores it as the app's password. When the screen is opened from the settings tab, a successful
 * save also switches the lock type to password and closes the screen. onCreate binds the views and
 * button handlers first, then loads a banner ad and an interstitial ad that is shown as soon as it
 * finishes loading.
 */
package com.ralvano.videovault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralvano.utils.Utils;

public class PwdLockActivity extends Activity {
	EditText enterpass, confirmpass;
	TextView backbtn, donebtn;
	FirebaseAnalytics firebaseAnalytics;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	/**
	 * Read from the "isFromTab" extra in init; it decides whether a successful save also changes
	 * the login type and finishes the screen.
	 */
	private boolean isFromTAB = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passwordlock);
		init();
		buttonClick();
		mAdView = findViewById(R.id.adView_pwdlock);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest2);
		// The interstitial is shown from the load callback, so it appears the moment loading
		// completes.
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				showInterstitial();
			}
		});
	}

	public void init() {
		isFromTAB = getIntent().getBooleanExtra("isFromTab", false);
		enterpass = (EditText) findViewById(R.id.enterpass);
		confirmpass = (EditText) findViewById(R.id.confirmpass);
		backbtn = (TextView) findViewById(R.id.backbtn);
		donebtn = (TextView) findViewById(R.id.donebtn);

	}

	public void buttonClick() {

		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		donebtn.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {

				// The checks run in order: empty first field, then empty second field, then
				// equality, so each tap shows at most one toast.
				if (enterpass.getText().toString().equals(""))
					Toast.makeText(PwdLockActivity.this,
							"Please Enter Password",
							Toast.LENGTH_SHORT).show();
				else if (confirmpass.getText().toString().equals(""))
					Toast.makeText(PwdLockActivity.this,
							"Please Enter Confirm Password",
							Toast.LENGTH_SHORT).show();
				else if (enterpass.getText().toString()
						.equals(confirmpass.getText().toString())) {
					Utils.saveToUserDefaults(PwdLockActivity.this, "valid_password", enterpass.getText().toString());
					// Login type 2 is the value SettingTabActivity reads as password lock. Without
					// the tab flag, the password is still saved, but the screen stays open and the
					// login type is unchanged.
					if (isFromTAB) {
						Utils.saveIntegerToUserDefaults(PwdLockActivity.this, "login_type", 2);
						finish();
					}
				} else
					Toast.makeText(PwdLockActivity.this,
							"Confirm Password Not Matched", Toast.LENGTH_SHORT)
							.show();
			}
		});
	}

	public void showInterstitial() {
		// The ad is shown only once it reports that it has loaded.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}
}
