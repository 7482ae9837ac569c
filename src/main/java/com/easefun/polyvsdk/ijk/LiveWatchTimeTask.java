package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

class LiveWatchTimeTask extends TimerTask {
	final IjkVideoView this$0;
	private final IjkVideoView videoView;

	LiveWatchTimeTask(IjkVideoView view, IjkVideoView videoView) {
		this$0 = view;
		this.videoView = videoView;
	}

	public void run() {
		IjkVideoView ownerView = this$0;
		ownerView.stayTimeDuration += 1;
		if (!this$0.isBuffering) {
			if (videoView.isPlaying()) {
				IjkVideoView playingView = this$0;
				playingView.watchTimeDuration += 1;
				// reportFreq must be non-zero, because the modulo throws ArithmeticException on
				// zero.
				if (this$0.watchTimeDuration % this$0.reportFreq == 0)
					new Thread(new LiveStatRunnable(this)).start();
			}
		}
	}
}
