package cn.fenritor.vip.member.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.member.MemberSteps;
import cn.fenritor.vip.ui.bjylwy.R;

/** Job: the member centre, its links to every list and form, clearing the cache and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterActivityTest {
	private static final long T = MemberSteps.T;

	private static String opens(int id) {
		AppDriver.click(id);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return started.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void linksClearsTheCacheAndLogsOut() throws IOException {
		Activity centre = MemberSteps.memberCentre("zhangwei", "123456");
		assertEquals("张伟", MemberSteps.text(centre, R.id.user_name));
		assertEquals("UserInfoActiviyt", opens(R.id.personalInfo));
		assertEquals("PlaneOrderListActivity", opens(R.id.flight_order_list));
		assertEquals("HotelOrderListActivity", opens(R.id.hotel_order_list));
		assertEquals("TrainOrderInfoActivity", opens(R.id.train_order_list));
		AppDriver.click(R.id.flight_hb_list);
		Intent follow = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(follow.getComponent().getClassName().endsWith("FlightDynamicQueryActivity"));
		assertEquals(1, follow.getIntExtra("type", 0));
		assertEquals("FlightCheckInListActivity", opens(R.id.flight_zj_list));
		assertEquals("CommonInfoActivity", opens(R.id.contact_address_layout));
		assertEquals("MytravelInfoActivity", opens(R.id.contact_myappinfo_layout));
		assertEquals("TravelMemoryActivity", opens(R.id.travelDiary));
		assertEquals("AccountModifyActivity", opens(R.id.chang_password));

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
		AppDriver.click(R.id.custom_dialog_root_left);
		assertNotNull(AppDriver.follow("LoginActivity", T));
		assertEquals("", SharedPreferencesUtils.get("LOGINPASSWORD"));
	}
}
