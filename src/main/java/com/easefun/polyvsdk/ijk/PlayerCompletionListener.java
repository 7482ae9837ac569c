package com.easefun.polyvsdk.ijk;

import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.PolyvSDKClient;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlayerCompletionListener implements IMediaPlayer.OnCompletionListener {
	final IjkVideoView this$0;

	PlayerCompletionListener(IjkVideoView view) {
		this$0 = view;
	}

	/**
	 * Completion sets both current and target state to 5.
	 */
	public void onCompletion(IMediaPlayer player) {
		Log.d(IjkVideoView.TAG, "onCompletion");
		this$0.mCurrentState = 5;
		this$0.mTargetState = 5;
		if (this$0.mPlayStage == 4) {
			if (this$0.playType == PolyvPlayType.LIVE_PLAY) {
				Log.e(IjkVideoView.TAG, this$0.liveUid + "/"
						+ this$0.liveCid);
				// Live main content reopens the stream instead of finishing.
				this$0.openVideo();
			} else {
				if (this$0.onPlayPauseListener != null) {
					this$0.onPlayPauseListener.onCompletion();
				}

				// Deleting saved progress stops onPrepared from resuming a finished video.
				if (!TextUtils.isEmpty(this$0.currentVid) && this$0.isAutoContinue)
					PolyvSDKClient.getInstance().getVideoProgressService()
							.deleteVideoProgress(this$0.currentVid);
				if (this$0.mMediaController != null)
					this$0.mMediaController.hide();
				if (this$0.mOnCompletionListener != null)
					this$0.mOnCompletionListener
							.onCompletion(this$0.mMediaPlayer);
				this$0.playNext();
			}
		} else if ((this$0.mPlayStage == 3)
				|| (this$0.mPlayStage == 5)) {
			// Pending ticks are removed so a countdown hitting zero does not advance playback a
			// second time.
			this$0.handler.removeMessages(3);

			if (this$0.onAdvertisementCountDownListener != null) {
				this$0.onAdvertisementCountDownListener.onEnd();
			}
			
			if (this$0.playType == PolyvPlayType.LIVE_PLAY){
				this$0.livePlayNext();
			} else
				this$0.playNext();
		}else{
			// Any other stage also advances to the next item.
			this$0.playNext();
		}
	}
}
