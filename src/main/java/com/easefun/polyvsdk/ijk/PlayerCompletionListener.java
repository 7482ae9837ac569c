/*
 * Decides what follows the end of playback from the view's play stage. In stage 4 a live stream is
 * reopened, while other play types clear saved progress, notify listeners and move on. In stages 3
 * and 5 the ad countdown is stopped before advancing.
 */
package com.easefun.polyvsdk.ijk;

import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.PolyvSDKClient;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlayerCompletionListener implements IMediaPlayer.OnCompletionListener {
	final IjkVideoView view;

	PlayerCompletionListener(IjkVideoView view) {
		this.view = view;
	}

	public void onCompletion(IMediaPlayer player) {
		Log.d(IjkVideoView.TAG, "onCompletion");
		view.mCurrentState = 5;
		view.mTargetState = 5;
		if (view.mPlayStage == 4) {
			if (view.playType == PolyvPlayType.LIVE_PLAY) {
				Log.e(IjkVideoView.TAG, view.liveUid + "/"
						+ view.liveCid);
				view.openVideo();
			} else {
				if (view.onPlayPauseListener != null) {
					view.onPlayPauseListener.onCompletion();
				}

				// Deleting the saved progress keeps the next prepare of this vid from resuming at
				// the finished position.
				if (!TextUtils.isEmpty(view.currentVid) && view.isAutoContinue)
					PolyvSDKClient.getInstance().getVideoProgressService()
							.deleteVideoProgress(view.currentVid);
				if (view.mMediaController != null)
					view.mMediaController.hide();
				if (view.mOnCompletionListener != null)
					view.mOnCompletionListener
							.onCompletion(view.mMediaPlayer);
				view.playNext();
			}
		} else if ((view.mPlayStage == 3)
				|| (view.mPlayStage == 5)) {
			// Removing pending countdown ticks keeps the handler from advancing a second time.
			view.handler.removeMessages(3);

			if (view.onAdvertisementCountDownListener != null) {
				view.onAdvertisementCountDownListener.onEnd();
			}
			
			if (view.playType == PolyvPlayType.LIVE_PLAY){
				view.livePlayNext();
			} else
				view.playNext();
		}else{
			view.playNext();
		}
	}
}
