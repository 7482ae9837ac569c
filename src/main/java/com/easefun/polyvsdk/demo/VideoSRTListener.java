package com.easefun.polyvsdk.demo;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;

/**
 * Shows the subtitle line of the moment, or none.
 */
class VideoSRTListener implements IjkVideoView.OnVideoSRTListener {
	final IjkVideoActicity activity;

	VideoSRTListener(IjkVideoActicity activity) {
		this.activity = activity;
	}

	/**
	 * A null item clears the line, so nothing shows between entries.
	 */
	public void onVideoSRT(PolyvSRTItemVO item) {
		activity.srtView.setText(item == null ? "" : item.getText());
	}
}
