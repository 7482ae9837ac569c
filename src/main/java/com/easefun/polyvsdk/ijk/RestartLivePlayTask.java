package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

/**
 * Timer task that only calls restartLivePlay, on whichever thread runs the task.
 */
class RestartLivePlayTask extends TimerTask {
	final IjkVideoView this$0;

	RestartLivePlayTask(IjkVideoView view) {
		this$0 = view;
	}

	public void run() {
		this$0.restartLivePlay();
	}
}
