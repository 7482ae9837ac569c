package com.example.myfirst_android_project;

import cz.msebera.android.httpclient.Header;

/**
 * Answers a challenge upload; a failed upload ends the round as VerifyImageResponseHandler does.
 */
class IdentifyImageResponseHandler extends VerifyImageResponseHandler {

	IdentifyImageResponseHandler(TakePictureAct takePictureAct) {
		super(takePictureAct);
	}

	/**
	 * Only success differs. onFailure is inherited, so a failed challenge upload also resets to a
	 * new first round.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		takePictureAct.handleIdentifyResult(new String(responseBody));
	}
}
