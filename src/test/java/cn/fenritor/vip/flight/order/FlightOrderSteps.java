package cn.fenritor.vip.flight.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;

/** Steps the flight order tests share: logged in as 张伟, from the member centre to the flight order list. */
class FlightOrderSteps {
	static final long WAIT = 20000;

	/** Logs in as 张伟 and opens the flight order list from the member centre; waits until text shows in it. */
	static void openOrderList(String text) {
		AppDriver.login("zhangwei", "123456", WAIT);
		assertNotNull(AppDriver.follow("IndexActivity", WAIT));
		AppDriver.tapTile("person");
		assertNotNull(AppDriver.follow("MemberCenterActivity", WAIT));
		AppDriver.click(R.id.flight_order_list);
		assertNotNull(AppDriver.follow("PlaneOrderListActivity", WAIT));
		assertTrue("not listed: " + AppDriver.texts(), AppDriver.waitForText(text, WAIT));
	}

	/** Opens the detail of the listed order that shows text. */
	static void openDetail(String text) {
		AppDriver.clickText(text);
		assertNotNull(AppDriver.follow("FlightOrderDetailActivity", WAIT));
		assertTrue("no detail: " + AppDriver.texts(), AppDriver.waitForText(text, WAIT));
	}

	static String join(List<String> texts) {
		StringBuilder sb = new StringBuilder();
		for (String t : texts) {
			sb.append(t).append(' ');
		}
		return sb.toString();
	}
}
