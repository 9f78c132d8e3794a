/*
 * Stand-in for Google's ad listener (not the real SDK): the stand-in ads never load, so
 * onAdLoaded is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
