/*
 * Checks the two paths the splash screen can take, each launched through AppDriver.launch. On a
 * fresh install the splash ends on the login screen, having read the app settings and the
 * company's home background text. A login made with save-name, save-password and auto-login
 * checked makes the next launch go from the splash straight to the home screen.
 */
package cn.fenritor.vip.index.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * The start of the app: the splash leads to the login screen on a clean install, and straight to the home screen
 * once a login was saved with auto-login.
 */
@RunWith(RobolectricTestRunner.class)
public class WelComeActivityTest {

	@After
	public void stopServer() {
		// Stopping the server after each test keeps one test's saved login or settings from
		// reaching the other test through it.
		TravelServer.stop();
	}

	@Test
	public void cleanInstallShowsTheLoginScreen() {
		Activity splash = AppDriver.launch();
		assertEquals(WelComeActivity.class, splash.getClass());
		// The login screen is awaited by its class, since the splash decides its next screen only
		// after its own startup reads.
		assertNotNull("login screen", AppDriver.follow("LoginActivity", 10000));
		// the settings and the company's home background were read on the way
		assertTrue(AppDriver.waitForText("测试科技商旅", 5000));
		// The service hotline line also comes from the settings the splash read.
		assertTrue(AppDriver.hasText("服务热线:027-87650000"));
	}

	@Test
	public void savedAutoLoginOpensTheHomeScreen() {
		// This launch is a fresh install like the first test, so it still lands on the login
		// screen.
		AppDriver.launch();
		assertNotNull(AppDriver.follow("LoginActivity", 10000));
		((CompoundButton) AppDriver.current().findViewById(R.id.cb_save_username)).setChecked(true);
		((CompoundButton) AppDriver.current().findViewById(R.id.cb_save_password)).setChecked(true);
		((CompoundButton) AppDriver.current().findViewById(R.id.cb_auto_login)).setChecked(true);
		// The boxes are checked before the credentials are typed, so the login below stores them
		// together with the auto-login choice.
		AppDriver.type(R.id.ed_username, "zhangwei");
		AppDriver.type(R.id.ed_password, "123456");
		AppDriver.click(R.id.submit);
		// The login has to succeed, because only a successful login saves the auto-login data.
		assertNotNull("home after the login", AppDriver.follow("IndexActivity", 10000));

		// the app starts again: the splash logs in by itself
		AppDriver.launch();
		// The second launch never shows the login screen: the splash logs in with the saved name
		// and password.
		assertNotNull("home after the splash", AppDriver.follow("IndexActivity", 10000));
	}
}
