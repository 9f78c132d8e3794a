/*
 * Runs a PIN confirmation screen: the user re-enters four digits, and they are compared with the
 * PIN passed in the "Pin" extra. Digit keys append to the shared passcode field, back drops its
 * last digit and clear empties it; each change calls FeelDot, which redraws the four dots and, at
 * four digits, does the comparison. A mismatch shakes the keypad, may vibrate and resets the
 * entry. A match saves the PIN and login_type 0, then either finishes with RESULT_OK or opens
 * ConfirmEmailActivity and finishes once that returns RESULT_OK. onCreate also loads a banner ad
 * and sometimes an interstitial, based on a launch counter.
 */
package com.ralvano.videovault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvano.utils.Utils;

public class ConfirmActivity extends Activity {
	/**
	 * Keypad cells: ten digit keys plus back and clear, all bound in init_view before any listener
	 * is attached.
	 */
	RelativeLayout lout_num1, lout_num2, lout_num3, lout_num4, lout_num5, lout_num6, lout_num7,
			lout_num8, lout_num9, lout_num0, lout_numback, lout_clear;
	LinearLayout lout_main_passcode;
	/**
	 * Entry indicators that FeelDot fills from left to right, one per digit typed.
	 */
	ImageView img_dot1, img_dot2, img_dot3, img_dot4;

	TextView txt_enter_password, txt_Confirm_password;
	/**
	 * isFromTAB decides which success path FeelDot takes once the PINs match.
	 */
	private boolean isFromLoginActivity = false, isFromTAB=false;
	/**
	 * passcode holds the digits typed so far, from zero to four characters; setpin is the value it
	 * must equal.
	 */
	String passcode = "", setpin;	
	
