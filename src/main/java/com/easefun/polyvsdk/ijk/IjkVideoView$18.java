package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

/**
 * Timer task that only calls openVideo, on whichever thread runs the task.
 */
class IjkVideoView$18 extends TimerTask {
	final IjkVideoView this$0;

	IjkVideoView$18(IjkVideoView view) {
		this$0 = view;
	}

	public void run() {
		this$0.openVideo();
	}
}
