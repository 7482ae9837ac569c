package com.easefun.polyvsdk.ijk;

/**
 * Applies a visibility to the live no-stream indicator, and does nothing if it is unset.
 */
class NoStreamIndicatorRunnable implements Runnable {
	final IjkVideoView this$0;
	private final int visibility;

	NoStreamIndicatorRunnable(IjkVideoView view, int visibility) {
		this$0 = view;
		this.visibility = visibility;
	}

	public void run() {
		if (this$0.mLiveNoStreamIndicator != null)
			this$0.mLiveNoStreamIndicator.setVisibility(this.visibility);
	}
}
