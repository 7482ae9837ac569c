package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

/**
 * Ticks once a second on the view's timer. Stay time counts every tick; watch time counts only
 * while playing without buffering.
 */
class DemandWatchTimeTask extends TimerTask {
	final IjkVideoView view;
	private final IjkVideoView videoView;

	DemandWatchTimeTask(IjkVideoView view, IjkVideoView videoView) {
		this.view = view;
		this.videoView = videoView;
	}

	/**
	 * Counts like LocalWatchTimeTask, but when watch time reaches a multiple of 6 it reports on a new
	 * thread, keeping the report off the timer thread.
	 */
	public void run() {
		view.stayTimeDuration += 1;
		if (!view.isBuffering) {
			if (videoView.isPlaying()) {
				view.watchTimeDuration += 1;
				// report every 6 seconds of watching
				if (view.watchTimeDuration % 6 == 0)
					new Thread(new DemandStatRunnable(this, videoView)).start();
			}
		}
	}
}
