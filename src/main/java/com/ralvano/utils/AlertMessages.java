/*
 * Shows a plain alert with one Ok button in the given context, which must be able to host a
 * dialog.
 */
package com.ralvano.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertMessages {


	Context context;

	public AlertMessages(Context context) {
		this.context = context;
	}

	
	public void showCustomMessage(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Not cancelable, so back presses and outside taps leave it open; only Ok closes it,
		// through OkListener.
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton("Ok", new OkListener());
		AlertDialog alert = builder.create();
		alert.show();
	}

	class OkListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	}
	
}
