package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

/**
 * Timer task that only calls openVideo, on whichever thread runs the task.
 */
class OpenVideoTask extends TimerTask {
	final IjkVideoView this$0;

	OpenVideoTask(IjkVideoView view) {
		this$0 = view;
	}

	public void run() {
		this$0.openVideo();
	}
}
