package com.easefun.polyvsdk.ijk;

import android.content.DialogInterface;

/**
 * The message dialog's button: playback goes on, e.g. after a question.
 */
class IjkVideoView$1$1 implements DialogInterface.OnClickListener {
	final IjkVideoView$1 this$1;

	IjkVideoView$1$1(IjkVideoView$1 handler) {
		this$1 = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		this$1.this$0.start();
	}
}
