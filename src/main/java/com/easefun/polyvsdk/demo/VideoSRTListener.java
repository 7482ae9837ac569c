package com.easefun.polyvsdk.demo;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;

/**
 * Shows the subtitle line of the moment, or none.
 */
class VideoSRTListener implements IjkVideoView.OnVideoSRTListener {
	final IjkVideoActicity mThis;

	VideoSRTListener(IjkVideoActicity activity) {
		mThis = activity;
	}

	public void onVideoSRT(PolyvSRTItemVO item) {
		mThis.srtView.setText(item == null ? "" : item.getText());
	}
}
