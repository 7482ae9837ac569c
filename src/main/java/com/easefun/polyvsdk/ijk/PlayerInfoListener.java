package com.easefun.polyvsdk.ijk;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Buffering start and end show and hide the buffering indicator; watch time stops while
 * buffering.
 */
class PlayerInfoListener implements IMediaPlayer.OnInfoListener {
	final IjkVideoView this$0;

	PlayerInfoListener(IjkVideoView view) {
		this$0 = view;
	}

	public boolean onInfo(IMediaPlayer player, int what, int extra) {
		if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
			this$0.isBuffering = true;
			this$0.setMediaBufferingIndicatorVisibility(0);
		} else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
			this$0.isBuffering = false;
			this$0.setMediaBufferingIndicatorVisibility(8);
		}
		return true;
	}
}
