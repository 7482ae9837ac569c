package com.easefun.polyvsdk.ijk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.easefun.polyvsdk.SDKUtil;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.srt.PolyvSRTUtil;

/**
 * Main-thread handler for the video view. Message 1 re-lays out the view, 2 shows a message
 * dialog, 3 ticks the ad countdown, and 4 polls subtitles.
 */
class VideoViewHandler extends Handler {
	final IjkVideoView this$0;

	VideoViewHandler(IjkVideoView view) {
		this$0 = view;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			this$0.requestLayout();
			this$0.invalidate();
			break;
		case 2:
			try {
				// This assumes mContext is an Activity. Any failure here, including the cast, is
				// logged rather than thrown.
				if (!((Activity) this$0.mContext).isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							this$0.mContext);
					builder.setTitle("提示");
					builder.setMessage(message.getData().getString("msg"));
					builder.setPositiveButton("确定",
							new MessageDialogListener(this));
					builder.setCancelable(false);
					builder.show();
				}
			} catch (Exception e) {
				Log.e(IjkVideoView.TAG,
						SDKUtil.getExceptionFullMessage(e, -1));
			}
			break;
		case 3:
			// advertisement countdown tick
			this$0.adCountDownNum = this$0.adCountDownNum - 1;
			if (this$0.onAdvertisementCountDownListener != null)
				this$0.onAdvertisementCountDownListener.onCountDown(this$0.adCountDownNum);
			// At zero, stages 3 and 5 advance and the tick is not rescheduled. Above zero it
			// re-arms every second.
			if (this$0.adCountDownNum <= 0) {
				switch (this$0.mPlayStage) {
				case 3:
					if (this$0.playType == PolyvPlayType.LIVE_PLAY) {
						this$0.livePlayNext();
					} else {
						this$0.playNext();
					}
					break;
				case 5:
					this$0.playNext();
					break;
				default:
					break;
				}
				if (this$0.onAdvertisementCountDownListener != null)
					this$0.onAdvertisementCountDownListener.onEnd();
				break;
			}
			this$0.handler.sendEmptyMessageDelayed(3, 1000L);
			break;
		case 4:
			// subtitle polling
			if (this$0.isOpenSRT && this$0.mPlayStage == 4) {
				if (this$0.currSRTVO != null && this$0.currSRTVO.getSRTItemList() != null) {
					if (this$0.onVideoSRTListener != null) {
						PolyvSRTItemVO srtItemVO = PolyvSRTUtil.binarySearch(
								this$0.currSRTVO.getSRTItemList(), this$0.getCurrentPosition());
						this$0.onVideoSRTListener.onVideoSRT(srtItemVO);
					}
				} else if (this$0.onVideoSRTListener != null) {
					this$0.onVideoSRTListener.onVideoSRT(null);
				}
			}
			// This re-arms every second even when subtitles are off, so polling continues until
			// message 4 is removed.
			this$0.handler.sendEmptyMessageDelayed(4, 1000L);
			break;
		default:
			break;
		}
	}
}
