/*
 * Plays one source at a time through a single player. setVid, setVideoPath and setLivePlay set the
 * play type and call play(stage, uri), which stores the stage and uri and calls openVideo.
 * openVideo does its work only on the main thread with a surface, and VideoSurfaceCallback calls
 * it again once the surface exists, so a source set early still opens. Each open releases the old
 * player and builds a new one whose listener classes receive this view and write its
 * package-private state. For a vid, playNext steps through head adverts, the video and tail
 * adverts; live play retries errors through timer tasks; and stopPlayback ends the timers, posted
 * tasks and player.
 */
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.SDKUtil;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.srt.PolyvSRTVO;
import com.easefun.polyvsdk.vo.PolyvChannelVO;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays a video by vid (head adverts, the video, tail adverts), a local file or a live channel,
 * and sends the loading and watch reports. Its handler, listeners and tasks are classes of this
 * package that take the view.
 */
public class IjkVideoView extends SurfaceView implements MediaController.MediaPlayerControl {
	static final String TAG = "IjkVideoView";
	/** The whole picture within the screen. */
	public static final int VIDEO_LAYOUT_SCALE = 1;
	/** The picture covers the screen. */
	public static final int VIDEO_LAYOUT_ZOOM = 2;

	// mCurrentState: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed
	int mCurrentState = 0;
	/**
	 * The state asked for: start sets 3, pause 4, errors -1 and stopPlayback 0, even when the
	 * player can't act on it yet.
	 */
	int mTargetState = 0;
	// mPlayStage: 3 head advert, 4 the video, 5 tail advert
	int mPlayStage = 0;
	PolyvPlayType playType;
	Context mContext;
	/**
	 * openVideo and restartLivePlay post to it from other threads, and stopPlayback clears
	 * everything queued on it.
	 */
	final Handler handler = new VideoViewHandler(this);
	IMediaPlayer mMediaPlayer;
	SurfaceHolder mSurfaceHolder;
	MediaController mMediaController;
	View mMediaBufferingIndicator;
	View mLiveNoStreamIndicator;
	/**
	 * Receives every touch from onTouchEvent.
	 */
	private final GestureDetector mGestureDetector;
	/**
	 * The uri of the item being opened; openVideo does nothing while it is null.
	 */
	private String mUri;
	int mVideoWidth;
	int mVideoHeight;
	/**
	 * The sample aspect ratio, numerator over denominator; setVideoLayout uses it only when both
	 * are above 0.
	 */
	int mVideoSarNum;
	int mVideoSarDen;
	int mVideoLayout = VIDEO_LAYOUT_SCALE;
	/**
	 * A seek asked for before playback; a seek made during playback sets it back to 0.
	 */
	long mSeekWhenPrepared = 0L;
	/**
	 * saveProgress records progress only while this is true.
	 */
	boolean isAutoContinue = true;
	boolean isOpenPreload = false;
	boolean isBlackBackground = false;
	boolean isBuffering = false;
	boolean isVideoAd = false;
	boolean isSendLoading = false;
	boolean isOpenSRT = false;
	String pid;
	/**
	 * Set just before the video or the live stream opens, never for an advert.
	 */
	long startLoaderTime;
	int eventType = 0;

	// 点播
	Video video;
	String currentVid;
	/**
	 * Index of the last head and tail advert played; -1 means none yet, and setVid resets both.
	 */
	int currVideoADFirstIndex = -1;
	int currVideoADLastIndex = -1;
	int adCountDownNum = 0;
	PolyvSRTVO currSRTVO;
	/**
	 * A copy of the video's questions, so executeQuestionOut can remove asked ones without
	 * changing the video's list.
	 */
	private List<PolyvQuestionVO> questions = new ArrayList<PolyvQuestionVO>();
	/**
	 * The pending recheck; executeQuestionOut removes it before it posts a new one, so only one is
	 * queued.
	 */
	private QuestionOutTask questionTask;

