/*
 * Stores the new video size and sample aspect ratio on the view, taking the size from the player
 * rather than from the callback arguments. It reapplies the current layout only when both width
 * and height are nonzero.
 */
package com.easefun.polyvsdk.ijk;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoSizeChangedListener implements IMediaPlayer.OnVideoSizeChangedListener {
	final IjkVideoView view;

	VideoSizeChangedListener(IjkVideoView view) {
		this.view = view;
	}

	public void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen) {
		Log.d(IjkVideoView.TAG, String.format("onVideoSizeChanged: (%dx%d)",
				width, height));
		view.mVideoWidth = player.getVideoWidth();
		view.mVideoHeight = player.getVideoHeight();
		view.mVideoSarNum = sarNum;
		view.mVideoSarDen = sarDen;
		if ((view.mVideoWidth != 0) && (view.mVideoHeight != 0))
			view.setVideoLayout(view.mVideoLayout);
	}
}