	private AdView mAdView;
	/**
	 * Created only when the launch counter condition in onCreate holds, so it stays null on other
	 * launches; showInterstitial is reached only from its load listener.
	 */
	private InterstitialAd mInterstitialAd;
	private InterstitialAd interstitialAds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_activity);
		
		// Both flags default to false when the starting intent lacks the extra.
		isFromLoginActivity=getIntent().getBooleanExtra("is_frm_login", false);
		isFromTAB=getIntent().getBooleanExtra("isFromTab", false);
		
		Bundle bundle = getIntent().getExtras();
		// The Pin extra is what FeelDot compares against once four digits are entered, so the
		// starting intent must supply it.
		setpin = bundle.getString("Pin");
		
		
		//Ads
				mAdView = (AdView)findViewById(R.id.adView_first);
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdView.loadAd(adRequest);
					
					// Activity-private preferences keep a launch counter that is read before it is
					// incremented. First launch reads 0 (no ad), second 1, third 2, fourth 3, and
					// 3 % 3 == 0 requests an interstitial; later ones follow at 6, 9 and so on.
					SharedPreferences sp = getPreferences(MODE_PRIVATE);
					int count = sp.getInt("Counting", 0);
					Log.e("counttt___", ""+count);
					if (count>0) {
						if (count%3==0) {
							mInterstitialAd = new InterstitialAd(ConfirmActivity.this);
						mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
			 
						    AdRequest adRequest1 = new AdRequest.Builder().build();
						    mInterstitialAd.loadAd(adRequest1);
			 
						    //show after the ad is loaded and before it is destroyed
						    mInterstitialAd.setAdListener(new AdListener()   {
						        public void onAdLoaded() {
						            showInterstitial();
						        }
						    });
						}
					}
					
					// Incremented on every launch, whether or not an interstitial was requested.
					count++;
					sp.edit().putInt("Counting", count).apply();
		
		// Must run before the background step below, because it assigns lout_main_passcode.
		init_view();
		
		// An empty saved value keeps the bundled background. Otherwise the stored string is
		// decoded into a bitmap and wrapped as the layout background.
		if(Utils.getFromUserDefaults(this, "valid_background").equals("")){
			lout_main_passcode.setBackgroundResource(R.drawable.background1);
		}else{
			lout_main_passcode.setBackgroundDrawable(new BitmapDrawable(StringToBitMap(Utils.getFromUserDefaults(getApplicationContext(), "valid_background"))));

		}
	}
	
	/**
	 * Base64-decodes with DEFAULT flags, then lets BitmapFactory parse the bytes. It returns null
	 * if decoding throws, and BitmapFactory itself returns null for bytes that are not an image.
	 */
	public static Bitmap StringToBitMap(String encodedString) {
		try {
			byte[] encodeByte = Base64.decode(encodedString,
					Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte,
					0, encodeByte.length);
			return bitmap;
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("WrongConstant")
	public void  init_view() {
		lout_num1 = (RelativeLayout) findViewById(R.id.lout_num1);
		lout_num2 = (RelativeLayout) findViewById(R.id.lout_num2);
		lout_num3 = (RelativeLayout) findViewById(R.id.lout_num3);
		lout_num4 = (RelativeLayout) findViewById(R.id.lout_num4);
		lout_num5 = (RelativeLayout) findViewById(R.id.lout_num5);
		lout_num6 = (RelativeLayout) findViewById(R.id.lout_num6);
		lout_num7 = (RelativeLayout) findViewById(R.id.lout_num7);
		lout_num8 = (RelativeLayout) findViewById(R.id.lout_num8);
		lout_num9 = (RelativeLayout) findViewById(R.id.lout_num9);
		lout_num0 = (RelativeLayout) findViewById(R.id.lout_num0);
		lout_numback = (RelativeLayout) findViewById(R.id.lout_numback);
		lout_clear = (RelativeLayout) findViewById(R.id.lout_clear);
		
		lout_main_passcode=(LinearLayout) findViewById(R.id.lout_main_passcode);
		
		img_dot1 = (ImageView) findViewById(R.id.img_dot1);
		img_dot2 = (ImageView) findViewById(R.id.img_dot2);
		img_dot3 = (ImageView) findViewById(R.id.img_dot3);
		img_dot4 = (ImageView) findViewById(R.id.img_dot4);

		txt_enter_password = (TextView) findViewById(R.id.txt_enter_password);
		txt_Confirm_password = (TextView) findViewById(R.id.txt_Confirm_password);
		
	

		// The same layout serves the first entry screen, so the prompts are toggled here rather
		// than in the layout.
		txt_enter_password.setVisibility(View.GONE);
		txt_Confirm_password.setVisibility(View.VISIBLE);
		
		setButtonBG();
		ButtonClicks();
	}
	
	
	/**
	 * The stored theme number picks the pressed-state drawable for the ten digit keys: 0 plain, 1
	 * star, 2 heart, 3 square. Any other number leaves the layout defaults, and back and clear are
	 * never restyled.
	 */
	public void setButtonBG() {

		if (Utils.getIntegerFromUserDefaults(this, "valid_teme")==0) {
			lout_num1.setBackgroundResource(R.drawable.number_press);
			lout_num2.setBackgroundResource(R.drawable.number_press);
			lout_num3.setBackgroundResource(R.drawable.number_press);
			lout_num4.setBackgroundResource(R.drawable.number_press);
			lout_num5.setBackgroundResource(R.drawable.number_press);
			lout_num6.setBackgroundResource(R.drawable.number_press);
			lout_num7.setBackgroundResource(R.drawable.number_press);
			lout_num8.setBackgroundResource(R.drawable.number_press);
			lout_num9.setBackgroundResource(R.drawable.number_press);
			lout_num0.setBackgroundResource(R.drawable.number_press);
		} else if (Utils.getIntegerFromUserDefaults(this, "valid_teme")==1) {
			lout_num1.setBackgroundResource(R.drawable.starnumber_press);
			lout_num2.setBackgroundResource(R.drawable.starnumber_press);
			lout_num3.setBackgroundResource(R.drawable.starnumber_press);
			lout_num4.setBackgroundResource(R.drawable.starnumber_press);
			lout_num5.setBackgroundResource(R.drawable.starnumber_press);
			lout_num6.setBackgroundResource(R.drawable.starnumber_press);
			lout_num7.setBackgroundResource(R.drawable.starnumber_press);
			lout_num8.setBackgroundResource(R.drawable.starnumber_press);
			lout_num9.setBackgroundResource(R.drawable.starnumber_press);
			lout_num0.setBackgroundResource(R.drawable.starnumber_press);
		} else if(Utils.getIntegerFromUserDefaults(this, "valid_teme")==2) {
			lout_num1.setBackgroundResource(R.drawable.heartnumber_press);
			lout_num2.setBackgroundResource(R.drawable.heartnumber_press);
			lout_num3.setBackgroundResource(R.drawable.heartnumber_press);
			lout_num4.setBackgroundResource(R.drawable.heartnumber_press);
			lout_num5.setBackgroundResource(R.drawable.heartnumber_press);
			lout_num6.setBackgroundResource(R.drawable.heartnumber_press);
			lout_num7.setBackgroundResource(R.drawable.heartnumber_press);
			lout_num8.setBackgroundResource(R.drawable.heartnumber_press);
			lout_num9.setBackgroundResource(R.drawable.heartnumber_press);
			lout_num0.setBackgroundResource(R.drawable.heartnumber_press);
		} else if(Utils.getIntegerFromUserDefaults(this, "valid_teme")==3) {
			lout_num1.setBackgroundResource(R.drawable.squarenumber_press);
			lout_num2.setBackgroundResource(R.drawable.squarenumber_press);
			lout_num3.setBackgroundResource(R.drawable.squarenumber_press);
			lout_num4.setBackgroundResource(R.drawable.squarenumber_press);
			lout_num5.setBackgroundResource(R.drawable.squarenumber_press);
			lout_num6.setBackgroundResource(R.drawable.squarenumber_press);
			lout_num7.setBackgroundResource(R.drawable.squarenumber_press);
			lout_num8.setBackgroundResource(R.drawable.squarenumber_press);
			lout_num9.setBackgroundResource(R.drawable.squarenumber_press);
			lout_num0.setBackgroundResource(R.drawable.squarenumber_press);
		}
	}
	
	/**
	 * Digits 1 to 9 use the named inner listeners, while 0, back and clear use inline listeners.
	 * Every key plays the click sound only when param_valid_sound is 0.
	 */
	private void ButtonClicks() {
		lout_num1.setOnClickListener(new Num1ClickListener());
		lout_num2.setOnClickListener(new Num2ClickListener());
		lout_num3.setOnClickListener(new Num3ClickListener());
		lout_num4.setOnClickListener(new Num4ClickListener());
		lout_num5.setOnClickListener(new Num5ClickListener());
		lout_num6.setOnClickListener(new Num6ClickListener());
		lout_num7.setOnClickListener(new Num7ClickListener());
		lout_num8.setOnClickListener(new Num8ClickListener());
		lout_num9.setOnClickListener(new Num9ClickListener());
		lout_num0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utils.getIntegerFromUserDefaults(ConfirmActivity.this, "param_valid_sound")==0) {
					// A new MediaPlayer is created for each tap.
					MediaPlayer.create(ConfirmActivity.this, R.raw.click).start();
		        }
				// Caps entry at four digits; a fifth press is ignored until back, clear or a
				// mismatch reset shortens the string.
				if (passcode.length() != 4) {
					passcode = passcode + "0";
					FeelDot(passcode);
				}
			}
		});
		lout_numback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Utils.getIntegerFromUserDefaults(ConfirmActivity.this, "param_valid_sound")==0) {
					MediaPlayer.create(ConfirmActivity.this, R.raw.click).start();
		        }
				backButtonClick(passcode);
			}
		});
		lout_clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Utils.getIntegerFromUserDefaults(ConfirmActivity.this, "param_valid_sound")==0) {
					MediaPlayer.create(ConfirmActivity.this, R.raw.click).start();
		        }
				clearButtonClick();
			}
		});
	}

	
	
	/**
	 * Drops the last character for any length from 1 to 4 and redraws; an empty entry is left as
	 * is. Example: "123" becomes "12", so two dots stay filled.
	 */
	private void backButtonClick(String enteredPasscode) {

		Log.e("clear", "" + enteredPasscode);
		if (enteredPasscode.length() == 0) {

		} else if (enteredPasscode.length() == 1) {
			passcode = enteredPasscode.substring(0, enteredPasscode.length() - 1);
			FeelDot(passcode);
		} else if (enteredPasscode.length() == 2) {
			passcode = enteredPasscode.substring(0, enteredPasscode.length() - 1);
			FeelDot(passcode);
		} else if (enteredPasscode.length() == 3) {
			passcode = enteredPasscode.substring(0, enteredPasscode.length() - 1);
			FeelDot(passcode);
		} else if (enteredPasscode.length() == 4) {
			passcode = enteredPasscode.substring(0, enteredPasscode.length() - 1);
			FeelDot(passcode);
		}
	}

	/**
	 * Empties the entry and redraws all four dots as open.
	 */
	private void clearButtonClick() {

		passcode = "";
		FeelDot(passcode);
	
	}

	@SuppressWarnings("deprecation")
	private void FeelDot(String passcode) {
		Log.i("String Lenght", "" + passcode.length());
		if (passcode.length() == 0) {
			try {
					Bitmap openDot = ((BitmapDrawable) getResources()
							.getDrawable(R.drawable.open_dot)).getBitmap();
					
					img_dot1.setImageBitmap(openDot);
					img_dot2.setImageBitmap(openDot);
					img_dot3.setImageBitmap(openDot);
					img_dot4.setImageBitmap(openDot);
			
			} catch (Exception e) {
				this.passcode = "";
				FeelDot(this.passcode);
			}

		}
		if (passcode.length() == 1) {
			try {
					Bitmap fillDot = ((BitmapDrawable) getResources()
							.getDrawable(R.drawable.feel_dot)).getBitmap();
					Bitmap openDot = ((BitmapDrawable) getResources()
							.getDrawable(R.drawable.open_dot)).getBitmap();
					
					img_dot1.setImageBitmap(fillDot);
					img_dot2.setImageBitmap(openDot);
					img_dot3.setImageBitmap(openDot);
					img_dot4.setImageBitmap(openDot);
					
				
			} catch (Exception e) {
				this.passcode = "";
				FeelDot(this.passcode);
			}

		}

		if (passcode.length() == 2) {
			try {
					Bitmap fillDot = ((BitmapDrawable) getResources()
							.getDrawable(R.drawable.feel_dot)).getBitmap();
					Bitmap openDot = ((BitmapDrawable) getResources()
							.getDrawable(R.drawable.open_dot)).getBitmap();
					
					img_dot1.setImageBitmap(fillDot);
					img_dot2.setImageBitmap(fillDot);
					img_dot3.setImageBitmap(openDot);
					img_dot4.setImageBitmap(openDot); 
					
				
			} catch (Exception e) {
				this.passcode = "";
				FeelDot(this.passcode);
			}
		}
		if (passcode.length() == 3) {
			try {
					Bitmap fillDot = ((BitmapDrawable) getResources()
							.getDrawable(R.drawable.feel_dot)).getBitmap();
					Bitmap openDot = ((BitmapDrawable) getResources()
							.getDrawable(R.drawable.open_dot)).getBitmap();
					
					img_dot1.setImageBitmap(fillDot);
					img_dot2.setImageBitmap(fillDot);
					img_dot3.setImageBitmap(fillDot);
					img_dot4.setImageBitmap(openDot);
					
				
			} catch (Exception e) {
				this.passcode = "";
				FeelDot(this.passcode);
			}
		}
		// Four digits is the only length that triggers the comparison with setpin. Because it uses
		// the parameter, the comparison still runs even if the dot redraw above fell into its
		// catch.
		if (passcode.length() == 4) {
			try {
				
					Bitmap fillDot = ((BitmapDrawable) getResources()
							.getDrawable(R.drawable.feel_dot)).getBitmap();
					Bitmap openDot = ((BitmapDrawable) getResources()
							.getDrawable(R.drawable.open_dot)).getBitmap();
					
					img_dot1.setImageBitmap(fillDot);
					img_dot2.setImageBitmap(fillDot);
					img_dot3.setImageBitmap(fillDot);
					img_dot4.setImageBitmap(fillDot); 
					
				
			} catch (Exception e) {
				this.passcode = "";
				FeelDot(this.passcode);
			}

			// On a mismatch, the shakelayout view plays the shake animation. The phone vibrates
			// for 200 ms only when the "Vibrate" preference equals "yes" in any case, and
			// getpreferences yields "0" when that key is unset. The entry is then cleared so the
			// user can retry.
			if (!setpin.equals(passcode)) {
				try {
					Animation shake = AnimationUtils.loadAnimation(this,
							R.anim.shake);
					findViewById(R.id.shakelayout).startAnimation(shake);
					
					// Vibreate
					String vibrate = getpreferences("Vibrate");
					if (vibrate.equalsIgnoreCase("Yes")) {
						Vibrator v = (Vibrator) getApplicationContext()
								.getSystemService(Context.VIBRATOR_SERVICE);
						v.vibrate(200);
					}
					this.passcode = "";
					FeelDot(this.passcode);
				} catch (Exception e) {
					this.passcode = "";
					FeelDot(this.passcode);
				}
			} else {

				// Tab flow: the PIN is stored under "pin", login_type is set to 0, and RESULT_OK
				// goes straight back to the caller.
				if(isFromTAB) {
					// set the value in Shared preference
					Utils.saveToUserDefaults(ConfirmActivity.this, "pin",
							passcode);
					
					Utils.saveIntegerToUserDefaults(ConfirmActivity.this, "login_type", 0);
					
					setResult(RESULT_OK);
					finish();
					
				} else {
					// Other flows hand the PIN to ConfirmEmailActivity and also store it, with
					// login_type 0, before starting that screen under request code 1.
					Intent intent = new Intent(ConfirmActivity.this,
							ConfirmEmailActivity.class);

					Bundle bundle = new Bundle();
			 		bundle.putString("Pin", passcode);
					intent.putExtras(bundle);

					// set the value in Shared preference
					Utils.saveToUserDefaults(ConfirmActivity.this, "pin",
							passcode);
					
					Utils.saveIntegerToUserDefaults(ConfirmActivity.this, "login_type", 0);
					
					// Request code 1 is what onActivityResult checks to finish this screen in
					// turn.
					startActivityForResult(intent, 1);
				}
				
			}
		}

	}
	
	/**
	 * Reads string settings from the shared "pref" file rather than this activity's own
	 * preferences, returning "0" when the key is missing.
	 */
	private String getpreferences(String tagName) {

		return getSharedPreferences("pref", MODE_PRIVATE).getString(tagName, "0");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);


	// Only an OK result from the email screen finishes this one. Any other result leaves this
	// screen open with its four digits still entered, so only back or clear can change the entry.
	if (resultCode == RESULT_OK && requestCode == 1) {
		
			 
			setResult(RESULT_OK);
			finish();

		}

	}
	
