/*
 * Runs once the player is prepared and sets up whatever the current play stage needs. In stage 4
 * it reports load time, starts watch polling, notifies the user listener and seeks to a requested
 * or saved position. In stages 3 and 5 it looks up the ad, announces it and starts the one-second
 * countdown. Every stage hides both indicators, lays out the video once its size is known and
 * queues a subtitle poll.
 */
package com.easefun.polyvsdk.ijk;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.easefun.polyvsdk.PolyvQOSAnalytics;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.vo.PolyvChannelVO;
import com.easefun.polyvsdk.vo.PolyvVideoProgressVO;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener;

class PlayerPreparedListener implements OnPreparedListener {
	final IjkVideoView view;

	PlayerPreparedListener(IjkVideoView view) {
		this.view = view;
	}

	public void onPrepared(IMediaPlayer player) {
		Log.d(IjkVideoView.TAG, "onPrepared");
		view.mCurrentState = 2;
		if (view.mPlayStage == 4) {
			if (PolyvPlayType.isNetPlay(view.playType)) {
				// The flag is set before the report, so later prepares skip the report while it
				// stays true.
				if (!view.isSendLoading) {
					view.isSendLoading = true;
					// This is the load time in milliseconds since startLoaderTime. Live play adds
					// liveLoaderChannelJSONTime, so 800 plus 300 gives 1100.
					int loadingLen = (int) (System.currentTimeMillis() - view.startLoaderTime);
					if (view.playType == PolyvPlayType.LIVE_PLAY) {
						loadingLen = loadingLen + view.liveLoaderChannelJSONTime;
						PolyvQOSAnalytics.liveLoading(view.pid,
								view.liveUid, view.liveCid,
								loadingLen, "", PolyvQOSAnalytics.getQOSAnalyticsParam());
					} else {
						PolyvQOSAnalytics.loading(view.pid, view.currentVid,
								loadingLen, "", "", PolyvQOSAnalytics.getQOSAnalyticsParam());
					}
				}
				if (view.playType != PolyvPlayType.LIVE_PLAY) {
					view.beginDemandPlayPolling();
				} else {
					// The live stream is paused right after preparing when the channel has an
					// image ad, preload is on and the channel has not started. Live polling still
					// begins.
					if ((view.channelVO != null)
							&& (view.channelVO.getAdvertType() == PolyvChannelVO.AdvertType.IMAGE)
							&& (view.isOpenPreload) && (!view.channelVO.isStart()))
						view.pause();
					view.beginLivePlayPolling();
				}
			} else if (view.playType == PolyvPlayType.LOCAL_PLAY) {
				view.setLocalWatchTime();
			}
		}
		if (view.isBlackBackground)
			view.setBackgroundColor(Color.BLACK);
		view.setMediaBufferingIndicatorVisibility(View.GONE);
		view.setLiveNoStreamIndicatorVisibility(View.GONE);
		Video.ADMatter adMatter;
		if (view.mPlayStage == 4) {
			if (view.mOnPreparedListener != null)
				view.mOnPreparedListener
						.onPrepared(view.mMediaPlayer);
			if (view.mMediaController != null)
				view.mMediaController.setEnabled(true);
		} else if (view.mPlayStage == 3) {
			if (view.playType == PolyvPlayType.LIVE_PLAY) {
				// The live countdown starts at the channel's advert duration, and the ad load time
				// also adds liveLoaderChannelJSONTime.
				view.adCountDownNum = view.channelVO.getAdvertDuration();
				int adLoadingLen = (int) (System.currentTimeMillis() - view.liveAdStartLoaderTime)
						+ view.liveLoaderChannelJSONTime;
				PolyvQOSAnalytics.liveAdPlay(view.pid, view.liveUid,
						view.liveCid,
						view.channelVO.getAdvertFlvUrl(),
						adLoadingLen, view.adCountDownNum,
						"", PolyvQOSAnalytics.getQOSAnalyticsParam());
				adMatter = new Video.ADMatter(view.channelVO.getAdvertHref(),
						view.channelVO.getAdvertHeight(), "", 0,
						view.channelVO.getAdvertWidth(), 0L, "1",
						view.channelVO.getAdvertImage(),
						view.channelVO.getAdvertDuration());
				adMatter.setHeadAdvertClickUrl(view.channelVO
						.getHeadAdvertClicUrl());
				adMatter.setHeadAdvertShowUrl(view.channelVO
						.getHeadAdvertShowUrl());
			} else {
				// Non-live ads come from the list under key "1" at currVideoADFirstIndex.
				adMatter = view.video.getAdMatterMap().get("1").get(view.currVideoADFirstIndex);
				view.adCountDownNum = adMatter.getTimeSize();
			}
			if (view.onAdvertisementCountDownListener != null)
				view.onAdvertisementCountDownListener.onCountDown(view.adCountDownNum);
			if (view.onAdvertisementEventListener != null) {
				view.onAdvertisementEventListener.onShow(adMatter);
			}
			// Clearing pending ticks first keeps a single countdown chain, so a repeated prepare
			// does not make the ad count down twice per second.
			view.handler.removeMessages(3);

			view.handler.sendEmptyMessageDelayed(3, 1000L);
			
		} else if (view.mPlayStage == 5) {
			// Stage 5 reads the list under key "3" at currVideoADLastIndex and starts the
			// countdown the same way stage 3 does.
			adMatter = view.video.getAdMatterMap().get("3").get(view.currVideoADLastIndex);
			view.adCountDownNum = adMatter.getTimeSize();
			if (view.onAdvertisementCountDownListener != null)
				view.onAdvertisementCountDownListener.onCountDown(view.adCountDownNum);
			if (view.onAdvertisementEventListener != null) {
				view.onAdvertisementEventListener.onShow(adMatter);
			}
			view.handler.removeMessages(3);

			view.handler.sendEmptyMessageDelayed(3, 1000L);
		}
		view.mVideoWidth = player.getVideoWidth();
		view.mVideoHeight = player.getVideoHeight();
		if (view.mPlayStage == 4) {
			if (view.mSeekWhenPrepared != 0L) {
				// values below 100 are a percentage of the duration
				if (view.mSeekWhenPrepared < 100L) {
					// For example, a duration of 200000 with mSeekWhenPrepared 30 seeks to 6000000
					// / 100 = 60000. Values of 100 or more are used directly as positions.
					long seekPosition = view.getDuration()
							* view.mSeekWhenPrepared / 100L;
					view.seekTo(seekPosition);
				} else {
					view.seekTo(view.mSeekWhenPrepared);
				}
			} else if (!TextUtils.isEmpty(view.currentVid) && view.isAutoContinue) {
				PolyvVideoProgressVO progressVO = PolyvSDKClient
						.getInstance()
						.getVideoProgressService()
						.getVideoProgress(view.currentVid);
				if (progressVO != null) {
					view.seekTo(progressVO.getProgress());
				}
			}
		}
		// Layout waits for a known size, so a zero width or height leaves it to a later size
		// change.
		if ((view.mVideoWidth != 0) && (view.mVideoHeight != 0))
			view.setVideoLayout(view.mVideoLayout);
		if (view.mPlayStage == 4) {
			if (view.playType == PolyvPlayType.LIVE_PLAY) {
				// A successful live start clears the error count and cancels any pending error
				// timer.
				view.liveErrorCount = 0;
				if (view.errorTimerTask != null)
					view.errorTimerTask.cancel();
				view.isLiveSuccessPlay = true;
			}
			view.executeQuestionOut();
		}
		// Each prepare queues a subtitle poll, which VideoViewHandler then repeats every second.
		view.handler.sendEmptyMessageDelayed(4, 1000L);
	}
}
