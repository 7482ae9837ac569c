package com.easefun.polyvsdk.ijk;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Buffering start and end show and hide the buffering indicator; watch time stops while
 * buffering.
 */
class PlayerInfoListener implements IMediaPlayer.OnInfoListener {
	final IjkVideoView view;

	PlayerInfoListener(IjkVideoView view) {
		this.view = view;
	}

	public boolean onInfo(IMediaPlayer player, int what, int extra) {
		if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
			// The watch-time tasks on the timer thread read this; while it is true, no watch
			// seconds are added.
			view.isBuffering = true;
			view.setMediaBufferingIndicatorVisibility(View.VISIBLE);
		} else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
			view.isBuffering = false;
			view.setMediaBufferingIndicatorVisibility(View.GONE);
		}
		return true;
	}
}
