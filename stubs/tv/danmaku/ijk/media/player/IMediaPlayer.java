/*
 * Stand-in for the ijkplayer library's player interface (not served by the registries here): only
 * the members and listener interfaces that the video view calls. AndroidMediaPlayer implements it.
 */
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The two buffering codes equal android.media.MediaPlayer's MEDIA_INFO_BUFFERING_START and
 * MEDIA_INFO_BUFFERING_END, so the framework's info codes pass through AndroidMediaPlayer
 * unchanged.
 */
public interface IMediaPlayer {
	int MEDIA_INFO_BUFFERING_START = 701;
	int MEDIA_INFO_BUFFERING_END = 702;

	void setDisplay(SurfaceHolder holder);

	void setDataSource(String path) throws IOException;

	void prepareAsync();

	void start();

	void pause();

	void release();

	boolean isPlaying();

	void seekTo(long msec);

	long getCurrentPosition();

	long getDuration();

	int getVideoWidth();

	int getVideoHeight();

	void setOnPreparedListener(OnPreparedListener listener);

	void setOnCompletionListener(OnCompletionListener listener);

	void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

	void setOnErrorListener(OnErrorListener listener);

	void setOnInfoListener(OnInfoListener listener);

	interface OnPreparedListener {
		void onPrepared(IMediaPlayer player);
	}

	interface OnCompletionListener {
		void onCompletion(IMediaPlayer player);
	}

	interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen);
	}

	interface OnErrorListener {
		boolean onError(IMediaPlayer player, int what, int extra);
	}

	interface OnInfoListener {
		boolean onInfo(IMediaPlayer player, int what, int extra);
	}
}
