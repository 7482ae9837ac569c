/*
 * Runs TakePictureAct for uid 42 against a local AppServer with no users, whose address reaches
 * the activity through api.url. waitFor() polls up to 200 times 50 ms of real time, idling the
 * looper between polls so answers posted to the main thread run. Tests cover a full pass ending
 * with result code 15, five failed challenges, a failed upload and the back key.
 */
package com.example.myfirst_android_project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sun.net.httpserver.HttpServer;
import com.xmkjbj.server.AppServer;
import com.xmkjbj.sjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.util.Properties;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TakePictureActTest {
	private HttpServer server;
	private TakePictureAct act;

	@Before
	public void start() throws Exception {
		server = AppServer.start(0, new Properties(), new File("target/pictures"));
		System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort());
		act = Robolectric.buildActivity(TakePictureAct.class, new Intent().putExtra("uid", "42")).setup().get();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private String buttonText() {
		return act.identifyButton.getText().toString();
	}

	@Test
	public void aWholePassReturnsThePictureAndBt() throws Exception {
		// The surface callbacks are fired by hand; the camera is only opened once the surface is
		// created.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) act.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertNotNull(act.camera);
		act.findViewById(R.id.btn_dentify).performClick();
		assertEquals("人脸识别中！", buttonText());
		// the camera's picture is uploaded, a challenge is shown, and its picture passes
		waitFor(() -> buttonText().startsWith("请"));
		assertTrue(buttonText(), buttonText().endsWith(",动态识别中！"));
		waitFor(() -> act.isFinishing());
		// 15 is the result code that Show_web reads for the picture and bt.
		assertEquals(15, shadowOf(act).getResultCode());
		Intent result = shadowOf(act).getResultIntent();
		assertTrue(new File(result.getStringExtra("mPicture")).isFile());
		assertEquals(act.imageBt, result.getStringExtra("mBt"));
	}

	@Test
	public void fiveFailedChallengesReArmTheButton() {
		// As if a round were running, so the handler's re-arming can be seen.
		act.canStart = false;
		for (int i = 1; i <= 5; i++) {
			String before = act.randomCode;
			// Message 7777 with idetifyFlag "0" is handled as a failed challenge, sent straight to
			// the handler with no server.
			Message msg = Message.obtain(act.resultHandler, 7777);
			Bundle data = new Bundle();
			data.putString("idetifyFlag", "0");
			msg.setData(data);
			msg.sendToTarget();
			shadowOf(Looper.getMainLooper()).idle();
			// Each of the first four failures picks a new challenge code; the fifth ends the round
			// instead.
			if (i < 5)
				assertNotEquals(before, act.randomCode);
		}
		assertEquals("人脸识别未通过，请点击重新识别!", ShadowToast.getTextOfLatestToast());
		assertEquals("点此处进行人脸动态识别", buttonText());
		assertTrue(act.canStart);
	}

	@Test
	public void aFailedUploadReArmsTheButton() throws Exception {
		// Stopped first, so the upload fails and VerifyImageResponseHandler's failure path re-arms
		// the button.
		server.stop(0);
		act.canStart = false;
		act.uploadVerifyImage(new ByteArrayInputStream(new byte[] { 1 }));
		waitFor(() -> act.canStart);
		assertEquals("点此处进行人脸动态识别", buttonText());
		assertTrue(act.firstRound);
	}

	@Test
	public void backDoesNotLeave() {
		// Back is consumed (true) and the screen stays open.
		assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(act.isFinishing());
	}
}
