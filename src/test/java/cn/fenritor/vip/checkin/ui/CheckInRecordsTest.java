package cn.fenritor.vip.checkin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;
import travelstub.ops.CheckinOps;

/**
 * A member's check-in records (from the member centre): the boarding pass sent by e-mail, then the check-in
 * cancelled with the code the airline texts to the passenger.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInRecordsTest {
	static final long T = OnlineCheckInTest.T;

	@Test
	public void sendsTheBoardingPassThenCancelsWithTheTextedCode() {
		Activity home = AppDriver.login("wangfang", "888888", T);
		assertNotNull("no screen after the login", home);
		AppDriver.tapTile("person");
		assertNotNull(AppDriver.follow("MemberCenterActivity", T));
		AppDriver.click(R.id.flight_zj_list);
		assertNotNull(AppDriver.follow("FlightCheckInListActivity", T));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已办理", T));
		assertTrue(AppDriver.hasText("33C"));
		assertTrue(AppDriver.hasText("王芳"));

		// the boarding pass, by e-mail
		AppDriver.clickText("发送登机牌");
		OnlineCheckInTest.typeIntoDialog("wangfang@csgs.example");
		AppDriver.clickText("确定");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("登机牌已发送到您的邮箱", T));
		AppDriver.clickText("确定");

		// the cancel asks to confirm, then for the code texted to the passenger
		AppDriver.clickText("取消值机");
		assertTrue(AppDriver.hasText("是否确定取消值机?"));
		AppDriver.clickText("确定");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("短信验证码已经发送请注意查收!", T));
		String sms = CheckinOps.smsSent.get("13800000003");
		assertNotNull("no text to the passenger's phone", sms);
		Matcher code = Pattern.compile("验证码(\\d{6})").matcher(sms);
		assertTrue(sms, code.find());
		AppDriver.type(R.id.checkinmobiledialog_edittextview, code.group(1));
		AppDriver.click(R.id.checkinmobiledialog_submitbutton);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("取消值机成功", T));
		// the list is read again: the check-in shows cancelled and can no longer be cancelled or sent
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已取消", T));
		OnlineCheckInTest.waitIdle();
		Activity list = AppDriver.current();
		assertEquals(View.GONE, list.findViewById(R.id.flightcheckinlistitem_printboardingpass).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.flightcheckinlistitem_canclebutton).getVisibility());
	}

	@Test
	public void noCheckInsShowNoBlankButton() {
		assertNotNull("no screen after the login", AppDriver.login("zhangwei", "123456", T));
		AppDriver.tapTile("person");
		assertNotNull(AppDriver.follow("MemberCenterActivity", T));
		AppDriver.click(R.id.flight_zj_list);
		assertNotNull(AppDriver.follow("FlightCheckInListActivity", T));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("暂无数据", T));
		// the error view offers no link here, so its extra button stays hidden
		assertEquals(View.GONE, AppDriver.current().findViewById(R.id.errorviewlayout_otherbutton).getVisibility());
	}

	@After
	public void stopServer() {
		TravelServer.stop();
	}
}
