package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

/**
 * Each tick adds to stay time. Watch time grows only while playing and not buffering, and nothing
 * is reported.
 */
class LocalWatchTimeTask extends TimerTask {
	final IjkVideoView this$0;
	private final IjkVideoView videoView;

	LocalWatchTimeTask(IjkVideoView view, IjkVideoView videoView) {
		this$0 = view;
		this.videoView = videoView;
	}

	public void run() {
		IjkVideoView ownerView = this$0;
		ownerView.stayTimeDuration += 1;
		if (!this$0.isBuffering && videoView.isPlaying()) {
			IjkVideoView playingView = this$0;
			playingView.watchTimeDuration += 1;
		}
	}
}
