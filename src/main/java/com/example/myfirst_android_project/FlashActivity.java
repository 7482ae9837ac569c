/*
 * Splash screen shown at launch. onCreate sets the layout and calls retry, which checks the active
 * network. When connected, retry sends message 1 to FlashHandler after 1.5 s; otherwise it shows a
 * dialog whose two buttons go to FlashRetryListener and FlashFinishListener.
 */
package com.example.myfirst_android_project;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.xmkjbj.sjy.R;

/**
 * Launcher splash: with a network it opens Show_web through FlashHandler, without one it offers
 * retry and exit.
 */
public class FlashActivity extends Activity {

	/**
	 * Bound to this activity; it receives the delayed message 1.
	 */
	Handler handler = new FlashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_flash);
		retry();
	}

	//检查网络
	void retry() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null info means no active network at all.
		if (info != null && info.isConnected()) {
			handler.sendEmptyMessageDelayed(1, 1500L);
		} else {
			// setCancelable(false) keeps back from closing the dialog, so one of its buttons must
			// be chosen.
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("网络未连接，请检查网络设置")
					.setPositiveButton("重试", new FlashRetryListener(this))
					.setNegativeButton("退出", new FlashFinishListener(this))
					.setCancelable(false).show();
		}
	}
}
