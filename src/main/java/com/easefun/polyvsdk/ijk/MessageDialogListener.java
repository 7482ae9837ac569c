package com.easefun.polyvsdk.ijk;

import android.content.DialogInterface;

/**
 * The message dialog's button: playback goes on, e.g. after a question.
 */
class MessageDialogListener implements DialogInterface.OnClickListener {
	final VideoViewHandler this$1;

	MessageDialogListener(VideoViewHandler handler) {
		this$1 = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		this$1.this$0.start();
	}
}
