package com.ralvano.fivestar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RatingBar;

/**
 * Asks for a rating of one to five stars. Above the upper bound the app's store page opens and
 * the ReviewListener is told; at or below it the NegativeReviewListener is told, or, with none
 * set, a feedback mail to the support address is started.
 */
public class FiveStarsDialog implements DialogInterface.OnClickListener {

	private static final String PREFS = "five_stars";
	private static final String KEY_ACCESSES = "accesses";

	private final Context context;
	private final String supportEmail;
	private final OnEventListener eventListener;
	private String rateText = "";
	private String title = "";
	private boolean forceMode;
	private int upperBound = 3;
	private NegativeReviewListener negativeReviewListener;
	private ReviewListener reviewListener;
	private RatingBar ratingBar;

	public interface OnEventListener {
		void click();
	}

	public FiveStarsDialog(Context context, String supportEmail, OnEventListener eventListener) {
		this.context = context;
		this.supportEmail = supportEmail;
		this.eventListener = eventListener;
	}

	public FiveStarsDialog setRateText(String rateText) {
		this.rateText = rateText;
		return this;
	}

	public FiveStarsDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * In force mode the dialog can't be dismissed without an answer.
	 */
	public FiveStarsDialog setForceMode(boolean forceMode) {
		this.forceMode = forceMode;
		return this;
	}

	public FiveStarsDialog setUpperBound(int upperBound) {
		this.upperBound = upperBound;
		return this;
	}

	public FiveStarsDialog setNegativeReviewListener(NegativeReviewListener listener) {
		this.negativeReviewListener = listener;
		return this;
	}

	public FiveStarsDialog setReviewListener(ReviewListener listener) {
		this.reviewListener = listener;
		return this;
	}

	/**
	 * Counts this call and shows the dialog once more than numberOfAccess calls came before it.
	 */
	public void showAfter(int numberOfAccess) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		int accesses = prefs.getInt(KEY_ACCESSES, 0) + 1;
		prefs.edit().putInt(KEY_ACCESSES, accesses).apply();
		if (accesses > numberOfAccess) {
			show();
		}
	}

	private void show() {
		ratingBar = new RatingBar(context);
		ratingBar.setNumStars(5);
		ratingBar.setStepSize(1);
		LinearLayout frame = new LinearLayout(context);
		frame.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(rateText)
				.setView(frame)
				.setCancelable(!forceMode)
				.setPositiveButton("Ok", this)
				.setNegativeButton("Not Now", null)
				.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int stars = (int) ratingBar.getRating();
		if (stars > upperBound) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
			if (reviewListener != null) {
				reviewListener.onReview(stars);
			}
		} else if (negativeReviewListener != null) {
			negativeReviewListener.onNegativeReview(stars);
		} else {
			context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + supportEmail))
					.putExtra(Intent.EXTRA_SUBJECT, title + " feedback"));
		}
		if (eventListener != null) {
			eventListener.click();
		}
	}
}
