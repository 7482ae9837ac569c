package com.easefun.polyvsdk.ijk;

import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.PolyvQOSAnalytics;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video$ADMatter;
import com.easefun.polyvsdk.vo.PolyvChannelVO$AdvertType;
import com.easefun.polyvsdk.vo.PolyvVideoProgressVO;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener;

class PlayerPreparedListener implements OnPreparedListener {
	final IjkVideoView this$0;

	PlayerPreparedListener(IjkVideoView view) {
		this$0 = view;
	}

	public void onPrepared(IMediaPlayer player) {
		Log.d(IjkVideoView.TAG, "onPrepared");
		this$0.mCurrentState = 2;
		if (this$0.mPlayStage == 4) {
			if (PolyvPlayType.isNetPlay(this$0.playType)) {
				if (!this$0.isSendLoading) {
					this$0.isSendLoading = true;
					// Loading time is measured from startLoaderTime and sent once, guarded by
					// isSendLoading. Live adds the channel JSON time: 800 plus 200 reports 1000.
					int loadingLen = (int) (System.currentTimeMillis() - this$0.startLoaderTime);
					if (this$0.playType == PolyvPlayType.LIVE_PLAY) {
						loadingLen = loadingLen + this$0.liveLoaderChannelJSONTime;
						PolyvQOSAnalytics.liveLoading(this$0.pid,
								this$0.liveUid, this$0.liveCid,
								loadingLen, "", PolyvQOSAnalytics.getQOSAnalyticsParam());
					} else {
						PolyvQOSAnalytics.loading(this$0.pid, this$0.currentVid,
								loadingLen, "", "", PolyvQOSAnalytics.getQOSAnalyticsParam());
					}
				}
				if (this$0.playType != PolyvPlayType.LIVE_PLAY) {
					this$0.beginDemandPlayPolling();
				} else {
					// Image-ad live channels with preload on pause here until the channel has
					// started.
					if ((this$0.channelVO != null)
							&& (this$0.channelVO.getAdvertType() == PolyvChannelVO$AdvertType.IMAGE)
							&& (this$0.isOpenPreload) && (!this$0.channelVO.isStart()))
						this$0.pause();
					this$0.beginLivePlayPolling();
				}
			} else if (this$0.playType == PolyvPlayType.LOCAL_PLAY) {
				this$0.setLocalWatchTime();
			}
		}
		if (this$0.isBlackBackground)
			this$0.setBackgroundColor(-16777216);
		this$0.setMediaBufferingIndicatorVisibility(8);
		this$0.setLiveNoStreamIndicatorVisibility(8);
		Video$ADMatter adMatter;
		if (this$0.mPlayStage == 4) {
			if (this$0.mOnPreparedListener != null)
				this$0.mOnPreparedListener
						.onPrepared(this$0.mMediaPlayer);
			if (this$0.mMediaController != null)
				this$0.mMediaController.setEnabled(true);
		} else if (this$0.mPlayStage == 3) {
			if (this$0.playType == PolyvPlayType.LIVE_PLAY) {
				// The live ad countdown is seeded from the channel's ad duration. Load time again
				// includes the channel JSON time.
				this$0.adCountDownNum = this$0.channelVO.getAdvertDuration();
				int adLoadingLen = (int) (System.currentTimeMillis() - this$0.liveAdStartLoaderTime)
						+ this$0.liveLoaderChannelJSONTime;
				PolyvQOSAnalytics.liveAdPlay(this$0.pid, this$0.liveUid,
						this$0.liveCid,
						this$0.channelVO.getAdvertFlvUrl(),
						adLoadingLen, this$0.adCountDownNum,
						"", PolyvQOSAnalytics.getQOSAnalyticsParam());
				adMatter = new Video$ADMatter(this$0.channelVO.getAdvertHref(),
						this$0.channelVO.getAdvertHeight(), "", 0,
						this$0.channelVO.getAdvertWidth(), 0L, "1",
						this$0.channelVO.getAdvertImage(),
						this$0.channelVO.getAdvertDuration());
				adMatter.setHeadAdvertClickUrl(this$0.channelVO
						.getHeadAdvertClicUrl());
				adMatter.setHeadAdvertShowUrl(this$0.channelVO
						.getHeadAdvertShowUrl());
			} else {
				// Requires an ad list under key "1" holding currVideoADFirstIndex, and seeds the
				// countdown from its time size.
				adMatter = (Video$ADMatter) ((List) this$0.video.getAdMatterMap().get("1")).get(this$0.currVideoADFirstIndex);
				this$0.adCountDownNum = adMatter.getTimeSize();
			}
			if (this$0.onAdvertisementCountDownListener != null)
				this$0.onAdvertisementCountDownListener.onCountDown(this$0.adCountDownNum);
			if (this$0.onAdvertisementEventListener != null) {
				this$0.onAdvertisementEventListener.onShow(adMatter);
			}
			// Pending ticks are cleared first so only one countdown runs, and the first tick comes
			// a second later.
			this$0.handler.removeMessages(3);

			this$0.handler.sendEmptyMessageDelayed(3, 1000L);
			
		} else if (this$0.mPlayStage == 5) {
			// Requires an ad list under key "3" holding currVideoADLastIndex.
			adMatter = (Video$ADMatter) ((List) this$0.video.getAdMatterMap().get("3")).get(this$0.currVideoADLastIndex);
			this$0.adCountDownNum = adMatter.getTimeSize();
			if (this$0.onAdvertisementCountDownListener != null)
				this$0.onAdvertisementCountDownListener.onCountDown(this$0.adCountDownNum);
			if (this$0.onAdvertisementEventListener != null) {
				this$0.onAdvertisementEventListener.onShow(adMatter);
			}
			this$0.handler.removeMessages(3);

			this$0.handler.sendEmptyMessageDelayed(3, 1000L);
		}
		this$0.mVideoWidth = player.getVideoWidth();
		this$0.mVideoHeight = player.getVideoHeight();
		if (this$0.mPlayStage == 4) {
			if (this$0.mSeekWhenPrepared != 0L) {
				// values below 100 are a percentage of the duration
				if (this$0.mSeekWhenPrepared < 100L) {
					// Multiplying before dividing keeps precision: 30 on a duration of 600000
					// seeks to 180000.
					long seekPosition = this$0.getDuration()
							* this$0.mSeekWhenPrepared / 100L;
					this$0.seekTo(seekPosition);
				} else {
					this$0.seekTo(this$0.mSeekWhenPrepared);
				}
			} else if (!TextUtils.isEmpty(this$0.currentVid) && this$0.isAutoContinue) {
				PolyvVideoProgressVO progressVO = PolyvSDKClient
						.getInstance()
						.getVideoProgressService()
						.getVideoProgress(this$0.currentVid);
				if (progressVO != null) {
					this$0.seekTo(progressVO.getProgress());
				}
			}
		}
		if ((this$0.mVideoWidth != 0) && (this$0.mVideoHeight != 0))
			this$0.setVideoLayout(this$0.mVideoLayout);
		if (this$0.mPlayStage == 4) {
			if (this$0.playType == PolyvPlayType.LIVE_PLAY) {
				// A successful live prepare resets the error count and cancels the retry timer.
				this$0.liveErrorCount = 0;
				if (this$0.errorTimerTask != null)
					this$0.errorTimerTask.cancel();
				this$0.isLiveSuccessPlay = true;
			}
			this$0.executeQuestionOut();
		}
		// Subtitle polling is started on every prepare, including ad stages.
		this$0.handler.sendEmptyMessageDelayed(4, 1000L);
	}
}
