/*
 * Sends one live-play statistic for the view's channel, with the watch and stay counters as they
 * stand when the thread runs.
 */
package com.easefun.polyvsdk.ijk;

class LiveStatRunnable implements Runnable {
	final LiveWatchTimeTask task;

	LiveStatRunnable(LiveWatchTimeTask task) {
		this.task = task;
	}

	public void run() {
		IjkUtil.statLive(task.view.pid, task.view.liveUid,
				task.view.liveCid, 0L, task.view.watchTimeDuration,
				task.view.stayTimeDuration,
				task.view.getViewerId());
	}
}
