/*
 * Handler for FlashActivity. A message with what == 1 starts Show_web and finishes the flash
 * screen, so back does not return to it; other codes are ignored.
 */
package com.example.myfirst_android_project;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class FlashHandler extends Handler {
	final FlashActivity mFlash;

	FlashHandler(FlashActivity flashActivity) {
		mFlash = flashActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Intent intent = new Intent();
			intent.setClass(mFlash, Show_web.class);
			mFlash.startActivity(intent);
			mFlash.finish();
		}
	}
}
