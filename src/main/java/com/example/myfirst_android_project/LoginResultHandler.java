/*
 * Turns LoginThread's result code into UI on the main thread: 1 opens the list screen, 0 clears
 * both fields and refocuses the user name, and -1 reports no network. Other codes do nothing.
 */
package com.example.myfirst_android_project;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginResultHandler extends Handler {
	final Main  main;

	LoginResultHandler(Main  main) {
		this.main = main;
	}

	@Override
	public void handleMessage(Message msg) {
		
		//登陆成功
		if (msg.what == 1) {
			Toast.makeText(main, "成功！", Toast.LENGTH_SHORT).show();
			//消息传递
			Intent intent=new Intent();
			// Main is not finished here, so back returns to the login form.
			intent.setClass(main, AcvitityListViev_ArrayAdp.class);
			main.startActivity(intent);
		
		} else if (msg.what == 0) {
			Toast.makeText(main, "用户名密码错误！", Toast.LENGTH_SHORT).show();
			main.userNameInput.setText("");
			main.passwordInput.setText("");
			
			//将光标移到用户名
			main.userNameInput.setFocusable(true);
			main.userNameInput.setFocusableInTouchMode(true);
			main.userNameInput.requestFocus();
		} else if (msg.what == -1) {
			Toast.makeText(main, "请链接网络！", Toast.LENGTH_SHORT).show();
		}
	}
}