	// 直播
	PolyvChannelVO channelVO;
	String liveUid;
	String liveCid;
	/**
	 * Milliseconds taken by the last channel load.
	 */
	int liveLoaderChannelJSONTime;
	long liveAdStartLoaderTime;
	int reportFreq;
	/**
	 * Counts live stream errors: below 3 the error listener reopens the stream, from 3 on it loads
	 * the channel again.
	 */
	int liveErrorCount = 0;
	boolean isLiveSuccessPlay = false;
	/**
	 * The pending live retry; it is cancelled before a new one is scheduled and in stopPlayback.
	 */
	TimerTask errorTimerTask;

	// 统计
	private Timer timer;
	int watchTimeDuration = 0;
	int stayTimeDuration = 0;

	IMediaPlayer.OnPreparedListener mOnPreparedListener;
	IMediaPlayer.OnCompletionListener mOnCompletionListener;
	OnAdvertisementCountDownListener onAdvertisementCountDownListener;
	OnAdvertisementEventListener onAdvertisementEventListener;
	OnPlayPauseListener onPlayPauseListener;
	OnVideoSRTListener onVideoSRTListener;
	OnVideoGestureListener mClick;
	OnVideoGestureListener mLeftUp;
	OnVideoGestureListener mLeftDown;
	OnVideoGestureListener mRightUp;
	OnVideoGestureListener mRightDown;
	OnVideoGestureListener mSwipeLeft;
	OnVideoGestureListener mSwipeRight;

	public IjkVideoView(Context context) {
		this(context, null);
	}

	public IjkVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// The surface callback is what later sets mSurfaceHolder and opens the current item.
		getHolder().addCallback(new VideoSurfaceCallback(this));
		mGestureDetector = new GestureDetector(context, new VideoGestureDetectorListener(this));
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/** Plays a video by vid: its head adverts, the video, then its tail adverts. */
	public void setVid(String vid) {
		playType = PolyvPlayType.DEMAND_PLAY;
		currentVid = vid;
		// Each vid gets a new pid; the stage and indices are reset so playNext begins at the first
		// head advert.
		pid = UUID.randomUUID().toString();
		isSendLoading = false;
		mPlayStage = 0;
		currVideoADFirstIndex = -1;
		currVideoADLastIndex = -1;
		try {
			video = PolyvSDKClient.getInstance().getVideo(vid);
		} catch (IOException e) {
			Log.e(TAG, SDKUtil.getExceptionFullMessage(e, -1));
			showMessage("视频信息加载失败：" + vid);
			// With no video loaded nothing is opened; only the message is shown.
			return;
		}
		// The subtitles and questions come from the newly loaded video and replace those of any
		// earlier vid.
		currSRTVO = new PolyvSRTVO(video.getSrt());
		questions = new ArrayList<PolyvQuestionVO>();
		if (video.getQuestions() != null)
			questions.addAll(video.getQuestions());
		playNext();
	}

	/** Plays a local file at once; the watch time is counted, nothing is sent. */
	public void setVideoPath(String path) {
		playType = PolyvPlayType.LOCAL_PLAY;
		// Stage 4 at once: a local file has no adverts.
		play(4, path);
	}

	/** Plays a live channel, after its video advert if it has one. */
	public void setLivePlay(String uid, String cid) {
		playType = PolyvPlayType.LIVE_PLAY;
		liveUid = uid;
		liveCid = cid;
		pid = UUID.randomUUID().toString();
		isSendLoading = false;
		// A failed load has already shown a message, so nothing plays.
		if (!loadChannel())
			return;
		// Only a VIDEO advert type plays before the stream, as stage 3.
		if (channelVO.getAdvertType() == PolyvChannelVO.AdvertType.VIDEO) {
			liveAdStartLoaderTime = System.currentTimeMillis();
			play(3, channelVO.getAdvertFlvUrl());
		} else {
			livePlayNext();
		}
	}

	private boolean loadChannel() {
		long start = System.currentTimeMillis();
		try {
			channelVO = PolyvSDKClient.getInstance().getChannel(liveUid, liveCid);
		} catch (IOException e) {
			Log.e(TAG, SDKUtil.getExceptionFullMessage(e, -1));
			showMessage("直播频道加载失败：" + liveCid);
			return false;
		}
		// Elapsed load time; a start at 1000 and an end at 1350 give 350 ms.
		liveLoaderChannelJSONTime = (int) (System.currentTimeMillis() - start);
		reportFreq = channelVO.getReportFreq();
		return true;
	}

