/*
 * Opens Show_web on a fixed page address and drives its WebView clients directly: follow() hands a
 * link to shouldOverrideUrlLoading and returns what was started for a result, and results are fed
 * back through onActivityResult and checked as the last javascript: URL loaded. Covers the player
 * and face-check links, the file chooser and the back key.
 */
package com.example.myfirst_android_project;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.easefun.polyvsdk.demo.IjkVideoActicity;
import com.xmkjbj.sjy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowWebTest {
	private Show_web web;
	private WebView webView;

	@Before
	public void open() {
		// Nothing listens on port 1; the WebView shadow only records the address.
		System.setProperty("web.url", "http://127.0.0.1:1/index.html");
		web = Robolectric.buildActivity(Show_web.class).setup().get();
		webView = (WebView) web.findViewById(R.id.webView1);
	}

	private IntentForResult follow(String url) {
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the link started nothing.
		return shadowOf(web).getNextStartedActivityForResult();
	}

	@Test
	public void linksOpenThePlayerAndTheFaceCheckAndTheirResultsAnswerThePage() {
		assertEquals("http://127.0.0.1:1/index.html", shadowOf(webView).getLastLoadedUrl());

		// Needs vid together with the further parameters; with vid alone nothing opens.
		IntentForResult video = follow("http://127.0.0.1:1/studycourse?vid=v1&a=1&b=2");
		assertEquals(IjkVideoActicity.class.getName(), video.intent.getComponent().getClassName());
		assertEquals("v1", video.intent.getStringExtra("value"));
		assertEquals(13, video.requestCode);
		// Request 13 refreshes the page even when the player is cancelled with no data.
		web.onActivityResult(13, Activity.RESULT_CANCELED, null);
		assertEquals("javascript:RefreshPage()", shadowOf(webView).getLastLoadedUrl());

		IntentForResult face = follow("http://127.0.0.1:1/face?uid=42");
		assertEquals(TakePictureAct.class.getName(), face.intent.getComponent().getClassName());
		assertEquals("42", face.intent.getStringExtra("uid"));
		assertEquals(15, face.requestCode);
		// Result code 15 carries the picture and bt; inside the JavaScript string a quote becomes
		// \' and a backslash becomes \\, so a'b and c\d arrive unchanged.
		web.onActivityResult(15, 15, new Intent().putExtra("mPicture", "a'b.jpg").putExtra("mBt", "c\\d"));
		assertEquals("javascript:RecordExamFaceInfo('a\\'b.jpg','c\\\\d')", shadowOf(webView).getLastLoadedUrl());

		// Links without the value that the screen needs open nothing.
		assertNull(follow("http://127.0.0.1:1/studycourse?vid=v1"));
		// An empty uid counts as missing.
		assertNull(follow("http://127.0.0.1:1/face?uid="));
	}

	@Test
	public void theFileChooserAnswersThePageWithThePickOrNothing() {
		Uri[][] answer = new Uri[1][];
		ValueCallback<Uri[]> callback = value -> answer[0] = value;
		Uri picked = Uri.parse("content://images/1");

		// The chooser params are null here; the picker is started with request code 2.
		shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null);
		assertEquals(2, shadowOf(web).getNextStartedActivityForResult().requestCode);
		web.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picked));
		assertArrayEquals(new Uri[] { picked }, answer[0]);

		shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null);
		// A cancel answers with an empty array, not null.
		web.onActivityResult(2, Activity.RESULT_CANCELED, null);
		assertEquals(0, answer[0].length);
	}

	@Test
	public void oneBackPressOnlyShowsTheHint() {
		// The first back press only shows the hint, and other keys do not finish the screen
		// either.
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(web.isFinishing());
		web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(web.isFinishing());
	}
}
