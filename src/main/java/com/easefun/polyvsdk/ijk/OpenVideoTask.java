/*
 * Timer task that reopens the view's video when it fires.
 */
package com.easefun.polyvsdk.ijk;

import java.util.TimerTask;

class OpenVideoTask extends TimerTask {
	final IjkVideoView view;

	OpenVideoTask(IjkVideoView view) {
		this.view = view;
	}

	public void run() {
		view.openVideo();
	}
}
