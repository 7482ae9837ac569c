/*
 * Ties the activity's camera to the preview surface's life. surfaceCreated opens the camera at the
 * activity's camera index, attaches the preview, sets its rotation from the screen and starts it.
 * Any failure is only logged. surfaceDestroyed stops and releases the camera and clears the
 * activity's shared camera field.
 */
package com.example.myfirst_android_project;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

/**
 * Opens the front camera on the preview surface and releases it when the surface goes.
 */
class SurfaceCallback implements SurfaceHolder.Callback {
	final TakePictureAct takePictureAct;

	SurfaceCallback(TakePictureAct takePictureAct) {
		this.takePictureAct = takePictureAct;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Camera.open throws a RuntimeException when the camera is busy; the catch below takes
			// it.
			takePictureAct.camera = Camera.open(takePictureAct.cameraIndex);
			takePictureAct.camera.setPreviewDisplay(holder);
			takePictureAct.camera.setDisplayOrientation(TakePictureAct.getScreenRotationDegrees(takePictureAct));
			takePictureAct.camera.startPreview();
		} catch (Exception e) {
			Log.e("TAG", "camera: " + e);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The null check covers the case where opening failed.
		if (takePictureAct.camera != null) {
			takePictureAct.camera.stopPreview();
			takePictureAct.camera.release();
			// Clearing the field leaves the activity with no stale camera until the next
			// surfaceCreated.
			takePictureAct.camera = null;
		}
	}
}
