/*
 * Runs on the UI thread and drives the identification rounds of TakePictureAct. Message 9999, the
 * reply to the uid upload, saves the returned image and bt, picks a random action, shows it on the
 * button and starts a delayed capture. Message 7777, the reply to an identification upload, either
 * ends the screen with result 15 or picks a new action and captures again. After five failures it
 * resets the button instead.
 */
package com.example.myfirst_android_project;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

class TakePictureHandler extends Handler {
	final TakePictureAct takePictureAct;

	TakePictureHandler(TakePictureAct takePictureAct) {
		this.takePictureAct = takePictureAct;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 7777: {
			// 处理动态识别结果
			Bundle res = msg.getData();
			String idetifyFlag = res.getString("idetifyFlag");
			String idetifyBt = res.getString("idetifyBt");

			takePictureAct.resultBt = idetifyBt;

			if (idetifyFlag.equals("1")) {
				// Success resets the count and returns the image and bt saved from the 9999 reply,
				// not the bt of this reply.
				takePictureAct.attemptCount = 1;
				Intent intent = new Intent();

				intent.putExtra("mPicture", takePictureAct.imagePath);
				intent.putExtra("mBt", takePictureAct.imageBt);
				// Show_web.onActivityResult turns result code 15 with mPicture and mBt into its
				// RecordExamFaceInfo call.
				takePictureAct.setResult(15,intent);
				takePictureAct.finish();
			} else {
				takePictureAct.attemptCount++;
				if (takePictureAct.attemptCount < 6) {
					// Index 0 is blank because pickRandomAction returns only 1 to 4.
					String[] actionNames = { "", "抬头", "低头", "左转头", "张嘴" };
					// The number, for example 3 for 左转头, becomes randomCode, which
					// uploadIdentifyImage sends as Random.
					int action = takePictureAct.pickRandomAction();
					  String actionName = actionNames[action];
					// 动态识别码
					takePictureAct.randomCode = (action + "");
					// 动作描述
					takePictureAct.identifyButton.setText("请" + actionName + ",动态识别中！");
					Log.i("TAG", "RANDOM" + action + ";mStrIdetify" + actionName);
					new Thread(new RetryCaptureRunnable(this)).start();

				} else {

					ToastUtil.show(takePictureAct.getApplicationContext(), "人脸识别未通过，请点击重新识别!",
							Toast.LENGTH_SHORT);
					takePictureAct.identifyButton.setText("点此处进行人脸动态识别");
					// Resetting these flags lets the next button tap start a new capture.
					takePictureAct.canStart = true;
					takePictureAct.readyForCapture = true;
					takePictureAct.firstRound = true;

				}

			}
		}
			break;

		case 9999: {
			
			Bundle mbundle = msg.getData();
			String loginFlag = mbundle.getString("flag");
			takePictureAct.resultBt = mbundle.getString("bt");
			takePictureAct.img = mbundle.getString("img");
			takePictureAct.imagePath = takePictureAct.img;
			takePictureAct.imageBt = takePictureAct.resultBt;
			takePictureAct.firstRound = false;
			String[] actionNames = { "", "抬头", "低头", "左转头", "张嘴" };
			int action = takePictureAct.pickRandomAction();
			  String actionName = actionNames[action];   
			// 动态识别码
			takePictureAct.randomCode = (action + "");
			// 动作描述
			takePictureAct.identifyButton.setText("请" + actionName + ",动态识别中！");
			// InitialCaptureRunnable waits 800 ms before it takes the picture.
			new Thread(new InitialCaptureRunnable(this)).start();
		}
			break;
		   
		}
	}
}
