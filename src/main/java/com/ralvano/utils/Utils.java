package com.ralvano.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;

/**
 * Settings kept in the Constant.SHARED_PREFS file: strings read back as "" and ints as 0 when
 * unset.
 */
public class Utils {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(Constant.SHARED_PREFS, Context.MODE_PRIVATE);
	}

	public static void saveToUserDefaults(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static String getFromUserDefaults(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void saveIntegerToUserDefaults(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	public static int getIntegerFromUserDefaults(Context context, String key) {
		return prefs(context).getInt(key, 0);
	}

	public static boolean isValidEmailAddress(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
