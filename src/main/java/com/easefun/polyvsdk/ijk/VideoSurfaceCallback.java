package com.easefun.polyvsdk.ijk;

import android.view.SurfaceHolder;

/**
 * The player opens once the surface exists and is released when it goes; it opens again, at the
 * current item, when the surface comes back.
 */
class VideoSurfaceCallback implements SurfaceHolder.Callback {
	final IjkVideoView this$0;

	VideoSurfaceCallback(IjkVideoView view) {
		this$0 = view;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		this$0.mSurfaceHolder = holder;
		this$0.openVideo();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		this$0.mSurfaceHolder = null;
		this$0.release();
	}
}
