package com.easefun.polyvsdk.demo;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Once the video is prepared it plays at once with startNow, else the controller waits for play.
 */
class VideoPreparedListener implements IMediaPlayer.OnPreparedListener {
	final IjkVideoActicity activity;

	VideoPreparedListener(IjkVideoActicity activity) {
		this.activity = activity;
	}

	/**
	 * Only the video itself gets here, not adverts. show(0) keeps the controller up until it is
	 * hidden.
	 */
	public void onPrepared(IMediaPlayer player) {
		if (activity.startNow) {
			activity.videoView.start();
		} else {
			activity.mediaController.show(0);
		}
	}
}
