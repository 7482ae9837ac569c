package com.easefun.polyvsdk.ijk;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoSizeChangedListener implements IMediaPlayer.OnVideoSizeChangedListener {
	final IjkVideoView this$0;

	VideoSizeChangedListener(IjkVideoView view) {
		this$0 = view;
	}

	public void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen) {
		Log.d(IjkVideoView.TAG, String.format("onVideoSizeChanged: (%dx%d)",
				new Object[] { Integer.valueOf(width),
						Integer.valueOf(height) }));
		// Width and height are read back from the player, not from the arguments. Layout is
		// reapplied only when both are non-zero.
		this$0.mVideoWidth = player.getVideoWidth();
		this$0.mVideoHeight = player.getVideoHeight();
		this$0.mVideoSarNum = sarNum;
		this$0.mVideoSarDen = sarDen;
		if ((this$0.mVideoWidth != 0) && (this$0.mVideoHeight != 0))
			this$0.setVideoLayout(this$0.mVideoLayout);
	}
}
