/*
 * Stand-in for the ijkplayer library's player (not served by the registries here): it hands all
 * the work to android.media.MediaPlayer and its events back to the IMediaPlayer listeners. It
 * starts playing once prepared (the view's prepared listener never starts it), unless
 * setStartOnPrepared(false) was called.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Wraps one android.media.MediaPlayer, registers itself for that player's five events, and
 * forwards each one to the matching IMediaPlayer listener, passing itself as the player.
 */
public class AndroidMediaPlayer implements IMediaPlayer, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
	private final MediaPlayer player = new MediaPlayer();
	private boolean startOnPrepared = true;
	private OnPreparedListener onPreparedListener;
	private OnCompletionListener onCompletionListener;
	private OnVideoSizeChangedListener onVideoSizeChangedListener;
	private OnErrorListener onErrorListener;
	private OnInfoListener onInfoListener;

	public AndroidMediaPlayer() {
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		player.setOnVideoSizeChangedListener(this);
		player.setOnErrorListener(this);
		player.setOnInfoListener(this);
	}

	public void setStartOnPrepared(boolean startOnPrepared) {
		this.startOnPrepared = startOnPrepared;
	}

	public void setDisplay(SurfaceHolder holder) {
		player.setDisplay(holder);
	}

	public void setDataSource(String path) throws IOException {
		player.setDataSource(path);
	}

	public void prepareAsync() {
		player.prepareAsync();
	}

	public void start() {
		player.start();
	}

	public void pause() {
		player.pause();
	}

	public void release() {
		player.release();
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public void seekTo(long msec) {
		player.seekTo((int) msec);
	}

	public long getCurrentPosition() {
		return player.getCurrentPosition();
	}

	public long getDuration() {
		return player.getDuration();
	}

	public int getVideoWidth() {
		return player.getVideoWidth();
	}

	public int getVideoHeight() {
		return player.getVideoHeight();
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		onPreparedListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		onCompletionListener = listener;
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		onVideoSizeChangedListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		onErrorListener = listener;
	}

	public void setOnInfoListener(OnInfoListener listener) {
		onInfoListener = listener;
	}

	public void onPrepared(MediaPlayer mp) {
		// ijkplayer's own AndroidMediaPlayer has no such flag and only notifies on prepare. Here
		// playback begins before the prepared listener runs.
		if (startOnPrepared)
			player.start();
		if (onPreparedListener != null)
			onPreparedListener.onPrepared(this);
	}

	public void onCompletion(MediaPlayer mp) {
		if (onCompletionListener != null)
			onCompletionListener.onCompletion(this);
	}

	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		if (onVideoSizeChangedListener != null)
			onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, 1, 1);
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		return onErrorListener != null && onErrorListener.onError(this, what, extra);
	}

	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return onInfoListener != null && onInfoListener.onInfo(this, what, extra);
	}
}
