/*
 * Does the view's work on this handler's thread, chosen by message code: 1 re-lays out and
 * redraws, 2 shows a message dialog, 3 ticks the ad countdown and 4 polls subtitles. Code 4 always
 * reschedules itself one second later, and code 3 does so until its count reaches zero.
 */
package com.easefun.polyvsdk.ijk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.easefun.polyvsdk.SDKUtil;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.srt.PolyvSRTUtil;

class VideoViewHandler extends Handler {
	final IjkVideoView view;

	VideoViewHandler(IjkVideoView view) {
		this.view = view;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			view.requestLayout();
			view.invalidate();
			break;
		case 2:
			try {
				// The context is cast to Activity, and if it is not one, the exception is caught
				// and logged. No dialog appears for a finishing Activity.
				if (!((Activity) view.mContext).isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							view.mContext);
					builder.setTitle("提示");
					builder.setMessage(message.getData().getString("msg"));
					builder.setPositiveButton("确定",
							new MessageDialogListener(this));
					// The dialog cannot be cancelled, so only the positive button closes it.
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
			view.adCountDownNum = view.adCountDownNum - 1;
			if (view.onAdvertisementCountDownListener != null)
				view.onAdvertisementCountDownListener.onCountDown(view.adCountDownNum);
			// A count starting at 5 reaches 0 on the fifth tick. The stage then advances, onEnd
			// fires and the break ends the chain without rescheduling.
			if (view.adCountDownNum <= 0) {
				switch (view.mPlayStage) {
				case 3:
					if (view.playType == PolyvPlayType.LIVE_PLAY) {
						view.livePlayNext();
					} else {
						view.playNext();
					}
					break;
				case 5:
					view.playNext();
					break;
				default:
					break;
				}
				if (view.onAdvertisementCountDownListener != null)
					view.onAdvertisementCountDownListener.onEnd();
				break;
			}
			view.handler.sendEmptyMessageDelayed(3, 1000L);
			break;
		case 4:
			// subtitle polling
			if (view.isOpenSRT && view.mPlayStage == 4) {
				if (view.currSRTVO != null && view.currSRTVO.getSRTItemList() != null) {
					if (view.onVideoSRTListener != null) {
						PolyvSRTItemVO srtItemVO = PolyvSRTUtil.binarySearch(
								view.currSRTVO.getSRTItemList(), view.getCurrentPosition());
						view.onVideoSRTListener.onVideoSRT(srtItemVO);
					}
				} else if (view.onVideoSRTListener != null) {
					view.onVideoSRTListener.onVideoSRT(null);
				}
			}
			view.handler.sendEmptyMessageDelayed(4, 1000L);
			break;
		default:
			break;
		}
	}
}
