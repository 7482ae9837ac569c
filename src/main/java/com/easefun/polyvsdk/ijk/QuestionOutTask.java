package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

/**
 * Timer task that only calls executeQuestionOut, on whichever thread runs the task.
 */
class QuestionOutTask extends TimerTask {
	final IjkVideoView this$0;

	QuestionOutTask(IjkVideoView view) {
		this$0 = view;
	}

	public void run() {
		this$0.executeQuestionOut();
	}
}
