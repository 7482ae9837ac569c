package com.example.myfirst_android_project;

class ImmediateCaptureRunnable implements Runnable {
	final IdentifyClickListener takePictureAct;

	ImmediateCaptureRunnable(
			IdentifyClickListener paramCapAndVerList) {
		takePictureAct = paramCapAndVerList;
	}

	@Override
	public void run() {
		// Captures at once with no delay; nothing happens if the camera is not open.
		if (takePictureAct.takePictureAct.camera != null) {
			takePictureAct.takePictureAct.camera.takePicture(null, null,
					new CapturedPictureCallback(takePictureAct.takePictureAct));
		}
	}
}
