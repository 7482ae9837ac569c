package com.easefun.polyvsdk.demo;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Once the video is prepared it plays at once with startNow, else the controller waits for play.
 */
class VideoPreparedListener implements IMediaPlayer.OnPreparedListener {
	final IjkVideoActicity mThis;

	VideoPreparedListener(IjkVideoActicity activity) {
		mThis = activity;
	}

	public void onPrepared(IMediaPlayer player) {
		if (mThis.startNow) {
			mThis.videoView.start();
		} else {
			mThis.mediaController.show(0);
		}
	}
}
