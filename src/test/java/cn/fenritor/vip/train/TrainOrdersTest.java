/*
 * Logs in, opens the member centre's train orders and walks through them. It covers the order
 * list, one changed order's details, the screening screen and the change list with the G80
 * change's details. Checks use contains on the joined texts rather than counts or positions.
 */
package cn.fenritor.vip.train;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * The member's train orders from the member centre: the order list and an order's details, screening the list, and
 * the change the hotline made (G518 changed to G80) in the change list and its details. A tall screen keeps every
 * order of the run on it, whatever other tests booked before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TrainOrdersTest {

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void listScreenAndChange() {
		AppDriver.login("zhangwei", "123456", TrainSteps.WAIT);
		assertNotNull(AppDriver.follow("IndexActivity", TrainSteps.WAIT));
		AppDriver.tapTile("person");
		assertNotNull(AppDriver.follow("MemberCenterActivity", TrainSteps.WAIT));
		AppDriver.click(R.id.train_order_list);
		assertNotNull(AppDriver.follow("TrainOrderInfoActivity", TrainSteps.WAIT));
		assertTrue("no orders listed: " + AppDriver.texts(), AppDriver.waitForText("已改签", TrainSteps.WAIT));
		// The change list holds the hotline's change, from G518 to G80
		AppDriver.waitForText("G80", TrainSteps.WAIT);
		String lists = TrainSteps.join(AppDriver.texts());
		assertTrue(lists, lists.contains("武汉--北京西 G518 张伟"));
		// The change row shows the new train before the old one: G80, then G518.
		assertTrue(lists, lists.contains("武汉--北京西 G80 G518 张伟"));

		AppDriver.clickItem("已改签");
		assertNotNull(AppDriver.follow("TrainOrderDetailsActivity", TrainSteps.WAIT));
		assertTrue(AppDriver.waitForText("订单状态", TrainSteps.WAIT));
		String order = TrainSteps.join(AppDriver.texts());
		assertTrue(order, order.contains("普通订单详"));
		assertTrue(order, order.contains("已改签"));
		assertTrue(order, order.contains("取票单号:     E590000001"));
		// A changed order offers none of refund, cancel or pay.
		assertFalse(order, TrainSteps.hasButton("退票") || TrainSteps.hasButton("取消") || TrainSteps.hasButton("支付"));
		AppDriver.back();

		// Screening: booked today and still holding their seats
		AppDriver.clickText("筛选");
		assertNotNull(AppDriver.follow("TrainOrderScreenActivity", TrainSteps.WAIT));
		((Spinner) AppDriver.current().findViewById(R.id.sp_start)).setSelection(2);
		AppDriver.waitForText("已订座", TrainSteps.WAIT);
		AppDriver.click(R.id.submit_order_screen);
		AppDriver.back();
		// The waitFor result is ignored; the two assertFalse lines after it report the failure.
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return !AppDriver.hasText("已改签");
			}
		}, TrainSteps.WAIT);
		assertFalse(AppDriver.hasText("已改签"));
		assertFalse(AppDriver.hasText("已取消"));

		// Switches to the change list, where the G80 change is a row.
		AppDriver.clickText("改签订单");
		AppDriver.clickItem("G80");
		assertNotNull(AppDriver.follow("TrainChangeOrderDetailsActivity", TrainSteps.WAIT));
		assertTrue(AppDriver.waitForText("新车次信息", TrainSteps.WAIT));
		String change = TrainSteps.join(AppDriver.texts());
		assertTrue(change, change.contains("改签状态    :已完成"));
		assertTrue(change, change.contains("G518"));
		assertTrue(change, change.contains("G80"));
	}
}
