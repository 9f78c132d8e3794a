package com.ralvano.fivestar;

/**
 * Told the stars of a rating above the dialog's upper bound, after the store page is opened.
 */
public interface ReviewListener {
	void onReview(int stars);
}
