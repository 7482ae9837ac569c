/*
 * Background task that takes a picture at once, without the 800 ms wait of the initial and retry
 * captures, and does nothing when camera is null.
 */
package com.example.myfirst_android_project;

class ImmediateCaptureRunnable implements Runnable {
	final IdentifyClickListener clickListener;

	ImmediateCaptureRunnable(
			IdentifyClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		if (clickListener.takePictureAct.camera != null) {
			clickListener.takePictureAct.camera.takePicture(null, null,
					new CapturedPictureCallback(clickListener.takePictureAct));
		}
	}
}
