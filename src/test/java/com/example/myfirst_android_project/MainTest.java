/*
 * Runs Main against a local AppServer that knows one user, admin with password 123456, and whose
 * address reaches Main through the api.url property. login() types both fields, clears earlier
 * toasts, taps login and polls until a toast answers; the tests check that toast plus the fields,
 * focus and next activity for a right and a wrong password, empty fields, no server, and the test
 * button's dialog.
 */
package com.example.myfirst_android_project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;
import com.xmkjbj.server.AppServer;
import com.xmkjbj.sjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private HttpServer server;
	private Main main;

	@Before
	public void start() throws Exception {
		Properties users = new Properties();
		users.setProperty("admin", "123456");
		// Port 0 lets the system pick a free port, read back on the next line.
		server = AppServer.start(0, users, new File("target/pictures"));
		// Set before Main is built so its requests go to this server.
		System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort());
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** Types both fields, taps login and waits for LoginThread's answer. */
	private String login(String name, String password) throws InterruptedException {
		main.userNameInput.setText(name);
		main.passwordInput.setText(password);
		// Without the reset an earlier toast would be taken for this login's answer.
		ShadowToast.reset();
		main.findViewById(R.id.btn_login).performClick();
		// Up to 100 rounds of 50 ms real time, about 5 s; the looper is idled each round so the
		// answer posted to the main thread is shown. Returns null if no toast came.
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void theRightPasswordOpensTheListScreen() throws Exception {
		assertEquals("成功！", login("admin", "123456"));
		assertEquals(AcvitityListViev_ArrayAdp.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// getNextStartedActivity only records the intent, so the list screen is built separately
		// to check its menu.
		AcvitityListViev_ArrayAdp list = Robolectric.buildActivity(AcvitityListViev_ArrayAdp.class).setup().get();
		assertTrue(list.onCreateOptionsMenu(new RoboMenu(list)));
	}

	@Test
	public void aWrongPasswordClearsBothFields() throws Exception {
		assertEquals("用户名密码错误！", login("admin", "wrong"));
		assertEquals("", main.userNameInput.getText().toString());
		assertEquals("", main.passwordInput.getText().toString());
		assertTrue(main.userNameInput.hasFocus());
	}

	@Test
	public void emptyFieldsAreNotSent() throws Exception {
		assertEquals("请输入用户账号信息 ！", login("", "123456"));
		assertTrue(main.userNameInput.hasFocus());
		assertEquals("请输入登录密码！", login("admin", ""));
		assertTrue(main.passwordInput.hasFocus());
		// Neither empty field led to another screen.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void noServerAsksForTheNetwork() throws Exception {
		// Stopped before login, so the request fails and the network message is shown.
		server.stop(0);
		assertEquals("请链接网络！", login("admin", "123456"));
	}

	@Test
	public void theTestButtonShowsItsDialog() {
		main.findViewById(R.id.btn_test).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("弹出框 ", shadowOf(dialog).getTitle().toString());
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}
}
