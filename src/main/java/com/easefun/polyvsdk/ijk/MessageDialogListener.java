package com.easefun.polyvsdk.ijk;

import android.content.DialogInterface;

/**
 * The message dialog's button: playback goes on, e.g. after a question.
 */
class MessageDialogListener implements DialogInterface.OnClickListener {
	final VideoViewHandler handler;

	MessageDialogListener(VideoViewHandler handler) {
		this.handler = handler;
	}

	/**
	 * Any button calls start; before prepare that only sets the target state.
	 */
	public void onClick(DialogInterface dialog, int which) {
		handler.view.start();
	}
}
