/*
 * Builds the player screen from the starting intent. onCreate turns the screen, finds the layout's
 * views, gives the video view its controller, indicators and listener objects, and then picks one
 * source. Each listener object takes this activity and reads or writes its package-private fields,
 * so those fields must be set before the listeners can fire. onPause and onDestroy pass the
 * lifecycle on to the view, which pauses and later ends playback.
 */
package com.easefun.polyvsdk.demo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.xmkjbj.sjy.R;

/**
 * The player screen: plays "value" as "playType" says (a vid, a local file, or live channel
 * "value" of user "uid"), turned as "playMode" says. With startNow false the video waits for the
 * controller's play.
 */
public class IjkVideoActicity extends Activity {

	/**
	 * The codes are the values of the "playMode" extra; only landScape's code 3 turns the screen
	 * sideways.
	 */
	public enum PlayMode {
		landScape(3), portrait(4);

		private final int code;

		PlayMode(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}

	/**
	 * The codes are the values of the "playType" extra; onCreate treats any code other than 2 or 3
	 * as vid play.
	 */
	public enum PlayType {
		vid(1), local(2), live(3);

		private final int code;

		PlayType(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}

	/**
	 * Package-private so that the listener classes, which get this activity, can reach these views
	 * and the flag.
	 */
	IjkVideoView videoView;
	MediaController mediaController;
	TextView advertCountDown;
	TextView srtView;
	/**
	 * Read by VideoPreparedListener: true starts the video on prepare, false only shows the
	 * controller.
	 */
	boolean startNow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A missing extra gives portrait's code 4; any code other than 3, for example 5, also
		// leads to portrait.
		if (getIntent().getIntExtra("playMode", PlayMode.portrait.getCode()) == PlayMode.landScape.getCode()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.activity_ijk_video);
		// Defaults to true, so a caller that leaves the extra out gets playback as soon as the
		// video is prepared.
		startNow = getIntent().getBooleanExtra("startNow", true);
		advertCountDown = (TextView) findViewById(R.id.advertCountDown);
		srtView = (TextView) findViewById(R.id.srt);
		videoView = (IjkVideoView) findViewById(R.id.videoview);
		mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		videoView.setMediaBufferingIndicator(findViewById(R.id.loadingprogress));
		videoView.setLiveNoStreamIndicator(findViewById(R.id.nostream));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnAdvertisementCountDownListener(new AdvertCountDownListener(this));
		videoView.setOpenSRT(true);
		videoView.setOnVideoSRTListener(new VideoSRTListener(this));
		// Each gesture gets its own VideoGestureListener, and the constant passed in decides which
		// branch of its callback runs.
		videoView.setOnGestureClickListener(new VideoGestureListener(this, VideoGestureListener.CLICK));
		videoView.setOnGestureLeftUpListener(new VideoGestureListener(this, VideoGestureListener.LEFT_UP));
		videoView.setOnGestureLeftDownListener(new VideoGestureListener(this, VideoGestureListener.LEFT_DOWN));
		videoView.setOnGestureRightUpListener(new VideoGestureListener(this, VideoGestureListener.RIGHT_UP));
		videoView.setOnGestureRightDownListener(new VideoGestureListener(this, VideoGestureListener.RIGHT_DOWN));
		videoView.setOnGestureSwipeLeftListener(new VideoGestureListener(this, VideoGestureListener.SWIPE_LEFT));
		videoView.setOnGestureSwipeRightListener(new VideoGestureListener(this, VideoGestureListener.SWIPE_RIGHT));

		// A missing or unknown type code falls through to the vid branch; "value" is null if that
		// extra is missing.
		int playType = getIntent().getIntExtra("playType", PlayType.vid.getCode());
		String value = getIntent().getStringExtra("value");
		if (playType == PlayType.live.getCode()) {
			// Live play needs both extras: "uid" for the user and "value" for the channel.
			videoView.setLivePlay(getIntent().getStringExtra("uid"), value);
		} else if (playType == PlayType.local.getCode()) {
			videoView.setVideoPath(value);
		} else {
			videoView.setVid(value);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The view's pause also saves the video's progress when its conditions hold.
		videoView.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stopPlayback saves progress, cancels the view's timers and posted tasks, then releases
		// the player, so none of them outlive the activity.
		videoView.stopPlayback();
	}
}
