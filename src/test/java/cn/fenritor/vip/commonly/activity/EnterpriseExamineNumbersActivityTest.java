/*
 * Reaches the approval-number picker from the flight order form through the travel information
 * screen. It checks the requests listed for the traveller, a search by another traveller's name,
 * and that the number of the request picked lands in the number field. The order form comes from
 * TravelInfoSupplementActivityTest.flightOrderForm, so this test runs that helper's whole booking
 * path first.
 */
package cn.fenritor.vip.commonly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * The approval number of a business booking taken from the traveller's approved travel requests: the requests
 * naming the traveller are listed, a search by another name lists theirs, and the one picked fills the number in.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseExamineNumbersActivityTest {
	/**
	 * Timeout in milliseconds for each wait and screen change.
	 */
	private static final long WAIT = 20000;

	/** A display draws a frame only when its next vsync comes (see CityListActivityTest). */
	@Before
	public void framesComeWithTime() {
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void pickAnApprovedTravelRequest() {
		TravelInfoSupplementActivityTest.flightOrderForm();
		AppDriver.click(R.id.chailvinfo_onclicklineral);
		assertEquals("TravelInfoSupplementActivity", AppDriver.next(WAIT).getClass().getSimpleName());
		AppDriver.click(R.id.eterpriseexaminenumber_clicknextto);
		assertEquals("EnterpriseExamineNumbersActivity", AppDriver.next(WAIT).getClass().getSimpleName());
		// both requests of 张伟, each with its dates, destination and reason
		assertTrue(AppDriver.waitForText("出差事由 :客户拜访", WAIT));
		assertTrue(AppDriver.hasText("于2016-11-01至2016-11-03到上海出差"));
		// both are approved ones
		assertTrue(AppDriver.hasText("审批通过") && !AppDriver.hasText("审批未通过"));
		// 李娜 travels on the second one only
		AppDriver.type(R.id.travel_cost_center_search_edit, "李娜");
		AppDriver.click(R.id.travel_cost_center_search_btn);
		// The search counts as done only once the earlier request's reason has gone from the
		// screen; checking for the new text alone could pass against the old list.
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return !AppDriver.hasText("客户拜访");
			}
		}, WAIT));
		assertTrue(AppDriver.hasText("出差事由 :技术交流会"));
		AppDriver.clickText("出差事由 :技术交流会");
		AppDriver.back();

		// Back on the travel information screen, the field holds the number of the request picked.
		TextView number = (TextView) AppDriver.current().findViewById(R.id.company_approve_num_edittv);
		assertEquals("CSGS-SP002", number.getText().toString());
		// The travel information screen stays open after the pick returns to it.
		assertFalse(AppDriver.current().isFinishing());
	}
}
