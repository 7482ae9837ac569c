/*
 * WebView chrome client that passes each file-chooser request from the page to
 * Show_web.openFileChooser. That method keeps the callback and opens an image picker.
 */
package com.example.myfirst_android_project;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FileChooserChromeClient extends WebChromeClient {
	final Show_web  showWeb;

	FileChooserChromeClient(Show_web showWeb) {
		this.showWeb = showWeb;
	}

	@SuppressLint("NewApi")
	@Override
	//参数详解：
	//WebView：WebView对象的引用
	//ValueCallback<Uri[]>：是onReceiveValue的回调函数
	//FileChooserParams：包含文件选择器的模式的对象 
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		// Returning true tells the WebView that the callback will be answered later, in
		// Show_web.onActivityResult.
		showWeb.openFileChooser(filePathCallback);
		return true;
	}
}
