/*
 * Timer task for local play that adds one to stay time on every run, and to watch time only while
 * the video plays and is not buffering; it reports nothing.
 */
package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

class LocalWatchTimeTask extends TimerTask {
	final IjkVideoView view;
	private final IjkVideoView videoView;

	LocalWatchTimeTask(IjkVideoView view, IjkVideoView videoView) {
		this.view = view;
		this.videoView = videoView;
	}

	public void run() {
		view.stayTimeDuration += 1;
		if (!view.isBuffering && videoView.isPlaying()) {
			view.watchTimeDuration += 1;
		}
	}
}
