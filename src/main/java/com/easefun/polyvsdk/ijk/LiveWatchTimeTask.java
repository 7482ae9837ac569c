/*
 * Timer task that counts every run as stay time, and as watch time only while the video plays and
 * is not buffering. It starts a live report thread each time watch time reaches a multiple of
 * reportFreq, so reportFreq must be nonzero.
 */
package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

class LiveWatchTimeTask extends TimerTask {
	final IjkVideoView view;
	private final IjkVideoView videoView;

	LiveWatchTimeTask(IjkVideoView view, IjkVideoView videoView) {
		this.view = view;
		this.videoView = videoView;
	}

	public void run() {
		view.stayTimeDuration += 1;
		if (!view.isBuffering) {
			if (videoView.isPlaying()) {
				view.watchTimeDuration += 1;
				if (view.watchTimeDuration % view.reportFreq == 0)
					new Thread(new LiveStatRunnable(this)).start();
			}
		}
	}
}
