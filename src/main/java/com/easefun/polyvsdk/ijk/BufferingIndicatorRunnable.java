/*
 * Applies one fixed visibility value to the view's buffering indicator when run, and does nothing
 * if no indicator is set.
 */
package com.easefun.polyvsdk.ijk;

class BufferingIndicatorRunnable implements Runnable {
	final IjkVideoView view;
	private final int visibility;

	BufferingIndicatorRunnable(IjkVideoView view, int visibility) {
		this.view = view;
		this.visibility = visibility;
	}

	public void run() {
		if (view.mMediaBufferingIndicator != null)
			view.mMediaBufferingIndicator.setVisibility(this.visibility);
	}
}
