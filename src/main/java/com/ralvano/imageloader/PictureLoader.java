package com.ralvano.imageloader;

import android.content.Context;

/**
 * Picture loader of the password screen, which only constructs it.
 */
public class PictureLoader {

	public PictureLoader(Context context) {
	}
}