/**
 * Guards against showing an ad that has not finished loading.
 */
public void showInterstitial() {  
	    if (mInterstitialAd.isLoaded()) {
	        mInterstitialAd.show();
	    }
}
    /**
     * The banner ad is paused, resumed and destroyed along with the activity lifecycle; each call
     * is skipped if the view was not found.
     */
    @Override
    public void  onPause() {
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
    	if (mAdView != null) {
    	mAdView.destroy();
    	}
    	super.onDestroy();
    }
	
/**
 * Each numbered listener follows the same pattern as the inline zero key: optional click sound,
 * then append its digit if fewer than four are present. As an inner class it reads and writes the
 * activity's passcode field directly.
 */
class Num1ClickListener implements View.OnClickListener {
			
			public void onClick(View v) {
				if (Utils.getIntegerFromUserDefaults(ConfirmActivity.this, "param_valid_sound")==0) {
					MediaPlayer.create(ConfirmActivity.this, R.raw.click).start();
		        }
				// After this append, FeelDot receives the new length, so the fourth digit here
				// starts the comparison.
				if (passcode.length() != 4) {
					passcode = passcode + "1";
					FeelDot(passcode);
				}
			}
		}

class Num2ClickListener implements View.OnClickListener {
			
			public void onClick(View v) {
				if (Utils.getIntegerFromUserDefaults(ConfirmActivity.this, "param_valid_sound")==0) {
					MediaPlayer.create(ConfirmActivity.this, R.raw.click).start();
		        }
				if (passcode.length() != 4) {
					passcode = passcode + "2";
					FeelDot(passcode);
				}
			}
		}

