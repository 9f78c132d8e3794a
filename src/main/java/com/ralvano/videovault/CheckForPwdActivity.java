/*
 * Shows a passcode screen that compares the typed text with the stored password each time its
 * length matches the stored one. A match opens the main screen (when started with the login flag)
 * or the settings screen. A mismatch shakes the icon, may vibrate, and after a short delay asks
 * for camera permission so an image-capture screen can start. Creating the screen loads a banner
 * ad, plus an interstitial on some launches counted in the activity's own preferences. The "Lock"
 * value in the "pref" file becomes "True" on a correct login-flow entry and "False" whenever the
 * screen stops without one.
 */
package com.ralvano.videovault;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ralvano.imageloader.PictureLoader;
import com.ralvano.utils.AlertMessages;
import com.ralvano.utils.ConnectionDetector;
import com.ralvano.utils.DataBaseNew;
import com.ralvano.utils.Utils;

import cz.msebera.android.httpclient.Header;

public class CheckForPwdActivity extends Activity {

	ImageView img_dot,ivpopup;

	LinearLayout lout_main_passcode,lay_header;
	TextView lout_forgot_password;
	EditText enterpass;
	AlertMessages message;
	/**
	 * Counts back presses for the exit prompt; it is never reset.
	 */
	int count=0;
	Drawable icon;
	String lockedPackage;
	/**
	 * Set only by a correct entry in the login flow; onStop reads it, and onStart clears it.
	 */
	Boolean isCorrectPasswordEntered=false;
	private PictureLoader mLoader;
	private boolean isFromLoginActivity=false;
	ConnectionDetector cd;
	Boolean isInternetPresent=false;

	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	/**
	 * Wrong entries since the last capture launch; each path that starts ImageCapture resets it to
	 * 0.
	 */
	int passwordTry = 0;
	@SuppressLint("WrongConstant")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // This flag decides which screen a correct password opens and whether the header is
        // hidden.
        isFromLoginActivity = getIntent().getBooleanExtra("is_frm_login",false);
		setContentView(R.layout.activity_checkforpassword);
		 mAdView = (AdView) findViewById(R.id.adView_chkpwd);

		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);

		SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);

		// Counting starts at 0: the first launch reads 0 and stores 1, the second reads 1 and
		// stores 2, and the third reads 2 and shows the interstitial. So reads of 2, 4, 6… trigger
		// it.
		int counting = preferences.getInt("Counting", 0);
		Log.e("counttt___",""+counting);
		if(counting > 0 && (counting % 2 == 0)) {
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

			AdRequest adReqFull = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adReqFull);

			// The ad is shown from onAdLoaded so it appears as soon as it is ready.
			mInterstitialAd.setAdListener(new AdListener() {
				public void onAdLoaded() {
					showInterstitial();
				}
			});
		}

		counting ++;
		preferences.edit().putInt("Counting", counting).apply();

		img_dot =(ImageView) findViewById(R.id.img_dot);
		lay_header = (LinearLayout) findViewById(R.id.lay_header);
		ivpopup =(ImageView) findViewById(R.id.ivpopup);
		lout_forgot_password =(TextView) findViewById(R.id.lout_forgot_password);
		mLoader = new PictureLoader(getApplicationContext());

		// PopupMenu exists from Honeycomb on; older versions get the plain forgot-password text
		// instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ivpopup.setVisibility(View.VISIBLE);
			lout_forgot_password.setVisibility(View.GONE);
		} else {
			ivpopup.setVisibility(View.GONE);
			lout_forgot_password.setVisibility(View.VISIBLE);
		}
		lout_forgot_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isInternetPresent is sampled once in init, so connectivity changes after
				// creation are not seen here.
				if(isInternetPresent) {
					getData();
				}else{
					message.showCustomMessage("Please check your internet connection!!!");
				}
			}
		});


		// The login flow hides the header, shows this app's own icon, and keeps the "Packagename"
		// extra in lockedPackage.
		if(isFromLoginActivity) {
			lay_header.setVisibility(View.GONE);
			img_dot.setVisibility(View.VISIBLE);
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				lockedPackage = bundle.getString("Packagename");
			}
			try {
				icon = getPackageManager().getApplicationIcon(this.getPackageName());
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
			img_dot.setImageDrawable(icon);
		}
		// init assigns lout_main_passcode, so it must run before the background is set below.
		init();
        // An empty stored string means no custom background; otherwise the value is Base64 image
        // data decoded by StringToBitMap, which can yield null.
        if(Utils.getFromUserDefaults(this, "valid_background").equals("")){
        	lout_main_passcode.setBackgroundResource(R.drawable.background1);
			
		}else{
        //Set up background images here
        Bitmap bitmapimg = StringToBitMap(Utils.getFromUserDefaults(getApplicationContext(),"valid_background"));
        BitmapDrawable obg      = new BitmapDrawable(bitmapimg);
        lout_main_passcode.setBackgroundDrawable(obg);
		}
		Handler handler = new Handler() ;
		// The Handler is built on the main thread, so bannerCheckTask runs there after 100 ms.
		handler.postDelayed(bannerCheckTask, 100);

	}

	/**
	 * Decodes DEFAULT-flag Base64 into a bitmap and returns null if decoding throws; BitmapFactory
	 * itself returns null for bytes that are not an image.
	 */
	public static Bitmap StringToBitMap(String encodedString) {
		try {
			byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
			return bitmap;
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	public void init() {
		cd = new ConnectionDetector(this);
		isInternetPresent = cd.isConnectingToInternet();
		message=new AlertMessages(this);
		lout_main_passcode=(LinearLayout) findViewById(R.id.lout_main_passcode);
		enterpass=(EditText) findViewById(R.id.enterpass);
		ivpopup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFilterPopup(v);
			}
		});
		enterpass.addTextChangedListener(new PasswordWatcher());
	}

	/**
	 * The default is "0", so an unset key never equals "Yes" in the vibrate check.
	 */
	private String getpreferences(String name)
	{
		return getSharedPreferences("pref", Context.MODE_PRIVATE).getString(name, "0");
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onBackPressed() {
		count++;
		if (count < 2) {
			Toast.makeText(CheckForPwdActivity.this, "Press again to exit!", Toast.LENGTH_SHORT).show();
		}else{
			super.onBackPressed();
			// After finishing, the HOME intent takes the user to the launcher rather than the
			// activity beneath.
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
		
	}

	private Runnable bannerCheckTask = new BannerCheckTask();
	/**
	 * Opens the database, logs the banner row count, steps through the cursor and closes the
	 * cursor and database.
	 */
	class BannerCheckTask implements Runnable{
		@Override
		public void run() {
			DataBaseNew mDbnew=new DataBaseNew(getApplicationContext());
			mDbnew.open();
			Cursor mBannerCur=mDbnew.getBannerAddData();
			Log.e("cursur count", ""+mBannerCur.getCount());
			if(mBannerCur.getCount()<=0 || !mBannerCur.moveToFirst()){
				mDbnew.close();
			}
			while (mBannerCur.moveToNext()) {
			}
			mBannerCur.close();
			mDbnew.close();
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Clearing here means every return to the screen needs a new correct entry before onStop
		// leaves "Lock" alone.
		isCorrectPasswordEntered=false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!isCorrectPasswordEntered) {
			SavePreferences("Lock", "False");
		}
	}

	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is stored before onStop returns.
		editor.commit();
	}

	/**
	 * Base handler whose string onSuccess logs the reply and tells the user to check their email;
	 * the subclass in getData feeds it the decoded body.
	 */
	private abstract class GetDataResponseHandler extends
			AsyncHttpResponseHandler {

		@Override
		public void onStart() {
			super.onStart();

		}

		/***
		 * handle response
		 * 
		 * @param res
		 */
		public void onSuccess(String res) {
			Log.e("data category wise", "" + res);
			message.showCustomMessage("Please Check Your Email");
		}

		/**
		 * Left empty, so failures give the user no message.
		 */
		public void onFailure(Throwable t, String res) {

		}

		@Override
		public void onFinish() {
			super.onFinish();

		}

	}
	String url = "https://email/index.php/email/send_email/";
	/**
	 * Posts the stored email and password as form fields with a 6-second timeout.
	 */
	public void getData() {


		RequestParams params = new RequestParams();
		params.put("email", Utils.getFromUserDefaults(getApplicationContext(), "valid_email"));
		params.put("password", Utils.getFromUserDefaults(getApplicationContext(), "valid_password"));

		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(6 * 1000);
		client.post(url, params, new GetDataResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// A null body becomes an empty string before the shared onSuccess runs.
				onSuccess(response == null ? "" : new String(response));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

			}

		});

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is MainActivity started from the login flow; when it returns OK this
		// screen passes OK back and closes. Code 3 (settings) is not handled.
		if(resultCode==RESULT_OK && requestCode==1){
			setResult(RESULT_OK);
			finish();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showFilterPopup(View v) {
		// The ContextThemeWrapper applies the widget style to the popup.
		PopupMenu popup = new PopupMenu(new ContextThemeWrapper(getApplicationContext(),R.style.YourActionBarWidget), v);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.menu_popup, popup.getMenu());
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					// Only menu_keyword is consumed with true; other items return false.
					case R.id.menu_keyword:
						if(isInternetPresent) {
							getData();
						}else{
							message.showCustomMessage("Please check your internet connection!!!");
						}
						return true;

					default:
						break;
				}
				return false;
			}
		});
		popup.show();
	}
	
	 class PasswordWatcher implements TextWatcher{

		@SuppressLint("WrongConstant")
		@Override
		public void afterTextChanged(Editable editable) {
			// Checking waits until the typed length equals the stored length. With "1234" stored,
			// "12" returns early, while "1235" reports incorrect.
			if (editable.length() != Utils.getFromUserDefaults(CheckForPwdActivity.this, "valid_password").length())
				return;

			if(!enterpass.getText().toString().equals(Utils.getFromUserDefaults(CheckForPwdActivity.this, "valid_password"))){
    			Toast.makeText(CheckForPwdActivity.this, "Incorrect Password", Toast.LENGTH_SHORT).show();
    			
    			Animation a = AnimationUtils.loadAnimation(CheckForPwdActivity.this, R.anim.shake);
				findViewById(R.id.img_dot).startAnimation(a);
				// Vibration happens only when "Vibrate" in "pref" is "Yes", ignoring case.
				if(getpreferences("Vibrate").equalsIgnoreCase("Yes")){
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					v.vibrate(200);
				}


				passwordTry++;
				Handler handler = new Handler();
				// The permission check and capture run 200 ms after the toast and shake.
				handler.postDelayed(cameraPermissionTask, 200);
				


    		}else{
    			// The login flow saves "True" and flags the entry so onStop keeps it; request code
    			// 1 is matched in onActivityResult.
    			if(isFromLoginActivity){
    				SavePreferences("Lock", "True");
	    			isCorrectPasswordEntered=true;
	    			startActivityForResult(new Intent(CheckForPwdActivity.this,MainActivity.class), 1);
    			}else{
    				startActivityForResult(new Intent(CheckForPwdActivity.this,SettingTabActivity.class), 3);

    			}
    		}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		 
	 }

	@SuppressLint("WrongConstant")
	public  boolean isCameraPermissionGranted() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				Log.v("sdcard","Permission is granted");
				return true;
			} else {

				Log.v("sdcard","Permission is revoked");
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
				return false;
			}
		}
		else { //permission is automatically granted on sdk<23 upon installation
			Log.v("sdcard","Permission is granted");
			return true;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is read, since only CAMERA is requested. This code 1 is a
		// permission request, separate from the activity result code 1.
		if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
			Log.e("result", "Permission: "+permissions[0]+ "was "+grantResults[0]);
			//resume task
			if(requestCode==1){
				// The counter check skips a launch if the capture already started. Here the
				// "package" extra is lockedPackage, while CameraPermissionTask passes this app's
				// own package name.
				if(passwordTry>=1){
					passwordTry = 0;
					Intent intent=new Intent(CheckForPwdActivity.this,ImageCapture.class);
					intent.putExtra("package", lockedPackage);
					startActivity(intent);
				}

			}
		}
	}

	private Runnable cameraPermissionTask = new CameraPermissionTask();
	class CameraPermissionTask implements Runnable{

		@Override
		public void run() {
			// With permission already held, capture starts now; otherwise the launch waits for the
			// permission result.
			if(isCameraPermissionGranted()){

				if(passwordTry>=1){
					passwordTry = 0;
					Intent intent=new Intent(CheckForPwdActivity.this,ImageCapture.class);
					intent.putExtra("package", getPackageName());
					startActivity(intent);
				}

			}
		}
	}

	 @Override
	    public void onPause() {
	        // The ad is paused before super.onPause, resumed after super.onResume and destroyed
	        // before super.onDestroy.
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

	    
	 
	       public void showInterstitial() {
			 // Called only from the listener set in onCreate, so mInterstitialAd is non-null here.
			 if (mInterstitialAd.isLoaded()) {
			        mInterstitialAd.show();
			  }
	      }
}
