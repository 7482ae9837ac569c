/*
 * Runs the login request off the main thread and sends one Message to the handler: what is 1 when
 * the service returns "1", 0 for any other answer, and -1 when the call throws.
 */
package com.example.myfirst_android_project;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class LoginThread extends Thread {
	
	private final Handler handler;
	final Main main;
	private final String username;
	private final String password;

	LoginThread(Main main, String username, String password, Handler handler) {
		this.main = main;
		this.username = username;
		this.password = password;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			// 提交到服务器请求
			
			String loginFlag = (new LoginService()).login(username, password);
			
			Log.i("loginFlag", loginFlag);
			//登陆成功
			if (loginFlag.equals("1")) {
				message.what = 1;
				// obj is filled in, but LoginResultHandler reads only what.
				message.obj = loginFlag;
			} else {
				message.what = 0;
				message.obj ="2";
			}
		} catch (Exception e) {
			e.printStackTrace();
			message.what = -1;
			message.obj = e;
		}
		this.handler.sendMessage(message);
	}
}
