/*
 * Drives a booking with a 12306 account from search to payment through TrainSteps and AppDriver.
 * It opens G518, picks the 二等座 seat's first way to book and checks the order form. It then submits
 * the form, gives the account on the account screen, waits out the queue, checks the booked order
 * and opens payment. Each check joins the screen's texts into one string, so a failing assertion
 * prints everything that was shown.
 */
package cn.fenritor.vip.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * Book a seat with the passenger's 12306 account: the order form, the account, the queue, the booked order, and on to
 * paying for it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainBookTest {

	/**
	 * Stops TravelServer after each test, also after a failed one.
	 */
	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void bookWithA12306Account() {
		TrainSteps.openSearch("zhangwei", "123456");
		TrainSteps.searchTrains();
		TrainSteps.openTrain("G518");
		// Way 0 is the one with a 12306 account, which is why the account screen follows the
		// submit below.
		TrainSteps.pickSeat("二等座", 0);
		// The traveller is the passenger; the seat's price, the insurance and the service fee are offered
		assertTrue(AppDriver.waitForText("服务费", TrainSteps.WAIT));
		String form = TrainSteps.join(AppDriver.texts());
		assertTrue(form, form.contains("二等座 565.5"));
		assertTrue(form, form.contains("(成人1人,儿童0人)"));
		assertTrue(form, form.contains("张伟 身份证 420102198501010016"));
		assertTrue(form, form.contains("铁路乘客意外伤害保险 ￥20"));
		// The total of 570.5 is also the amount the pay screen must show at the end.
		assertTrue(form, form.contains("订单总额 570.5"));

		TrainSteps.submitOrder();
		assertNotNull(AppDriver.follow("TrainOfficialAccountAct", TrainSteps.WAIT));
		assertTrue(AppDriver.waitForText("张伟", TrainSteps.WAIT));
		AppDriver.type(R.id.etAccount, "zhangwei12306");
		AppDriver.type(R.id.eTpassword, "zw12306pw");
		AppDriver.click(R.id.btn);

		TrainSteps.awaitBooking();
		assertTrue(AppDriver.waitForText("已订座", TrainSteps.WAIT));
		String order = TrainSteps.join(AppDriver.texts());
		assertTrue(order, order.contains("武汉 08:00 G518 268分钟 北京西 12:28"));
		assertTrue(order, order.contains("订单状态:     无需审批|已订座"));
		assertTrue(order, order.contains("占座成功"));
		assertTrue(order, order.contains("张伟 (成人票) 身份证420102198501010016"));
		assertTrue(order, order.contains("北京客户项目验收"));
		// Cost centre and project are read from their own views, not from the joined texts; they
		// are the values picked on the travel information screen in submitOrder.
		assertEquals("市场中心", ((TextView) AppDriver.current().findViewById(R.id.cost_name)).getText().toString());
		assertEquals("华中区客户拓展", ((TextView) AppDriver.current().findViewById(R.id.project_name)).getText().toString());
		assertTrue(order, order.contains("取消 支付"));

		TrainSteps.clickButton("支付");
		assertNotNull(AppDriver.follow("PayActivity", TrainSteps.WAIT));
		assertTrue("nothing to pay: " + AppDriver.texts(), AppDriver.waitForText("¥570.5", TrainSteps.WAIT));
	}
}