class Num3ClickListener implements View.OnClickListener {
			
			public void onClick(View v) {
				if (Utils.getIntegerFromUserDefaults(ConfirmActivity.this, "param_valid_sound")==0) {
					MediaPlayer.create(ConfirmActivity.this, R.raw.click).start();
		        }
				if (passcode.length() != 4) {
					passcode = passcode + "3";
					FeelDot(passcode);
				}
			}
		}

class Num4ClickListener implements View.OnClickListener {
			
			public void onClick(View v) {
				if (Utils.getIntegerFromUserDefaults(ConfirmActivity.this, "param_valid_sound")==0) {
					MediaPlayer.create(ConfirmActivity.this, R.raw.click).start();
		        }
				if (passcode.length() != 4) {
					passcode = passcode + "4";
					FeelDot(passcode);
				}
			}
		}

class Num5ClickListener implements View.OnClickListener {
			
			public void onClick(View v) {
				if (Utils.getIntegerFromUserDefaults(ConfirmActivity.this, "param_valid_sound")==0) {
					MediaPlayer.create(ConfirmActivity.this, R.raw.click).start();
		        }
				if (passcode.length() != 4) {
					passcode = passcode + "5";
					FeelDot(passcode);
				}
			}
		}

class Num6ClickListener implements View.OnClickListener {
			
