/*
 * Books a flight up to its order form, opens the travel information screen, picks a cost centre
 * and a project, types an approval number and travel matters, submits, and reads back what the
 * order form's journey fragment now holds. flightOrderForm and pickCostAndProject are static, so
 * other test classes call them. They are used in that order: pickCostAndProject only once the
 * travel information screen is open.
 */
package cn.fenritor.vip.commonly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.commonly.entity.CommonTravelInfo;
import cn.fenritor.vip.flight.ui.FlightTicketOrderEditActivity;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;
import voicestub.Recognizer;

/**
 * The travel information of a business booking, filled in from the flight order form: cost centre and project
 * picked from the company's lists, approval number and travel matters typed, all given back to the order form.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelInfoSupplementActivityTest {
	/**
	 * Milliseconds allowed for each wait and screen change.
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

	/** Logs in, searches flights 武汉 to 上海 tomorrow by voice and books the economy cabin M of the first one. */
	static Activity flightOrderForm() {
		AppDriver.login("zhangwei", "123456", WAIT);
		assertNotNull(AppDriver.follow("IndexActivity", WAIT));
		// Waits for the plane tile to be laid out; the result is not asserted, so a timeout shows
		// up at the tap or at the next follow.
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				View tile = AppDriver.current().getWindow().getDecorView().findViewWithTag("plane");
				return tile != null && tile.getWidth() > 0;
			}
		}, WAIT);
		AppDriver.tapTile("plane");
		assertNotNull(AppDriver.follow("FlightTicketSearchActivity", WAIT));
		AppDriver.click(R.id.flight_search_voice);
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L));
		Recognizer.hear("{\"rc\":0,\"text\":\"武汉到上海\",\"semantic\":{\"slots\":{\"startLoc\":{\"cityAddr\":\"武汉\"},"
				+ "\"endLoc\":{\"cityAddr\":\"上海\"},\"startDate\":{\"date\":\"" + tomorrow + "\"}}}}");
		Activity listing = AppDriver.follow("FlightTicketListingActivity", WAIT);
		assertNotNull(listing);
		// 航班 appears once flights are listed, so the adapter has rows before position 0 is read.
		assertTrue(AppDriver.waitForText("航班", WAIT));
		ListView flights = (ListView) listing.findViewById(R.id.flightlistingticketinfo_fragment_lv);
		// Builds the first flight's row through the adapter and clicks it directly, without
		// scrolling the list.
		flights.getAdapter().getView(0, null, flights).performClick();
		Activity cabins = AppDriver.follow("FlightTicketCabinListActivity", WAIT);
		assertNotNull(cabins);
		assertTrue(AppDriver.waitForText("普通", WAIT));
		ExpandableListView lv = (ExpandableListView) cabins.findViewById(R.id.flight_ticketdetailexpandlistview);
		// Checks each group row and then that group's child rows for the first cabin text starting
		// with "M/", and taps that row's order button.
		for (int g = 0; g < lv.getExpandableListAdapter().getGroupCount(); g++) {
			View row = lv.getExpandableListAdapter().getGroupView(g, true, null, lv);
			if (((TextView) row.findViewById(R.id.flight_ticketdetail_cabin)).getText().toString().startsWith("M/")) {
				row.findViewById(R.id.flight_ticketdetail_order).performClick();
				break;
			}
			for (int c = 0; c < lv.getExpandableListAdapter().getChildrenCount(g); c++) {
				View child = lv.getExpandableListAdapter().getChildView(g, c, false, null, lv);
				if (((TextView) child.findViewById(R.id.flight_ticketdetail_cabin)).getText().toString().startsWith("M/")) {
					child.findViewById(R.id.flight_ticketdetail_order).performClick();
					// Setting g to Integer.MAX_VALUE - 1 makes the outer loop's g++ give
					// Integer.MAX_VALUE, which no group count reaches, so the outer loop ends too;
					// MAX_VALUE itself would wrap to a negative value and restart the search.
					g = Integer.MAX_VALUE - 1;
					break;
				}
			}
		}
		// When no M cabin is found no button is tapped, and this follow fails on its timeout.
		Activity form = AppDriver.follow("FlightTicketOrderEditActivity", WAIT);
		assertNotNull("order form", form);
		return form;
	}

	/** On the travel information screen, picks the cost centre and the project by name from the company's lists. */
	public static void pickCostAndProject(String cost, String project) {
		AppDriver.click(R.id.cost_layout);
		assertEquals("TravelCostProjectCenterActivity", AppDriver.next(WAIT).getClass().getSimpleName());
		// 行政中心 is one entry of the list; waiting for it makes sure the list has loaded before the
		// name asked for is clicked.
		assertTrue(AppDriver.waitForText("行政中心", WAIT));
		AppDriver.clickText(cost);
		AppDriver.back();
		// The chosen name showing on the travel information screen confirms that the pick came
		// back.
		assertTrue(AppDriver.waitForText(cost, WAIT));
		AppDriver.click(R.id.project_layout);
		assertEquals("TravelCostProjectCenterActivity", AppDriver.next(WAIT).getClass().getSimpleName());
		// As for the cost centre: one known project marks the list as loaded.
		assertTrue(AppDriver.waitForText("商旅平台升级项目", WAIT));
		AppDriver.clickText(project);
		AppDriver.back();
		assertTrue(AppDriver.waitForText(project, WAIT));
	}

	@Test
	public void fillInTheTravelInformation() {
		flightOrderForm();
		AppDriver.click(R.id.chailvinfo_onclicklineral);
		assertEquals("TravelInfoSupplementActivity", AppDriver.next(WAIT).getClass().getSimpleName());
		// the member's own cost centre is offered first
		assertTrue(AppDriver.waitForText("研发中心", WAIT));

		pickCostAndProject("市场中心", "华中区客户拓展");
		// Typed in lower case; the form holds it upper-cased, as CSGS-SP002, as the assertion
		// below shows.
		AppDriver.type(R.id.company_approve_num_edittv, "csgs-sp002");
		AppDriver.type(R.id.company_travelitems_edittv, "技术交流会");
		AppDriver.click(R.id.travelinfosupplementactivity_submitbutton);
		AppDriver.back();
		assertTrue("back on the order form", AppDriver.waitForText("查看差旅信息", WAIT));
		// Reads the stored values from the form's journey fragment rather than from screen text;
		// the names picked come back as their codes, CC02 and PJ02.
		CommonTravelInfo info = ((FlightTicketOrderEditActivity) AppDriver.current()).journeyInfoFragment.getCurrentTravelInfo();
		assertEquals("CSGS-SP002", info.getApn());
		assertEquals("CC02", info.getCtn());
		assertEquals("PJ02", info.getPid());
		assertEquals("技术交流会", info.getTravelitems());
	}
}
