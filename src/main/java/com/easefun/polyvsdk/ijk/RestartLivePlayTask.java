package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

/**
 * Timer task that only calls restartLivePlay, on whichever thread runs the task.
 */
class RestartLivePlayTask extends TimerTask {
	/**
	 * The task holds the view strongly, so a scheduled task keeps the view reachable until it runs
	 * or is cancelled.
	 */
	final IjkVideoView view;

	RestartLivePlayTask(IjkVideoView view) {
		this.view = view;
	}

	public void run() {
		view.restartLivePlay();
	}
}
