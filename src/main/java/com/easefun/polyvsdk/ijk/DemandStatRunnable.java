package com.easefun.polyvsdk.ijk;

class DemandStatRunnable implements Runnable {
	final DemandWatchTimeTask this$1;
	private final IjkVideoView videoView;

	DemandStatRunnable(DemandWatchTimeTask task, IjkVideoView videoView) {
		this$1 = task;
		this.videoView = videoView;
	}

	/**
	 * Sends on-demand statistics. The position is divided by 1000, while the duration is passed as
	 * returned.
	 */
	public void run() {
		IjkUtil.statDemand(this$1.this$0.pid,
				this$1.this$0.currentVid, 0L,
				this$1.this$0.watchTimeDuration,
				this$1.this$0.stayTimeDuration,
				videoView.getCurrentPosition() / 1000,
				videoView.getDuration(),
				this$1.this$0.getViewerId());
	}
}
