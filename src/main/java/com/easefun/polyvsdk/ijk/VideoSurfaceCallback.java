package com.easefun.polyvsdk.ijk;

import android.view.SurfaceHolder;

/**
 * The player opens once the surface exists and is released when it goes; it opens again, at the
 * current item, when the surface comes back.
 */
class VideoSurfaceCallback implements SurfaceHolder.Callback {
	final IjkVideoView view;

	VideoSurfaceCallback(IjkVideoView view) {
		this.view = view;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// The player reopens on every surface creation.
		view.mSurfaceHolder = holder;
		view.openVideo();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// The holder is cleared first, so the view keeps no reference to a destroyed surface while
		// release runs.
		view.mSurfaceHolder = null;
		view.release();
	}
}
