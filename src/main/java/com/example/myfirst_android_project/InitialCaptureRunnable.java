/*
 * Background capture started after the first server reply: it waits 800 ms, then takes a picture
 * if camera is set.
 */
package com.example.myfirst_android_project;

class InitialCaptureRunnable implements Runnable {
	final TakePictureHandler handler;

	InitialCaptureRunnable(TakePictureHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.takePictureAct.camera != null) {
			try {
				Thread.sleep(800L);
			} catch (InterruptedException e) {
				// An interrupt is only logged, and the picture is still taken.
				e.printStackTrace();
			}
			handler.takePictureAct.camera.takePicture(null, null,
					new CapturedPictureCallback(handler.takePictureAct));
		}
	}
}
