package com.example.myfirst_android_project;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.easefun.polyvsdk.demo.IjkVideoActicity;
import com.easefun.polyvsdk.demo.IjkVideoActicity.PlayMode;
import com.easefun.polyvsdk.demo.IjkVideoActicity.PlayType;

class ShowWebHandler extends Handler {
	final Show_web  showWeb;

	ShowWebHandler(Show_web showWeb) {
		this.showWeb = showWeb;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 12: {
			
			int splitNum;
			String [] arr;
			Bundle data = msg.getData();
			String videoUrl = data.getString("video_url");
			
		    //视频播放
			arr = videoUrl.split("=");
			splitNum=arr.length;
			// A link with fewer than two '=' holds no vid and opens nothing.
			if (splitNum < 3) break;
			
			String value = arr[splitNum - 3];
			arr = value.split("&");
			value = arr[0];
			
			Intent intent_Polyv= new Intent(showWeb, IjkVideoActicity.class);
			intent_Polyv.putExtra("playMode", PlayMode.landScape.getCode());
			intent_Polyv.putExtra("playType", PlayType.vid.getCode());
			intent_Polyv.putExtra("value", value);
			intent_Polyv.putExtra("startNow", false);
			intent_Polyv.putExtra("videoUrl", videoUrl);
			
			// Request code 13 makes Show_web call RefreshPage() when the player returns.
			showWeb.startActivityForResult(intent_Polyv,13);
		}
			break;
		case 14: {
			String [] arr;
			Bundle data = msg.getData();
			String send_uid = data.getString("video_url");
			// Takes the text between the first and second '=': x?uid=42 gives 42, x?uid=42&t=1
			// gives "42&t". A link with nothing after its first '=' opens nothing.
			arr = send_uid.split("=");
			Log.i("TAG", "ulr"+send_uid);
			if (arr.length < 2) break;
			
			String value = arr[1];
			
			Intent intent= new Intent(showWeb, TakePictureAct.class);
			
			intent.putExtra("uid",value);
			// Show_web reacts to result code 15, which TakePictureHandler sets on a pass.
			showWeb.startActivityForResult(intent,15);
		}
			break;
		}
	}
}
