/*
 * Opens my travel information from the member centre and checks the policy and the traveller's
 * name it shows. It then mails the itinerary: the flight type is chosen from a popup and the
 * filled-in address is replaced. The mail that MemberOps.itineraries recorded is checked, found at
 * the index given by its size just before sending.
 */
package cn.fenritor.vip.member.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.member.MemberSteps;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.ops.MemberOps;

/** Job: my travel information (policy, subsidy, approval) and mailing the itinerary. */
@RunWith(RobolectricTestRunner.class)
public class MytravelInfoActivityTest {
	private static final long T = MemberSteps.T;

	@Test
	public void showsTheTravelPolicyAndMailsTheItinerary() {
		MemberSteps.memberCentre("zhangwei", "123456");
		AppDriver.click(R.id.contact_myappinfo_layout);
		Activity info = AppDriver.follow("MytravelInfoActivity", T);
		assertNotNull(info);
		assertTrue(AppDriver.waitForText("出差申请由李娜审批", T));
		assertEquals("机票：Y舱8折及以下；酒店：每晚400元以内；火车：二等座", MemberSteps.text(info, R.id.tv_trave_standard));
		assertEquals("张伟", MemberSteps.text(info, R.id.tv_trave_name));

		AppDriver.clickText("发送行程");
		AppDriver.click(R.id.send_travel_type);
		// The type choice opens as a popup; tapping its send_flight entry must show the flight
		// type in the field.
		PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		types.getContentView().findViewById(R.id.send_flight).performClick();
		assertEquals("机票", MemberSteps.text(info, R.id.send_travel_type));
		assertEquals("zhangwei@csgs.example", MemberSteps.text(info, R.id.send_travel_email));
		AppDriver.type(R.id.send_travel_email, "zw@csgs.example");
		int before = MemberOps.itineraries.size();
		AppDriver.click(R.id.send_sub);
		assertTrue(AppDriver.waitForText("发送成功，请注意查收!", T));
		Map<String, String> mail = MemberOps.itineraries.get(before);
		assertEquals("zw@csgs.example", mail.get("emailAddr"));
		// The flight type is sent as searchType 1, and startDate must equal the start date shown
		// on the screen.
		assertEquals("1", mail.get("searchType"));
		assertEquals(MemberSteps.text(info, R.id.tv_start_tiem), mail.get("startDate"));
	}
}
