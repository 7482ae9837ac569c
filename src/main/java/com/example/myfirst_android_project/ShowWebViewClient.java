package com.example.myfirst_android_project;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShowWebViewClient extends WebViewClient {
	private Context context;
	final Show_web showWeb;
	public ShowWebViewClient (Show_web showWeb, Context context) {
		this.showWeb = showWeb;
		this.context = context;
	}
	
	@Override 
    public void onPageFinished(WebView view, String url) {//页面载入完毕的时候 
        Log.i("MainActivity", "onPageFinished"); 
        super.onPageFinished(view, url); 
    } 
  
   @Override 
    public void onPageStarted(WebView view, String url, Bitmap favicon) {//页面开始加载的时候 
        Log.d("MainActivity", "URL地址:" + url); 
        super.onPageStarted(view, url, favicon); 
    } 

	/**
	 * "studycourse" is tested first, so a URL containing both it and "uid=" opens the video player.
	 * Matched URLs return true and are not loaded in the WebView.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean flag = true;
		 Log.i("TAG", "WebView正在访问的URL："+url);		
		//判断 链接 中的字符串
		if (url.contains("studycourse")) {
		    Log.i("TAG", "url :"+ url);
			//地址判断
			Message message = new Message();
			message.what = 12;

			Bundle data = new Bundle();
			data.putString("video_url", url);
			message.setData(data);

			showWeb.handler.sendMessage(message);
			}else if(url.contains("uid=")){
				//地址判断
				Message message = new Message();
				message.what = 14;

				Bundle data = new Bundle();
				data.putString("video_url", url);
				message.setData(data);

				showWeb.handler.sendMessage(message);
			}else{
			    flag = super.shouldOverrideUrlLoading(view, url);
			}

		    return flag;
	}
}
