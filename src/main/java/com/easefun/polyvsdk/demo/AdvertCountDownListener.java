package com.easefun.polyvsdk.demo;

import android.view.View;

import com.easefun.polyvsdk.ijk.IjkVideoView;

/**
 * Shows the seconds left of an advert, and hides them at its end.
 */
class AdvertCountDownListener implements IjkVideoView.OnAdvertisementCountDownListener {
	final IjkVideoActicity activity;

	AdvertCountDownListener(IjkVideoActicity activity) {
		this.activity = activity;
	}

	/**
	 * Called with the seconds left. Each call makes the label visible again, so it reappears for
	 * every advert.
	 */
	public void onCountDown(int num) {
		activity.advertCountDown.setText("广告 " + num + " 秒");
		activity.advertCountDown.setVisibility(View.VISIBLE);
	}

	public void onEnd() {
		activity.advertCountDown.setVisibility(View.GONE);
	}
}
