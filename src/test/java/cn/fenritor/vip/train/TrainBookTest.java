package cn.fenritor.vip.train;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class TrainBookTest {

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void bookWithoutAccount() {
		TrainSteps.openSearch("zhangwei", "123456");
		TrainSteps.searchTrains();
		TrainSteps.openTrain("G518");
		TrainSteps.pickSeat("二等座", 1);
		System.out.println("WRITE " + AppDriver.texts());
		Activity order = TrainSteps.placeOrder();
		AppDriver.waitForText("已订座", 10000);
		System.out.println("ORDER " + AppDriver.texts());
	}
}
