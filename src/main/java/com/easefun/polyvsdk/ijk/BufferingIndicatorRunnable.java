package com.easefun.polyvsdk.ijk;

/**
 * Applies a visibility to the buffering indicator, and does nothing if it is unset.
 */
class BufferingIndicatorRunnable implements Runnable {
	final IjkVideoView this$0;
	private final int visibility;

	BufferingIndicatorRunnable(IjkVideoView view, int visibility) {
		this$0 = view;
		this.visibility = visibility;
	}

	public void run() {
		if (this$0.mMediaBufferingIndicator != null)
			this$0.mMediaBufferingIndicator.setVisibility(this.visibility);
	}
}
