/*
 * Checks the login form on click. An empty user name, then an empty password, shows a toast and
 * moves focus to that field; otherwise Main.startLogin runs the login on a background thread.
 */
package com.example.myfirst_android_project;

import android.util.Log;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final Main  main;

	LoginClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View view) {
		
		//获取输入的用户名以及密码
		String userName = main.userNameInput.getText().toString();
		String password = main.passwordInput.getText().toString();
		
		if(main.isEmpty(userName)) {
			//用户名
			main.showToast("请输入用户账号信息 ！");
			main.userNameInput.setFocusable(true);
			main.userNameInput.setFocusableInTouchMode(true);
			main.userNameInput.requestFocus();
		} else if(main.isEmpty(password)) {
			//密码
			main.showToast("请输入登录密码！");
			main.passwordInput.setFocusable(true);
			main.passwordInput.setFocusableInTouchMode(true);
			main.passwordInput.requestFocus();
		} else {
			// Any exception thrown while starting the login is only logged, and the form stays as
			// it is.
			try {
				main.startLogin(userName, password);
			} catch (Exception e) {
				Log.i("mylog", e.toString());
			}
		}
	}
}
