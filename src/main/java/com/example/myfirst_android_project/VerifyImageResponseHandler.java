package com.example.myfirst_android_project;

import android.os.Looper;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Answers the first upload of a round on the main thread. A failed upload ends the round the way
 * TakePictureHandler ends a failed one, so the button can start a new round.
 */
class VerifyImageResponseHandler extends AsyncHttpResponseHandler {
	final TakePictureAct takePictureAct;

	VerifyImageResponseHandler(TakePictureAct takePictureAct) {
		// The main looper runs both callbacks on the UI thread, where they change views.
		super(Looper.getMainLooper());
		this.takePictureAct = takePictureAct;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// The body is decoded with the platform default charset.
		takePictureAct.handleUserInfo(new String(responseBody));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		ToastUtil.show(takePictureAct.getApplicationContext(), "图片上传失败，请点击重新识别!",
				Toast.LENGTH_SHORT);
		takePictureAct.identifyButton.setText("点此处进行人脸动态识别");
		// These three flags are restored together, so the next press starts a fresh first round.
		takePictureAct.canStart = true;
		takePictureAct.readyForCapture = true;
		takePictureAct.firstRound = true;
	}
}
