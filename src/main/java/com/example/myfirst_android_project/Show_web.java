/*
 * Hosts the main WebView and links the page with native screens. ShowWebViewClient routes matching
 * links through handler, which opens the video player (request 13) or the face-capture screen
 * (request 15), and FileChooserChromeClient calls openFileChooser (request 2). onActivityResult
 * sends each result back: the saved upload callback gets the picked image, and the video and
 * capture results reach the page as JavaScript calls. The back key uses a static flag, reset by
 * ExitResetTask, so the app exits only on a second press within two seconds.
 */
package com.example.myfirst_android_project;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.xmkjbj.sjy.R;

import java.util.Timer;

@SuppressLint("NewApi")
public class Show_web extends Activity {

	private WebView webView;	
	/**
	 * Created while the activity is built on the main thread, so messages from the WebView client
	 * are handled on the UI thread.
	 */
	Handler handler = new ShowWebHandler(this);
	String lastUrl="";
	ValueCallback legacyUploadCallback;
	public ValueCallback uploadCallback;
	/**
	 * Static, so it is shared with ExitResetTask; true means that the next back press exits.
	 */
	static Boolean backPressedOnce = false;

	/**
	 * The first press sets the flag, shows a toast and schedules a reset after 2000 ms; a second
	 * press before then finishes the activity and ends the process.
	 */
	private void handleBackPress() {	   
	    if(!backPressedOnce) {
	        backPressedOnce = true;
	        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
	        new Timer().schedule(new ExitResetTask(this), 2000);
	    } else {
	        finish();
	        System.exit(0);
	    }
	}

	/**
	 * Keeps the callback in uploadCallback and opens a chooser for images with request code 2;
	 * onActivityResult answers it and clears it.
	 */
	final void openFileChooser(ValueCallback uploadMsg) {
		uploadCallback = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
		chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
		chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
		startActivityForResult(chooserIntent, 2);
	}

	// 转义后放入JavaScript单引号字符串
	private static String escapeJs(String value) {
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again; it's becomes it\'s. A null value becomes the text null.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 answers legacyUploadCallback with a single Uri, or with null.
		if(requestCode == 1) {
			if (legacyUploadCallback != null) {
				// A cancelled or empty result gives null instead of reading data.
				Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
				legacyUploadCallback.onReceiveValue(result);
				legacyUploadCallback = null;
			}
		} else if(requestCode == 2) {
			if (uploadCallback != null) {
				Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
				// 直接返回result值、当result为null时返回空数组
				if(result != null){
					// An empty array tells the page that no file was picked.
					uploadCallback.onReceiveValue(new Uri[]{ result });
				}else{
					uploadCallback.onReceiveValue(new Uri[]{});
				}
				
				// Cleared so that a later result cannot reach a callback that was already
				// answered.
				uploadCallback = null;
			}
		} else if(requestCode == 13) {//polyv webview
			// Coming back from the video player runs the page's RefreshPage function.
			webView.loadUrl("javascript:RefreshPage()");
		} else if(resultCode==15) {//picture
			String mPicture = data.getStringExtra("mPicture");
			String mBt = data.getStringExtra("mBt");
			Log.i("TAG", "mPicture"+mPicture);
			Log.i("TAG", "mBt"+mBt);
			Log.i("TAG", "javascript:RecordExamFaceInfo("+mPicture+","+mBt+")");
			// Each value is escaped so it stays one single-quoted JavaScript string argument.
			webView.loadUrl("javascript:RecordExamFaceInfo('"+escapeJs(mPicture)+"','"+escapeJs(mBt)+"')");
			}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_web);
		
		webView = (WebView) findViewById(R.id.webView1);
		// 获取设置对象，使其支持JavaScript脚本
		WebSettings settings = webView.getSettings();
		// JavaScript has to be on for the javascript: calls in onActivityResult.
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);	
		settings.setSupportZoom(true);//支持放大缩小
		settings.setBuiltInZoomControls(true);//设置内置缩放控件，若为false则该WebView不可缩放
		// Both clients call back into this activity, through handler and openFileChooser.
		webView.setWebViewClient(new ShowWebViewClient(this, this));
		webView.setWebChromeClient(new FileChooserChromeClient(this));
		// The start page comes from the web.url system property, with a built-in default.
		webView.loadUrl(System.getProperty("web.url", "http://203.0.113.10:82/index.html"));
	}
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		// The back key always goes to handleBackPress; any other key gets the default handling.
		boolean flag = true;
		if(keycode == KeyEvent.KEYCODE_BACK) {//“返回键”
			handleBackPress();
		} else if(keycode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			// 表示按返回键时的操作
            webView.goBack();   //后退
        } else{
           flag = super.onKeyDown(keycode, event);
        }
		// flag stays true for back, so the key counts as consumed and the default handling is
		// skipped.
		return flag;
	}
}
