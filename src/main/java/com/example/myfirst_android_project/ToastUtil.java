/*
 * Shows a toast of the text for the given duration, such as Toast.LENGTH_SHORT.
 */
package com.example.myfirst_android_project;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void show(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
