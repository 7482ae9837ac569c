package com.easefun.polyvsdk.ijk;

import android.util.Log;

import java.util.Timer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A live stream error shows the no-stream indicator and retries a few seconds later: the first
 * errors reopen the stream, later ones load the channel again. A failed video shows a message; a
 * failed advert is not handled, so it ends as if completed.
 */
class PlayerErrorListener implements IMediaPlayer.OnErrorListener {
	final IjkVideoView this$0;

	PlayerErrorListener(IjkVideoView view) {
		this$0 = view;
	}

	public boolean onError(IMediaPlayer player, int what, int extra) {
		Log.e(IjkVideoView.TAG, "onError: " + what + "," + extra);
		this$0.mCurrentState = -1;
		this$0.mTargetState = -1;
		this$0.setMediaBufferingIndicatorVisibility(8);
		if (this$0.mPlayStage != 4)
			return false;
		if (this$0.playType == PolyvPlayType.LIVE_PLAY) {
			this$0.liveErrorCount++;
			this$0.setLiveNoStreamIndicatorVisibility(0);
			if (this$0.errorTimerTask != null)
				this$0.errorTimerTask.cancel();
			if (this$0.liveErrorCount < 3)
				this$0.errorTimerTask = new OpenVideoTask(this$0);
			else
				this$0.errorTimerTask = new RestartLivePlayTask(this$0);
			new Timer().schedule(this$0.errorTimerTask, 3000L);
		} else {
			this$0.showMessage("视频播放失败，请稍后重试");
		}
		return true;
	}
}
