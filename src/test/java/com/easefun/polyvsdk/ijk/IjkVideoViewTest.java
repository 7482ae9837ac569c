/*
 * Runs IjkVideoActicity under Robolectric the way Show_web starts it, feeding it video and channel
 * data as JSON files in a per-test folder named by the polyv.dir property, and media registered
 * with ShadowMediaPlayer by URL and length. Each test writes its data, registers its media, calls
 * open() to build the activity and create its surface, then moves the main looper's clock with
 * idle() and checks the play stage, texts, logged reports and created players. Reports and watch
 * counts advance with the wall clock, so those checks sleep or poll real time instead of idling.
 */
package com.easefun.polyvsdk.ijk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.demo.IjkVideoActicity;
import com.easefun.polyvsdk.demo.IjkVideoActicity.PlayType;
import com.xmkjbj.sjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;

/** The player as Show_web starts it: IjkVideoActicity, its view, the SDK's and the player's stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class IjkVideoViewTest {
	/**
	 * media() keys its entries by URL + name, so the play and advert addresses in each JSON file
	 * must be built from this same prefix or no media info matches.
	 */
	private static final String URL = "http://127.0.0.1/";
	/**
	 * A fresh folder per test, so JSON files and the saved progress file kept in polyv.dir never
	 * carry over between tests.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * Filled in creation order by the create listener set in setUp, so player() is the most
	 * recently created player.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	/**
	 * open() overwrites this, so in a test that opens twice only the last activity is closed by
	 * tearDown.
	 */
	private ActivityController<IjkVideoActicity> controller;
	private IjkVideoView view;

	@Before
	public void setUp() {
		// Must be set before open(), since the data files are looked up under this folder.
		System.setProperty("polyv.dir", dir.getRoot().getPath());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	@After
	public void tearDown() {
		// Null when a test fails before open() runs.
		if (controller != null)
			controller.pause().stop().destroy();
	}

	/**
	 * The JSON uses single quotes and unquoted names, which Gson's lenient reading of a Reader
	 * accepts.
	 */
	private void write(String name, String json) throws Exception {
		Files.write(new File(dir.getRoot(), name).toPath(), json.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The 100 is the preparation delay in ms, so a player is prepared only once 100 ms of looper
	 * time pass; that is why most tests idle(100) right after open().
	 */
	private static void media(String name, int duration) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL + name), new ShadowMediaPlayer.MediaInfo(duration, 100));
	}

	/** Opens the player as Show_web does and creates its surface. */
	private void open(PlayType type, String value, boolean startNow) {
		Intent intent = new Intent().putExtra("playMode", IjkVideoActicity.PlayMode.landScape.getCode())
				.putExtra("playType", type.getCode()).putExtra("value", value)
				.putExtra("startNow", startNow).putExtra("uid", "u1");
		controller = Robolectric.buildActivity(IjkVideoActicity.class, intent).setup();
		view = (IjkVideoView) controller.get().findViewById(R.id.videoview);
		// The fake holder calls none of its callbacks itself, so surfaceCreated is sent by hand,
		// as a device would on showing the view.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(shadowOf(view).getFakeSurfaceHolder());
		}
	}

	private static void idle(int millis) {
		// Moves only Robolectric's main-looper clock and runs what falls due; Thread.sleep
		// elsewhere does not move this clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private ShadowMediaPlayer player() {
		return players.get(players.size() - 1);
	}

	private String text(int id) {
		return ((TextView) controller.get().findViewById(id)).getText().toString();
	}

	private static int logs(String tag, String start) {
		// The logging in these tests puts the report name first, e.g. "loading pid=...", so a
		// prefix match counts one kind of report.
		return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
	}

	private static void waitForLog(String tag, String start, long millis) throws InterruptedException {
		// Polls every 100 ms until a match appears or millis of real time pass; it never fails by
		// itself, the caller's assertion does.
		for (long end = System.currentTimeMillis() + millis; logs(tag, start) == 0 && System.currentTimeMillis() < end;)
			Thread.sleep(100);
	}

	/**
	 * Trace: idle(100) prepares the 2 s head advert (stage 3); after 1 s the count shows 1; at 2.3
	 * s the 2 s is over and the video is at stage 4 but paused, since startNow is false. After
	 * start(), 10.2 s finish the 10 s video, the 1 s tail advert plays at stage 5, and one more
	 * second hides the count. Three players, one per media, and still a single loading report.
	 */
	@Test
	public void aVidPlaysItsHeadAdvertThenWaitsForPlayThenItsTailAdvert() throws Exception {
		write("v1.json", "{playUrl:'" + URL + "v1.mp4',adMatterMap:{'1':[{matterUrl:'" + URL
				+ "head.mp4',timeSize:2}],'3':[{matterUrl:'" + URL + "tail.mp4',timeSize:1}]}}");
		media("head.mp4", 5000);
		media("v1.mp4", 10000);
		media("tail.mp4", 5000);
		open(PlayType.vid, "v1", false);
		idle(100);
		assertEquals(3, view.mPlayStage);
		assertTrue(view.isPlaying());
		assertEquals("广告 2 秒", text(R.id.advertCountDown));
		idle(1000);
		assertEquals("广告 1 秒", text(R.id.advertCountDown));
		idle(1200);
		assertEquals(4, view.mPlayStage);
		assertFalse(view.isPlaying());
		assertEquals(1, logs("PolyvQOSAnalytics", "loading"));
		view.start();
		assertTrue(view.isPlaying());
		idle(10200);
		assertEquals(5, view.mPlayStage);
		assertTrue(view.isPlaying());
		assertEquals("广告 1 秒", text(R.id.advertCountDown));
		idle(1000);
		assertEquals(View.GONE, controller.get().findViewById(R.id.advertCountDown).getVisibility());
		assertEquals(3, players.size());
		assertEquals(1, logs("PolyvQOSAnalytics", "loading"));
	}

	/**
	 * Trace: 100 ms to prepare plus 3000 ms of play leave position 3000, saved when the activity
	 * is destroyed. Reopening resumes at 3000; 7100 ms more reach the 10 s end, which deletes the
	 * saved entry.
	 */
	@Test
	public void progressIsSavedOnLeavingResumedAndDeletedAtTheEnd() throws Exception {
		write("v2.json", "{playUrl:'" + URL + "v2.mp4'}");
		media("v2.mp4", 10000);
		open(PlayType.vid, "v2", true);
		idle(3100);
		controller.pause().stop().destroy();
		assertEquals(3000L, PolyvSDKClient.getInstance().getVideoProgressService().getVideoProgress("v2").getProgress());
		open(PlayType.vid, "v2", true);
		idle(100);
		assertEquals(3000, view.getCurrentPosition());
		idle(7100);
		assertNull(PolyvSDKClient.getInstance().getVideoProgressService().getVideoProgress("v2"));
	}

	/**
	 * Only 100 ms of looper time pass, so the six counted seconds are real ones; the extra 500 ms
	 * sleep checks that the report is sent once, not repeated.
	 */
	@Test
	public void sixSecondsOfWatchingSendOneReport() throws Exception {
		write("v3.json", "{playUrl:'" + URL + "v3.mp4'}");
		media("v3.mp4", 60000);
		open(PlayType.vid, "v3", true);
		idle(100);
		waitForLog("IjkUtil", "statDemand", 8000);
		Thread.sleep(500);
		assertEquals(1, logs("IjkUtil", "statDemand"));
		assertTrue(ShadowLog.getLogsForTag("IjkUtil").get(0).msg.contains("vid=v3 flow=0 watch=6 stay=6"));
	}

	/**
	 * The value is the full address and no JSON file is written; the watch count still grows on
	 * the real clock while no report is logged.
	 */
	@Test
	public void aLocalFilePlaysAtOnceAndCountsWithoutReports() throws Exception {
		media("local.mp4", 60000);
		open(PlayType.local, URL + "local.mp4", true);
		idle(100);
		assertTrue(view.isPlaying());
		Thread.sleep(2500);
		assertTrue(view.watchTimeDuration >= 2);
		assertTrue(ShadowLog.getLogsForTag("IjkUtil").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("PolyvQOSAnalytics").isEmpty());
	}

	/**
	 * Neither none.json nor u1-c9.json exists, so each open ends in a dialog naming the missing
	 * id.
	 */
	@Test
	public void aMissingVideoOrChannelShowsTheMessage() {
		open(PlayType.vid, "none", false);
		idle(10);
		assertTrue(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString().contains("none"));
		open(PlayType.live, "c9", false);
		idle(10);
		assertTrue(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString().contains("c9"));
	}

	/**
	 * Trace: the 2 s advert plays at stage 3 with one liveAdPlay report; after 2.3 s the stream
	 * plays at stage 4 with one liveLoading report, and with reportFreq 3 the first statLive
	 * report counts 3 watched seconds.
	 */
	@Test
	public void aLiveChannelPlaysItsAdvertThenTheStreamWithReports() throws Exception {
		write("u1-c1.json", "{flvUrl:'" + URL + "live.flv',isStart:true,reportFreq:3,advertType:'VIDEO',advertFlvUrl:'"
				+ URL + "ad.flv',advertDuration:2}");
		media("ad.flv", 60000);
		media("live.flv", 600000);
		open(PlayType.live, "c1", true);
		idle(100);
		assertEquals(3, view.mPlayStage);
		assertEquals(1, logs("PolyvQOSAnalytics", "liveAdPlay"));
		assertEquals("广告 2 秒", text(R.id.advertCountDown));
		idle(2300);
		assertEquals(4, view.mPlayStage);
		assertTrue(view.isPlaying());
		assertEquals(1, logs("PolyvQOSAnalytics", "liveLoading"));
		waitForLog("IjkUtil", "statLive", 5000);
		assertTrue(ShadowLog.getLogsForTag("IjkUtil").get(0).msg.contains("uid=u1 cid=c1 flow=0 watch=3 stay=3"));
	}

	/**
	 * An error shows the no-stream view; the retry needs both real time and looper time, then a
	 * second player plays, the view hides and the error count is back to 0. With two earlier
	 * errors counted, one more makes the view read the channel file again, so the rewritten
	 * live2.flv address is played.
	 */
	@Test
	public void liveErrorsShowNoStreamAndReopenThenReloadTheChannel() throws Exception {
		write("u1-c2.json", "{flvUrl:'" + URL + "live.flv',reportFreq:10}");
		media("live.flv", 600000);
		open(PlayType.live, "c2", true);
		idle(100);
		player().invokeErrorListener(1, 0);
		idle(0);
		View noStream = controller.get().findViewById(R.id.nostream);
		assertEquals(View.VISIBLE, noStream.getVisibility());
		Thread.sleep(3300);
		idle(300);
		assertEquals(2, players.size());
		assertTrue(view.isPlaying());
		assertEquals(View.GONE, noStream.getVisibility());
		assertEquals(0, view.liveErrorCount);

		write("u1-c2.json", "{flvUrl:'" + URL + "live2.flv',reportFreq:10}");
		media("live2.flv", 600000);
		view.liveErrorCount = 2;
		player().invokeErrorListener(1, 0);
		Thread.sleep(3300);
		idle(300);
		assertEquals(DataSource.toDataSource(URL + "live2.flv"), player().getDataSource());
		assertTrue(view.isPlaying());
	}

	/**
	 * Trace with 100 ms preparation: at 1.5 s the first cue (1-2 s) shows, at 3 s the gap gives
	 * empty text, at 4.5 s the second cue (4-5 s) shows, and at 6.5 s the question at 6 s has
	 * paused play. After the positive button resumes it, 3 s more open no further dialog, so the
	 * question is asked once.
	 */
	@Test
	public void subtitlesFollowThePositionAndAQuestionPausesOnce() throws Exception {
		write("v4.json", "{playUrl:'" + URL + "v4.mp4',srt:'1\\n00:00:01,000 --> 00:00:02,000\\n第一句\\n\\n"
				+ "2\\n00:00:04,000 --> 00:00:05,000\\n第二句',questions:[{time:6,question:'问题一'}]}");
		media("v4.mp4", 60000);
		open(PlayType.vid, "v4", true);
		idle(100);
		idle(1500);
		assertEquals("第一句", text(R.id.srt));
		idle(1500);
		assertEquals("", text(R.id.srt));
		idle(1500);
		assertEquals("第二句", text(R.id.srt));
		idle(2000);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("问题一", shadowOf(dialog).getMessage().toString());
		assertFalse(view.isPlaying());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(view.isPlaying());
		int shown = ShadowDialog.getShownDialogs().size();
		idle(3000);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	/**
	 * One move between down and up, 20 ms in all, so the whole distance arrives as a single step.
	 */
	private void drag(float fromX, float fromY, float toX, float toY) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	/**
	 * A tap with no movement shows the controller. A 100 px upward drag right of 90% of the width
	 * raises the volume from 5 to 6, and a 100 px leftward drag seeks back 2000 ms. Info codes 701
	 * and 702 (buffering start and end) show and hide the loading view. The player's fields are
	 * set before onVideoSizeChanged is called, so the layout is checked against a 640:360 ratio
	 * within 0.02.
	 */
	@Test
	public void gesturesBufferingAndSizeChanges() throws Exception {
		write("v5.json", "{playUrl:'" + URL + "v5.mp4'}");
		media("v5.mp4", 60000);
		open(PlayType.vid, "v5", true);
		idle(5100);
		drag(50, 50, 50, 50);
		assertTrue(view.mMediaController.isShowing());

		AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		float right = view.getWidth() * 0.9F + 1;
		drag(right, 300, right, 200);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		int position = view.getCurrentPosition();
		drag(right, 200, right - 100, 200);
		idle(0);
		assertEquals(position - 2000, view.getCurrentPosition());

		View indicator = controller.get().findViewById(R.id.loadingprogress);
		player().invokeInfoListener(701, 0);
		idle(0);
		assertEquals(View.VISIBLE, indicator.getVisibility());
		player().invokeInfoListener(702, 0);
		idle(0);
		assertEquals(View.GONE, indicator.getVisibility());

		ReflectionHelpers.setField(player(), "videoWidth", 640);
		ReflectionHelpers.setField(player(), "videoHeight", 360);
		((AndroidMediaPlayer) view.mMediaPlayer).onVideoSizeChanged(null, 640, 360);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		assertEquals(640F / 360F, (float) params.width / params.height, 0.02F);
	}
}
