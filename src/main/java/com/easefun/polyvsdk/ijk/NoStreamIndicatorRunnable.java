/*
 * Applies one fixed visibility value to the view's live no-stream indicator when run, and does
 * nothing if none is set.
 */
package com.easefun.polyvsdk.ijk;

class NoStreamIndicatorRunnable implements Runnable {
	final IjkVideoView view;
	private final int visibility;

	NoStreamIndicatorRunnable(IjkVideoView view, int visibility) {
		this.view = view;
		this.visibility = visibility;
	}

	public void run() {
		if (view.mLiveNoStreamIndicator != null)
			view.mLiveNoStreamIndicator.setVisibility(this.visibility);
	}
}
