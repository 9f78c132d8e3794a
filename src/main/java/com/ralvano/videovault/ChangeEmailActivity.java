/*
 * Shows the email stored under PARAM_VALID_EMAIL and replaces it when the Done image is tapped and
 * Utils.isValidEmailAddress accepts the typed text; otherwise it shows an alert. onCreate runs
 * init to bind the views, then loads a banner ad and, on some launches, an interstitial that is
 * shown as soon as it loads. A launch counter in this activity's private preferences decides when
 * the interstitial appears. The lifecycle methods pause, resume and destroy the banner along with
 * the activity.
 */
package com.ralvano.videovault;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvano.utils.AlertMessages;
import com.ralvano.utils.Constant;
import com.ralvano.utils.Utils;

public class ChangeEmailActivity extends ActionBarActivity {
AlertMessages message;
EditText newemail;
TextView tvcurrentemail;
ImageView ivDone,imgBack;
private AdView mAdView;

private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_changeemail);
		init();
		
		 mAdView = (AdView) findViewById(R.id.adView_chngemail);
		     AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);	
		    
		 // Show an interstitial on every second visit
		 SharedPreferences pref = getPreferences(Context.MODE_PRIVATE);
		 // The value read here is the count before this visit is added: 0 on the first launch, 1
		 // on the second, 2 on the third.
		 int count= pref.getInt("Counting",0);	         
		          Log.e("counttt___",""+count);
		          // With count 2 (the third launch) the ad is requested, with 3 it is not, and
		          // with 4 it is; count 0 is excluded, so the first launch never shows one.
		          if(count>0 && count % 2 == 0)
		            {
		        	   mInterstitialAd = new InterstitialAd(this);
		             	mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		             	AdRequest adRequest2 = new AdRequest.Builder()
		             			.build();
		             		// Load the interstitial ad.
		             	mInterstitialAd.loadAd(adRequest2);
		                 
		             	// showInterstitial is called only from this listener, so mInterstitialAd
		             	// is always set when it runs.
		             	mInterstitialAd.setAdListener(new AdListener() {
		                     @Override
		                     public void onAdLoaded() {
		                    	 showInterstitial();
		                       }
		                 }
		                 );
		            }
		          // The counter goes up and is saved on each onCreate, whether or not an ad was
		          // requested, so a recreated activity also counts as a visit.
		          count++;
		          pref.edit().putInt("Counting", count).apply();
	}
	
	public void init()
	{
		message = new AlertMessages(this);
	    newemail = (EditText) findViewById(R.id.newemail);
	    tvcurrentemail = (TextView) findViewById(R.id.tvcurrentemail);
	    ivDone = (ImageView) findViewById(R.id.ivDone);
	    imgBack = (ImageView) findViewById(R.id.imgBack);
	    
	    tvcurrentemail.setText(Utils.getFromUserDefaults(getApplicationContext(), Constant.PARAM_VALID_EMAIL));
	    
	    imgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) 
			{
				finish();
			}
		});
	    ivDone.setOnClickListener(new OnClickListener() 
	    {
			@Override
			public void onClick(View view) 
			{
				   // The same EditText text is used for the check, the saved value and the
				   // display, so all three agree.
				   if(Utils.isValidEmailAddress(newemail.getText().toString()))
				   	{
					   Utils.saveToUserDefaults(getApplicationContext(), Constant.PARAM_VALID_EMAIL, newemail.getText().toString());
					   tvcurrentemail.setText(newemail.getText().toString());
					   // The field is cleared only after a successful save; on failure the typed
					   // text stays so it can be edited.
					   newemail.setText("");
					   Toast.makeText(ChangeEmailActivity.this, "Sucessfully Changed Email Address", Toast.LENGTH_LONG).show();
					   
					   // Hides the keyboard using the token of the current-email view, which is in
					   // the same window as the input field.
					   InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					   inputManager.hideSoftInputFromWindow(tvcurrentemail.getWindowToken(), 0);
				   	}
				   else
				   	{
					   message.showCustomMessage("Please Enter Valid Email Address");
				   	}
			}
		});
	}
	@Override
	public void onPause() {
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

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
	public void showInterstitial() 
	{
        // The isLoaded check guards against showing before loading has finished.
        if (mInterstitialAd.isLoaded()) 
       {
            mInterstitialAd.show();
        }
    }
}
