/*
 * Dialog button listener that calls retry() on its FlashActivity; the dialog and the button index
 * are ignored.
 */
package com.example.myfirst_android_project;

import android.content.DialogInterface;

class FlashRetryListener implements DialogInterface.OnClickListener {
	final FlashActivity mFlash;

	FlashRetryListener(FlashActivity flashActivity) {
		mFlash = flashActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		mFlash.retry();
	}
}
