/*
 * Starts one face-identification capture on a background thread per click. canStart works as a
 * guard, so taps do nothing until the flag is set true again.
 */
package com.example.myfirst_android_project;

import android.view.View;

class IdentifyClickListener implements View.OnClickListener {
	final TakePictureAct takePictureAct;

	IdentifyClickListener(TakePictureAct takePictureAct) {
		this.takePictureAct = takePictureAct;
	}

	@Override
	public void onClick(View view) {
		if (takePictureAct.canStart) {
			takePictureAct.canStart = false;
			takePictureAct.identifyButton.setText("人脸识别中！");
			new Thread(new ImmediateCaptureRunnable(this)).start();
		}
	}
}
