/*
 * Click handler that shows a confirm/cancel alert dialog. Both buttons have a null listener, so
 * either one only dismisses it.
 */
package com.example.myfirst_android_project;

import android.app.AlertDialog;
import android.view.View;

class DialogButtonListener implements View.OnClickListener {
	final Main main;

	DialogButtonListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View view) {
		AlertDialog ad = new AlertDialog.Builder(view.getContext())
				.setTitle("弹出框 ")
				.setMessage("确定是弹出框吗？")
				.setPositiveButton("确定", null)
				.setNegativeButton("取消", null).create();
		// A tap outside the dialog also dismisses it.
		ad.setCanceledOnTouchOutside(true);
		ad.show();
	}
}
