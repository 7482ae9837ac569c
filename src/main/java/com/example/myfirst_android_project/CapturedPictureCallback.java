package com.example.myfirst_android_project;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Scales and compresses the picture, uploads it (the first of a round to be stored, later ones
 * as a challenge), then restarts the preview.
 */
class CapturedPictureCallback implements Camera.PictureCallback {
	final TakePictureAct takePictureAct;

	CapturedPictureCallback(TakePictureAct takePictureAct) {
		this.takePictureAct = takePictureAct;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// decodeByteArray returns null for data it cannot decode. In that case nothing is
		// uploaded, but the preview still restarts.
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap != null) {
			bitmap = TakePictureAct.scaleBitmap(bitmap, 320, 240);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			// The stream is kept on the activity as well as passed to the upload.
			takePictureAct.imageStream = new ByteArrayInputStream(out.toByteArray());
			if (takePictureAct.firstRound) {
				takePictureAct.uploadVerifyImage(takePictureAct.imageStream);
			} else {
				takePictureAct.uploadIdentifyImage(takePictureAct.imageStream);
			}
		}
		// Android stops the preview after taking a picture, so it must restart before the next
		// capture.
		camera.startPreview();
	}
}
