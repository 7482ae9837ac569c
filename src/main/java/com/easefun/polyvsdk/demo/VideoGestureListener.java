/*
 * Turns the view's gesture callbacks into player actions. Each instance is fixed to one gesture
 * code when it is built, and callback switches on that code. Depending on the code it toggles the
 * activity's controller, steps the music stream volume, changes this window's brightness, or seeks
 * the video by 2 seconds.
 */
package com.easefun.polyvsdk.demo;

import android.content.Context;
import android.media.AudioManager;
import android.view.WindowManager;

import com.easefun.polyvsdk.ijk.IjkVideoView;

/**
 * A tap shows or hides the controller; on the right side up and down set the volume, on the left
 * side the screen brightness; swipes seek back and forward.
 */
class VideoGestureListener implements IjkVideoView.OnVideoGestureListener {
	/**
	 * Codes 0 to 6 select a branch in callback; any other code gives an instance that does
	 * nothing.
	 */
	static final int CLICK = 0;
	static final int LEFT_UP = 1;
	static final int LEFT_DOWN = 2;
	static final int RIGHT_UP = 3;
	static final int RIGHT_DOWN = 4;
	static final int SWIPE_LEFT = 5;
	static final int SWIPE_RIGHT = 6;

	final IjkVideoActicity activity;
	private final int gesture;

	VideoGestureListener(IjkVideoActicity activity, int gesture) {
		this.activity = activity;
		this.gesture = gesture;
	}

	public void callback(boolean start, boolean end) {
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		switch (gesture) {
		case CLICK:
			if (activity.mediaController.isShowing()) {
				activity.mediaController.hide();
			} else {
				activity.mediaController.show();
			}
			break;
		case LEFT_UP:
			changeBrightness(0.05F);
			break;
		case LEFT_DOWN:
			changeBrightness(-0.05F);
			break;
		case RIGHT_UP:
			// Moves the music stream one step up; FLAG_SHOW_UI shows the system volume panel.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			break;
		case RIGHT_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			break;
		case SWIPE_LEFT:
			// The max stops a seek before the start: at 1500 ms a left swipe seeks to 0, not -500.
			activity.videoView.seekTo(Math.max(0, activity.videoView.getCurrentPosition() - 2000));
			break;
		case SWIPE_RIGHT:
			// When the view isn't in a playback state its position reads 0, and seekTo keeps 2000
			// as the seek to apply later.
			activity.videoView.seekTo(activity.videoView.getCurrentPosition() + 2000);
			break;
		}
	}

	private void changeBrightness(float change) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		// A negative screenBrightness means the window follows the system setting, so the step
		// starts from 0.5.
		float brightness = params.screenBrightness < 0 ? 0.5F : params.screenBrightness;
		// The result is held between 0.01 and 1: from the system setting one step up gives 0.55,
		// and from 0.98 up gives 1.
		params.screenBrightness = Math.max(0.01F, Math.min(1F, brightness + change));
		// The changed attributes take effect only when they are set back on the window.
		activity.getWindow().setAttributes(params);
	}
}