			public void onClick(View v) {
				if (Utils.getIntegerFromUserDefaults(ConfirmActivity.this, "param_valid_sound")==0) {
					MediaPlayer.create(ConfirmActivity.this, R.raw.click).start();
		        }
				if (passcode.length() != 4) {
					passcode = passcode + "6";
					FeelDot(passcode);
				}
			}
		}

class Num7ClickListener implements View.OnClickListener {
			
			public void onClick(View v) {
				if (Utils.getIntegerFromUserDefaults(ConfirmActivity.this, "param_valid_sound")==0) {
					MediaPlayer.create(ConfirmActivity.this, R.raw.click).start();
		        }
				if (passcode.length() != 4) {
					passcode = passcode + "7";
					FeelDot(passcode);
				}
			}
		}

class Num8ClickListener implements View.OnClickListener {
			
			public void onClick(View v) {
				if (Utils.getIntegerFromUserDefaults(ConfirmActivity.this, "param_valid_sound")==0) {
					MediaPlayer.create(ConfirmActivity.this, R.raw.click).start();
		        }
				if (passcode.length() != 4) {
					passcode = passcode + "8";
					FeelDot(passcode);
				}
			}
		}

class Num9ClickListener implements View.OnClickListener {
			
			public void onClick(View v) {
				if (Utils.getIntegerFromUserDefaults(ConfirmActivity.this, "param_valid_sound")==0) {
					MediaPlayer.create(ConfirmActivity.this, R.raw.click).start();
		        }
				// Same four-digit cap as the other keys; a tap while four digits are held, for
				// example after returning from the email screen, only plays the sound.
				if (passcode.length() != 4) {
					passcode = passcode + "9";
					FeelDot(passcode);
				}
			}
		}
}
