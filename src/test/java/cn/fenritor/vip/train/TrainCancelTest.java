/*
 * Books G80 without a 12306 account through TrainSteps.book, then cancels the unpaid seat by
 * confirming the alert. It checks that the order details and the order list both show the order as
 * cancelled.
 */
package cn.fenritor.vip.train;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import travelstub.TravelServer;

/** Cancel a booked seat that is not paid yet: the order shows cancelled, also in the order list. */
@RunWith(RobolectricTestRunner.class)
public class TrainCancelTest {

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void cancelTheBookedSeat() {
		TrainSteps.openSearch("zhangwei", "123456");
		TrainSteps.searchTrains();
		// book takes the way without an account, so no account screen comes between the submit and
		// the queue.
		TrainSteps.book("G80", "二等座");
		assertTrue(AppDriver.waitForText("已订座", TrainSteps.WAIT));

		TrainSteps.clickButton("取消");
		TrainSteps.confirm();
		assertTrue("the order was not cancelled: " + AppDriver.texts(), AppDriver.waitForText("已取消", TrainSteps.WAIT));
		// Once the order is cancelled, neither 支付 nor 取消 may show. hasButton matches whole texts
		// only, so a longer text that contains these words does not count.
		assertTrue(!TrainSteps.hasButton("支付") && !TrainSteps.hasButton("取消"));

		TrainSteps.pressBack();
		assertNotNull(AppDriver.follow("TrainOrderInfoActivity", TrainSteps.WAIT));
		assertTrue(AppDriver.waitForText("G80", TrainSteps.WAIT));
		String list = TrainSteps.join(AppDriver.texts());
		assertTrue(list, list.contains("武汉--北京西 G80 张伟"));
		assertTrue(list, list.contains("已取消"));
	}
}
