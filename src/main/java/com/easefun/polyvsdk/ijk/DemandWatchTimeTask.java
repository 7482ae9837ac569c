package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

class DemandWatchTimeTask extends TimerTask {
	final IjkVideoView this$0;
	private final IjkVideoView videoView;

	DemandWatchTimeTask(IjkVideoView view, IjkVideoView videoView) {
		this$0 = view;
		this.videoView = videoView;
	}

	/**
	 * Counts like LocalWatchTimeTask, but when watch time reaches a multiple of 6 it reports on a new
	 * thread, keeping the report off the timer thread.
	 */
	public void run() {
		IjkVideoView ownerView = this$0;
		ownerView.stayTimeDuration += 1;
		IjkVideoView playingView;
		if (!this$0.isBuffering) {
			if (videoView.isPlaying()) {
				playingView = this$0;
				playingView.watchTimeDuration += 1;
				// report every 6 seconds of watching
				if (this$0.watchTimeDuration % 6 == 0)
					new Thread(new DemandStatRunnable(this, videoView)).start();
			}
		}
	}
}
