/*
 * Checks the splash screen's two network branches: setConnected sets the active network the
 * ConnectivityManager reports, then the activity is built. Connected, three seconds of looper time
 * start Show_web and finish the splash; not connected, a dialog offers retry and exit, and
 * retrying once connected starts Show_web as well.
 */
package com.example.myfirst_android_project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

	private void setConnected(boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the last argument differs between the two cases; NetworkInfo.isConnected() follows
		// that state, not the detailed state.
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED
						: NetworkInfo.State.DISCONNECTED);
		shadowOf(manager).setActiveNetworkInfo(info);
	}

	@Test
	public void withNetworkTheSplashOpensTheWebShell() {
		setConnected(true);
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		// Show_web is started only after this delay passes on the looper clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(Show_web.class.getName(),
				shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(flash.isFinishing());
	}

	@Test
	public void withoutNetworkRetryOpensTheWebShellOnceConnected() {
		setConnected(false);
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("重试", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		// Connected before the click, so the retry's check sees a network.
		setConnected(true);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(Show_web.class.getName(),
				shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
	}
}
