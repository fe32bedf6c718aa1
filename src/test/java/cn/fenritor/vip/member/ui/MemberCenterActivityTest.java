/*
 * Drives the member centre after a login. Each link is tapped and the Activity it starts is read
 * from the started intents. The update check, the QR share dialog, clearing the cache and logging
 * out then run in turn on the same screen. opens reduces a started intent to its simple class
 * name, and showsPicture searches a view tree for a bitmap of a given width.
 */
package cn.fenritor.vip.member.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.member.MemberSteps;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * Job: the member centre, its links to every list and form, the update check, the shared QR code, clearing the cache
 * and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterActivityTest {
	private static final long T = MemberSteps.T;

	/**
	 * Takes the next started intent, which is handed out only once, so each call sees the one its
	 * own tap started. The regex drops everything up to the last dot, so
	 * ".member.ui.CommonInfoActivity" gives "CommonInfoActivity".
	 */
	private static String opens(int id) {
		AppDriver.click(id);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return started.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	/** Whether v or a view under it shows a picture width dots wide. */
	private static boolean showsPicture(View v, int width) {
		if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getWidth() == width) {
			return true;
		}
		// The loop runs only for a ViewGroup, so any other view that isn't the matching picture
		// gives false.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (showsPicture(((ViewGroup) v).getChildAt(i), width)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void linksClearsTheCacheAndLogsOut() throws IOException {
		// a start before this one stored the settings (read once the splash is over): this one fetches the pictures
		AppDriver.launch();
		assertNotNull(AppDriver.follow("LoginActivity", T));
		Activity centre = MemberSteps.memberCentre("zhangwei", "123456");
		assertEquals("张伟", MemberSteps.text(centre, R.id.user_name));
		assertEquals("UserInfoActiviyt", opens(R.id.personalInfo));
		assertEquals("PlaneOrderListActivity", opens(R.id.flight_order_list));
		assertEquals("HotelOrderListActivity", opens(R.id.hotel_order_list));
		assertEquals("TrainOrderInfoActivity", opens(R.id.train_order_list));
		// Checked by hand because this link also passes the int extra type, which must be 1.
		AppDriver.click(R.id.flight_hb_list);
		Intent follow = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(follow.getComponent().getClassName().endsWith("FlightDynamicQueryActivity"));
		assertEquals(1, follow.getIntExtra("type", 0));
		assertEquals("FlightCheckInListActivity", opens(R.id.flight_zj_list));
		assertEquals("CommonInfoActivity", opens(R.id.contact_address_layout));
		assertEquals("MytravelInfoActivity", opens(R.id.contact_myappinfo_layout));
		assertEquals("TravelMemoryActivity", opens(R.id.travelDiary));
		assertEquals("AccountModifyActivity", opens(R.id.chang_password));

		// the update check offers the version after the installed 1.0
		AppDriver.click(R.id.check_update);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("V1.1 建议立即更新使用", T));
		assertEquals("最新 V1.1", MemberSteps.text(centre, R.id.up_version));
		AppDriver.click(R.id.button2);

		// the QR code the start downloaded (21 dots wide) shows to be shared
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				// APP_SHARE_EWM holds a key name, and the boolean stored under that name must be
				// true; an empty value keeps the wait going.
				String qr = SharedPreferencesUtils.get("APP_SHARE_EWM");
				return qr.length() > 0 && SharedPreferencesUtils.getBoolean(qr, false);
			}
		}, T));
		AppDriver.click(R.id.ewm_share_layout);
		Dialog qr = ShadowDialog.getLatestDialog();
		assertTrue(qr.isShowing());
		assertTrue(showsPicture(qr.getWindow().getDecorView(), 21));
		AppDriver.clickText("取  消");

		// clearing the cache deletes the downloaded pictures
		File dir = new File(Environment.getExternalStorageDirectory(), "VETRIP");
		dir.mkdirs();
		final File picture = new File(dir, "home_bg.png");
		FileOutputStream out = new FileOutputStream(picture);
		out.write(new byte[2048]);
		out.close();
		AppDriver.click(R.id.clear_history);
		AppDriver.clickText("确定");
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return !picture.exists();
			}
		}, T));

		AppDriver.click(R.id.login_out);
		assertTrue(AppDriver.waitForText("确认注销吗?", T));
		// Confirms the logout with the dialog's left button; the login screen then opens and the
		// saved password must be empty.
		AppDriver.click(R.id.custom_dialog_root_left);
		assertNotNull(AppDriver.follow("LoginActivity", T));
		assertEquals("", SharedPreferencesUtils.get("LOGINPASSWORD"));
	}
}
