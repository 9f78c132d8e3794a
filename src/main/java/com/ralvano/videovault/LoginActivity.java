package com.ralvano.videovault;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvano.utils.Constant;
import com.ralvano.utils.Utils;

/**
 * The launcher: with no PIN stored yet it opens the PIN set-up, otherwise the lock screen of the
 * stored login type (0 PIN, 1 pattern, 2 password), marked as coming from login.
 */
public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent;
		if (Utils.getFromUserDefaults(this, Constant.PIN).equals("")) {
			intent = new Intent(this, FirstActivity.class);
		} else {
			int loginType = Utils.getIntegerFromUserDefaults(this, Constant.LOGIN_TYPE);
			Class<?> lockScreen = loginType == 1 ? ConfirmPatternActivity.class
					: loginType == 2 ? CheckForPwdActivity.class : FirstActivity.class;
			intent = new Intent(this, lockScreen).putExtra(Constant.FIELD_IS_FROM_LOGIN, true);
		}
		startActivity(intent);
		finish();
	}
}
