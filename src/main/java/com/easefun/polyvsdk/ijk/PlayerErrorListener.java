package com.easefun.polyvsdk.ijk;

import android.util.Log;
import android.view.View;

import java.util.Timer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A live stream error shows the no-stream indicator and retries a few seconds later: the first
 * errors reopen the stream, later ones load the channel again. A failed video shows a message; a
 * failed advert is not handled, so it ends as if completed.
 */
class PlayerErrorListener implements IMediaPlayer.OnErrorListener {
	final IjkVideoView view;

	PlayerErrorListener(IjkVideoView view) {
		this.view = view;
	}

	public boolean onError(IMediaPlayer player, int what, int extra) {
		Log.e(IjkVideoView.TAG, "onError: " + what + "," + extra);
		view.mCurrentState = -1;
		view.mTargetState = -1;
		view.setMediaBufferingIndicatorVisibility(View.GONE);
		// Advert stages return false, so the player goes on to its completion handling.
		if (view.mPlayStage != 4)
			return false;
		if (view.playType == PolyvPlayType.LIVE_PLAY) {
			view.liveErrorCount++;
			view.setLiveNoStreamIndicatorVisibility(View.VISIBLE);
			// Only one retry is pending: a new error cancels the earlier one.
			if (view.errorTimerTask != null)
				view.errorTimerTask.cancel();
			if (view.liveErrorCount < 3)
				view.errorTimerTask = new OpenVideoTask(view);
			else
				view.errorTimerTask = new RestartLivePlayTask(view);
			// A new Timer per error; its task runs on that timer's thread, so openVideo reposts to
			// the handler.
			new Timer().schedule(view.errorTimerTask, 3000L);
		} else {
			view.showMessage("视频播放失败，请稍后重试");
		}
		// Returning true keeps the player from also reporting completion.
		return true;
	}
}
