/*
 * Login screen. onCreate binds the two text fields and wires the test button to an alert dialog
 * and the login button to LoginClickListener. That listener checks the input with isEmpty and
 * showToast, then calls startLogin, which runs LoginThread with a new LoginResultHandler. The
 * listener and the handler read and reset userNameInput and passwordInput directly.
 */
package com.example.myfirst_android_project;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.xmkjbj.sjy.R;

public class Main extends Activity {
    
	EditText userNameInput;
	EditText passwordInput;
	private Button loginButton;
	private Button testButton;
	private static final String TAG = null;

	final void startLogin(String username, String password) {
		// This runs on the UI thread from a click, so the handler is bound to the main looper and
		// its results can touch the views.
		Handler handler = new LoginResultHandler(this);
		new LoginThread(this, username, password, handler).start();
	}

	//空值判断
	public boolean isEmpty(String str) {
		// Only null and "" count as empty; a string of spaces passes.
		return (null == str) || str.equals("");
	}

	/**
	 * Show text in toast and locate at middle
	 * 
	 * @param msg
	 *            the string to be shown in toast
	 */
	@SuppressWarnings("deprecation")
	public void showToast(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature just above has to come before content is set, or it throws.
		setContentView(R.layout.activity_login);
		//按钮
		loginButton = (Button)findViewById(R.id.btn_login);
		//用户ID/password 文本框
		userNameInput =  (EditText) findViewById(R.id.editText1);
		passwordInput =  (EditText) findViewById(R.id.text_userpwd);
		
		//弹出对话窗按钮
		testButton = (Button)findViewById(R.id.btn_test);
		testButton.setOnClickListener(new DialogButtonListener(this));
		//登陆按钮
		loginButton.setOnClickListener(new LoginClickListener(this));
	}
	
}
