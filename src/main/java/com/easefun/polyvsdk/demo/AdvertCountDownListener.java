package com.easefun.polyvsdk.demo;

import android.view.View;

import com.easefun.polyvsdk.ijk.IjkVideoView;

/**
 * Shows the seconds left of an advert, and hides them at its end.
 */
class AdvertCountDownListener implements IjkVideoView.OnAdvertisementCountDownListener {
	final IjkVideoActicity mThis;

	AdvertCountDownListener(IjkVideoActicity activity) {
		mThis = activity;
	}

	public void onCountDown(int num) {
		mThis.advertCountDown.setText("广告 " + num + " 秒");
		mThis.advertCountDown.setVisibility(View.VISIBLE);
	}

	public void onEnd() {
		mThis.advertCountDown.setVisibility(View.GONE);
	}
}
