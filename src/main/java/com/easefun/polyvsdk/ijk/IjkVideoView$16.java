package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

/**
 * Timer task that only calls executeQuestionOut, on whichever thread runs the task.
 */
class IjkVideoView$16 extends TimerTask {
	final IjkVideoView this$0;

	IjkVideoView$16(IjkVideoView view) {
		this$0 = view;
	}

	public void run() {
		this$0.executeQuestionOut();
	}
}
