package com.ralvano.fivestar;

/**
 * Told the stars of a rating at or below the dialog's upper bound.
 */
public interface NegativeReviewListener {
	void onNegativeReview(int stars);
}
