/*
 * Sends one demand-play statistic built from the view's watch and stay counters, the player
 * position integer-divided by 1000 (65400 becomes 65) and the unscaled duration.
 */
package com.easefun.polyvsdk.ijk;

class DemandStatRunnable implements Runnable {
	final DemandWatchTimeTask task;
	private final IjkVideoView videoView;

	DemandStatRunnable(DemandWatchTimeTask task, IjkVideoView videoView) {
		this.task = task;
		this.videoView = videoView;
	}

	public void run() {
		IjkUtil.statDemand(task.view.pid,
				task.view.currentVid, 0L,
				task.view.watchTimeDuration,
				task.view.stayTimeDuration,
				videoView.getCurrentPosition() / 1000,
				videoView.getDuration(),
				task.view.getViewerId());
	}
}
