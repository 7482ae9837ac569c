package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

class IjkVideoView$14 extends TimerTask {
	final IjkVideoView this$0;
	private final IjkVideoView videoView;

	IjkVideoView$14(IjkVideoView view, IjkVideoView videoView) {
		this$0 = view;
		this.videoView = videoView;
	}

	/**
	 * Counts like IjkVideoView$13, but when watch time reaches a multiple of 6 it reports on a new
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
					new Thread(new IjkVideoView$14$1(this, videoView)).start();
			}
		}
	}
}
