/*
 * Dialog button listener that finishes the FlashActivity it was built with, whichever button it is
 * attached to.
 */
package com.example.myfirst_android_project;

import android.content.DialogInterface;

class FlashFinishListener implements DialogInterface.OnClickListener {
	final FlashActivity mFlash;

	FlashFinishListener(FlashActivity flashActivity) {
		mFlash = flashActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		mFlash.finish();
	}
}
