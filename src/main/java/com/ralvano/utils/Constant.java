/*
 * Holds the shared-preferences file name, the string keys for stored and passed values, and a few
 * mutable static strings. The final keys are fixed at compile time, and ChangeEmailActivity reads
 * and writes the email under PARAM_VALID_EMAIL.
 */
package com.ralvano.utils;

public class Constant {
	
	public static final String SHARED_PREFS = "ApplockPreferences";

	public static final String SEND_EMAIL = "send_email";
	
	public static final String PIN = "pin";
	public static final String PATTERN = "is_pattern";
	public static final String LOGIN_TYPE = "login_type";
	public static final String IS_SERVICE_FIRSTTIME = "is_service_firsttime";
	public static final String IS_SERVICE_RUNNING = "is_service_running";
	public static final String PARAM_VALID_EMAIL = "valid_email";
	public static final String PARAM_VALID_PASSWORD = "valid_password";
	public static final String PARAM_VALID_THEME = "valid_teme";
	public static final String PARAM_VALID_SOUND = "param_valid_sound";
	public static final String PARAM_VALID_IVDONE = "param_valid_doneimage";
	public static final String PARAM_VALID_BACKGROUND = "valid_background";
	public static final String GALLARY_IMAGE = "gallary_image";
	public static final String FIELD_IS_FROM_LOGIN = "is_frm_login";
	public static final String VIDEOS_HIDE = "videos_hide";
	public static final String VIDEOS_COUNT = "videos_count";
	public static final String FILE_NAME = "file_name";
	
	
	public static final String IS_FROM_TAB = "isFromTab";
	public static final String IS_DATAADDED = "is_dataadded"; 
	/**
	 * Unlike the keys above, these statics are not final and start as empty strings, so any class
	 * can overwrite them; they hold nothing until assigned, and they last only as long as the
	 * process.
	 */
	public static String email="";
	public static String name = "",DeviceId = "",track_country = "",package_name="";
}