	/** After the channel's advert: the stream. */
	void livePlayNext() {
		startLoaderTime = System.currentTimeMillis();
		play(4, channelVO.getFlvUrl());
	}

	/** Loads the channel again and plays its stream; may be called from a timer thread. */
	void restartLivePlay() {
		// Off the main thread the restart is posted to the handler as a task, and this call
		// returns.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(new RestartLivePlayTask(this));
			return;
		}
		if (loadChannel())
			livePlayNext();
	}

	/** The next item: head adverts of key "1", the video, tail adverts of key "3", then the end. */
	void playNext() {
		List<Video.ADMatter> headAds = getAdMatters("1");
		List<Video.ADMatter> tailAds = getAdMatters("3");
		// Example with two head ads and one tail ad: calls play head 0, head 1, the video at stage
		// 4, then the tail ad at stage 5, and a fifth call only stops the timer.
		if (mPlayStage < 4 && currVideoADFirstIndex + 1 < headAds.size()) {
			currVideoADFirstIndex++;
			play(3, headAds.get(currVideoADFirstIndex).getMatterUrl());
		} else if (mPlayStage < 4) {
			startLoaderTime = System.currentTimeMillis();
			play(4, video.getPlayUrl());
		} else if (currVideoADLastIndex + 1 < tailAds.size()) {
			currVideoADLastIndex++;
			play(5, tailAds.get(currVideoADLastIndex).getMatterUrl());
		} else {
			// After the last item only the watch timer stops; the player is left as it is.
			stopTimer();
		}
	}

	private List<Video.ADMatter> getAdMatters(String location) {
		List<Video.ADMatter> list = null;
		if (video != null && video.getAdMatterMap() != null)
			list = video.getAdMatterMap().get(location);
		// Never null: a missing video, map or key gives an empty list.
		return list == null ? Collections.<Video.ADMatter>emptyList() : list;
	}

	private void play(int stage, String uri) {
		mPlayStage = stage;
		// Any stage but 4, that is a head or tail advert, counts as an advert.
		isVideoAd = stage != 4;
		mUri = uri;
		openVideo();
	}

	/** Opens the current item once the surface exists; may be called from a timer thread. */
	void openVideo() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(new OpenVideoTask(this));
			return;
		}
		// Without a uri or surface it waits; surfaceCreated calls it again.
		if (mUri == null || mSurfaceHolder == null)
			return;
		// The previous player is released first, so only one player exists at a time.
		release();
		AndroidMediaPlayer player = new AndroidMediaPlayer();
		// adverts play at once; the video waits for start(), called by the caller's listener
		player.setStartOnPrepared(mPlayStage != 4);
		player.setOnPreparedListener(new PlayerPreparedListener(this));
		player.setOnCompletionListener(new PlayerCompletionListener(this));
		player.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));
		player.setOnErrorListener(new PlayerErrorListener(this));
		player.setOnInfoListener(new PlayerInfoListener(this));
		// Set before prepare, so the listeners and release see the new player.
		mMediaPlayer = player;
		try {
			player.setDataSource(mUri);
			player.setDisplay(mSurfaceHolder);
			player.prepareAsync();
			mCurrentState = 1;
		} catch (IOException e) {
			Log.e(TAG, SDKUtil.getExceptionFullMessage(e, -1));
			// On a bad source both states become -1, and the player stays assigned until the next
			// release.
			mCurrentState = -1;
			mTargetState = -1;
		}
	}

	void release() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
			// Idle, and with mMediaPlayer null isInPlaybackState is false.
			mCurrentState = 0;
		}
	}

	/** Saves the progress, stops the timers and releases the player. */
	public void stopPlayback() {
		// Progress is saved before release, since getCurrentPosition reads 0 once the player is
		// gone.
		saveProgress();
		stopTimer();
		if (errorTimerTask != null)
			errorTimerTask.cancel();
		// A null token removes every queued callback and message, including the question check and
		// posted opens.
		handler.removeCallbacksAndMessages(null);
		release();
		mTargetState = 0;
	}

	private void saveProgress() {
		// Saved only for the video stage, with auto-continue on, a vid set, and a state from 2 to
		// 4: prepared, playing or paused.
		if (mPlayStage == 4 && isAutoContinue && !TextUtils.isEmpty(currentVid)
				&& mCurrentState >= 2 && mCurrentState <= 4)
			PolyvSDKClient.getInstance().getVideoProgressService()
					.saveVideoProgress(currentVid, getCurrentPosition());
	}

	void beginDemandPlayPolling() {
		startTimer(new DemandWatchTimeTask(this, this));
	}

	void beginLivePlayPolling() {
		startTimer(new LiveWatchTimeTask(this, this));
	}

	void setLocalWatchTime() {
		startTimer(new LocalWatchTimeTask(this, this));
	}

	private void startTimer(TimerTask task) {
		// Stopping the old timer first keeps at most one watch timer; the task first runs after 1
		// s and then every second.
		stopTimer();
		timer = new Timer();
		timer.schedule(task, 1000L, 1000L);
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/** Asks a question whose time has come, once; checks again every second while the video plays. */
	void executeQuestionOut() {
		// Removing the queued check first keeps repeated calls from stacking checks.
		handler.removeCallbacks(questionTask);
		if (mPlayStage != 4)
			return;
		// For example, 65400 ms gives 65 s, so a question timed at 60 s is due.
		int second = getCurrentPosition() / 1000;
		for (PolyvQuestionVO question : questions) {
			if (second >= question.getTime()) {
				// The break right after the removal ends the loop, so the list isn't iterated
				// after it changes and at most one question is asked per pass.
				questions.remove(question);
				pause();
				showMessage(question.getQuestion());
				break;
			}
		}
		questionTask = new QuestionOutTask(this);
		// The check is queued again on every call, even after a question was asked.
		handler.postDelayed(questionTask, 1000L);
	}

	/** Shows a message dialog (message 2). */
	void showMessage(String msg) {
		Message message = handler.obtainMessage(2);
		message.getData().putString("msg", msg);
		handler.sendMessage(message);
	}

	String getViewerId() {
		// The device's ANDROID_ID serves as the viewer id.
		return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Sizes the surface to the video's aspect: within the screen, or covering it when zoomed. */
	public void setVideoLayout(int layout) {
		mVideoLayout = layout;
		DisplayMetrics screen = getResources().getDisplayMetrics();
		// Example: a 1080x1920 screen gives 0.5625, and a 1280x720 video gives 1.78.
		float screenRatio = (float) screen.widthPixels / screen.heightPixels;
		float videoRatio = (float) mVideoWidth / mVideoHeight;
		if (mVideoSarNum > 0 && mVideoSarDen > 0)
			videoRatio = videoRatio * mVideoSarNum / mVideoSarDen;
		ViewGroup.LayoutParams params = getLayoutParams();
		// With the ratios above, SCALE takes the else branch (1080 wide, 607 high), while ZOOM
		// fills the height (1920 high, 3413 wide) and overflows the width.
		if ((layout == VIDEO_LAYOUT_SCALE) == (screenRatio > videoRatio)) {
			params.height = screen.heightPixels;
			params.width = (int) (screen.heightPixels * videoRatio);
		} else {
			params.width = screen.widthPixels;
			params.height = (int) (screen.widthPixels / videoRatio);
		}
		setLayoutParams(params);
		// The surface buffer is kept at the video's pixel size, whatever the view's size.
		getHolder().setFixedSize(mVideoWidth, mVideoHeight);
		handler.sendEmptyMessage(1);
	}

	void setMediaBufferingIndicatorVisibility(int visibility) {
		handler.post(new BufferingIndicatorRunnable(this, visibility));
	}

	void setLiveNoStreamIndicatorVisibility(int visibility) {
		handler.post(new NoStreamIndicatorRunnable(this, visibility));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mGestureDetector.onTouchEvent(event);
		// Always consuming the touch keeps the whole gesture coming to the detector.
		return true;
	}

	private boolean isInPlaybackState() {
		// States 2 to 5 count; error, idle and preparing don't.
		return mMediaPlayer != null && mCurrentState >= 2;
	}

	public void start() {
		if (isInPlaybackState()) {
			mMediaPlayer.start();
			mCurrentState = 3;
		}
		// The target is recorded even when the player can't start yet.
		mTargetState = 3;
	}

	public void pause() {
		// Pauses only a playing player, then saves progress in every case.
		if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
			mCurrentState = 4;
		}
		mTargetState = 4;
		saveProgress();
	}

	public int getDuration() {
		// -1 when there is no playable player.
		return isInPlaybackState() ? (int) mMediaPlayer.getDuration() : -1;
	}

	public int getCurrentPosition() {
		return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
	}

	public void seekTo(int msec) {
		seekTo((long) msec);
	}

	public void seekTo(long msec) {
		if (isInPlaybackState()) {
			mMediaPlayer.seekTo(msec);
			mSeekWhenPrepared = 0L;
		} else {
			mSeekWhenPrepared = msec;
		}
	}

	public boolean isPlaying() {
		return isInPlaybackState() && mMediaPlayer.isPlaying();
	}

	public int getBufferPercentage() {
		// A constant 0, so the controller shows no buffered part.
		return 0;
	}

	public boolean canPause() {
		return true;
	}

	public boolean canSeekBackward() {
		return true;
	}

	public boolean canSeekForward() {
		return true;
	}

	public int getAudioSessionId() {
		return 0;
	}

	public void setMediaController(MediaController controller) {
		mMediaController = controller;
		// The controller drives this view through MediaPlayerControl and is placed at this view.
		controller.setMediaPlayer(this);
		controller.setAnchorView(this);
	}

	public void setMediaBufferingIndicator(View indicator) {
		mMediaBufferingIndicator = indicator;
	}

	public void setLiveNoStreamIndicator(View indicator) {
		mLiveNoStreamIndicator = indicator;
	}

	public void setOpenSRT(boolean openSRT) {
		isOpenSRT = openSRT;
	}

	public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
		mOnPreparedListener = listener;
	}

	public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
		mOnCompletionListener = listener;
	}

	public void setOnAdvertisementCountDownListener(OnAdvertisementCountDownListener listener) {
		onAdvertisementCountDownListener = listener;
	}

	public void setOnAdvertisementEventListener(OnAdvertisementEventListener listener) {
		onAdvertisementEventListener = listener;
	}

	public void setOnPlayPauseListener(OnPlayPauseListener listener) {
		onPlayPauseListener = listener;
	}

	public void setOnVideoSRTListener(OnVideoSRTListener listener) {
		onVideoSRTListener = listener;
	}

	public void setOnGestureClickListener(OnVideoGestureListener listener) {
		mClick = listener;
	}

	public void setOnGestureLeftUpListener(OnVideoGestureListener listener) {
		mLeftUp = listener;
	}

	public void setOnGestureLeftDownListener(OnVideoGestureListener listener) {
		mLeftDown = listener;
	}

	public void setOnGestureRightUpListener(OnVideoGestureListener listener) {
		mRightUp = listener;
	}

	public void setOnGestureRightDownListener(OnVideoGestureListener listener) {
		mRightDown = listener;
	}

	public void setOnGestureSwipeLeftListener(OnVideoGestureListener listener) {
		mSwipeLeft = listener;
	}

	public void setOnGestureSwipeRightListener(OnVideoGestureListener listener) {
		mSwipeRight = listener;
	}

	public interface OnAdvertisementCountDownListener {
		void onCountDown(int num);

		void onEnd();
	}

	public interface OnAdvertisementEventListener {
		void onShow(Video.ADMatter adMatter);

		void onClick(Video.ADMatter adMatter);
	}

	public interface OnPlayPauseListener {
		void onCompletion();
	}

	public interface OnVideoSRTListener {
		void onVideoSRT(PolyvSRTItemVO item);
	}

	public interface OnVideoGestureListener {
		void callback(boolean start, boolean end);
	}
}
