/*
 * Confirms the email address tied to the app's PIN before moving on to MainActivity. On creation
 * it loads a banner ad and bumps a per-screen launch counter that decides whether an interstitial
 * is loaded. It prefills the email field from Google accounts when the permission check passes;
 * otherwise it asks for GET_ACCOUNTS and fills the field in onRequestPermissionsResult. Tapping
 * next saves the PIN extra and the email through Utils, then starts MainActivity with request code
 * 1, and an OK result from it is passed back to this activity's caller.
 */
package com.ralvano.videovault;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvano.utils.AlertMessages;
import com.ralvano.utils.Utils;

public class ConfirmEmailActivity extends Activity {

    ImageView ivNext;
    EditText etConfirmEmail;
    AlertMessages message;

    TextView tv_email;

    /**
     * Only created on launches that load an interstitial, so it stays null otherwise;
     * showInterstitial is only reached from that ad's listener.
     */
    private InterstitialAd mInterstitialAd;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmemail);
        message = new AlertMessages(this);

        mAdView = (AdView) findViewById(R.id.adView_cnfmemail);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // getPreferences is scoped to this activity, so the counter counts openings of this screen
        // only.
        final SharedPreferences pref = getPreferences(MODE_PRIVATE);
        int count = pref.getInt("Counting", 0);
        Log.e("counttt___", count + "");
        // The stored count is the number of earlier openings: the first opening reads 0 and shows
        // nothing, the second reads 1 (odd) and shows nothing, the third reads 2 and loads an
        // interstitial, so an ad comes on every other opening from the third on.
        if (count > 0) {
            if (count % 2 == 0) {
                // interstitial ad
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
                AdRequest adRequests = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequests);
                // The ad is shown as soon as it finishes loading rather than at a later point in
                // the flow.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        showInterstitial();
                    }
                });
            }
        }
        count++;
        // save the new value to the SharedPreferences
        pref.edit().putInt("Counting", count).apply();

        etConfirmEmail = (EditText) findViewById(R.id.etConfirmEmail);
        ivNext = (ImageView) findViewById(R.id.ivNext);

        tv_email = (TextView) findViewById(R.id.tv_email);

        // When the check fails, the permission request is issued and the field stays empty until
        // onRequestPermissionsResult fills it.
        if (isStoragePermissionGranted()) {
            AccountManager am = AccountManager.get(ConfirmEmailActivity.this);

            Account[] accounts = am.getAccountsByType("com.google");

            // Get Google Account Name
            for(Account account : accounts) {
                etConfirmEmail.setText(account.name);
                etConfirmEmail.setSelection(etConfirmEmail.getText().length());
            }
        }

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is saved or started for an invalid address; the PIN comes from the "Pin"
                // extra of the intent that opened this screen.
                if (Utils.isValidEmailAddress(etConfirmEmail.getText().toString())) {
                    Utils.saveToUserDefaults(ConfirmEmailActivity.this,"pin",getIntent().getExtras().getString("Pin"));
                    Utils.saveToUserDefaults(ConfirmEmailActivity.this,"valid_email",etConfirmEmail.getText().toString());
                    // Request code 1 is the one matched in onActivityResult.
                    startActivityForResult(new Intent(ConfirmEmailActivity.this, MainActivity.class), 1);
                }else {
                    message.showCustomMessage("Please Enter Valid Email Address");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 1 closes this screen and reports OK upward; any other
        // result leaves the user here to edit the email.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @SuppressLint("WrongConstant")
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.v("sdcard","Permission is granted");
            return true;
        }

        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v("sdcard","Permission is granted");
            return true;
        } else {

            Log.v("sdcard","Permission is revoked");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, 1);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // results are empty when the request was interrupted
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
            Log.e("result", "Permission: " + permissions[0] + "was " + grantResults[0]);
            // Request code 1 is the one isStoragePermissionGranted uses, and only the first grant
            // result is checked because that request asks for a single permission; the fill below
            // mirrors the one in onCreate.
            if (requestCode == 1) {
                AccountManager am = AccountManager.get(ConfirmEmailActivity.this);

                Account[] accounts = am.getAccountsByType("com.google");

                // Get Google Account Name
                for(Account account : accounts) {
                    etConfirmEmail.setText(account.name);
                    etConfirmEmail.setSelection(etConfirmEmail.getText().length());
                }
            }
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass pauses and resumed after it resumes, keeping
        // the ad active only while the activity is in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity is torn down so its resources are released
        // with the screen.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void showInterstitial() {
        // Guards against calling show before loading has finished.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
