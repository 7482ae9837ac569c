package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

/**
 * Timer task that only calls restartLivePlay, on whichever thread runs the task.
 */
class IjkVideoView$17 extends TimerTask {
	final IjkVideoView this$0;

	IjkVideoView$17(IjkVideoView view) {
		this$0 = view;
	}

	public void run() {
		this$0.restartLivePlay();
	}
}
