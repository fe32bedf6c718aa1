/*
 * Checks the train list of the 武汉 to 北京 search: its day buttons, its price and departure sorts, a
 * train not on sale, and the filter screen. Rows come from TrainSteps.listedTrains, which renders
 * every adapter row, so indices 0 to 4 follow the sort order rather than what is on screen.
 */
package cn.fenritor.vip.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/** The listed trains: sorted by price and by departure, and filtered by the kind of train. */
@RunWith(RobolectricTestRunner.class)
public class TrainListTest {

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void sortAndFilterTheList() {
		TrainSteps.openSearch("zhangwei", "123456");
		TrainSteps.searchTrains();
		List<String> rows = TrainSteps.listedTrains();
		assertEquals(5, rows.size());
		// Before any sort, the earliest departure comes first.
		assertTrue(rows.get(0), rows.get(0).startsWith("06:15") && rows.get(0).contains("K1364"));
		// The next day's trains, once their search has answered (its progress dialog closes)
		final String day = ((TextView) AppDriver.current().findViewById(R.id.train_list_date_value)).getText().toString();
		// train_list_last_day moves the date one day forward, as the next line checks with
		// VeDate.getNextDay(day, "1").
		AppDriver.click(R.id.train_list_last_day);
		assertEquals(VeDate.getNextDay(day, "1"), ((TextView) AppDriver.current().findViewById(R.id.train_list_date_value)).getText().toString());
		// The new search answers later, so the check waits until its progress dialog has closed
		// and five rows are back, not just until the date changes.
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return !ShadowDialog.getLatestDialog().isShowing() && TrainSteps.listedTrains().size() == 5;
			}
		}, TrainSteps.WAIT));

		AppDriver.click(R.id.ll_trainPrice);
		assertTrue(AppDriver.hasText("从低到高"));
		rows = TrainSteps.listedTrains();
		// Ascending: the two ¥123.0 rows lead and the ¥565.5 row is last of five. A second click
		// flips the order, so a ¥123.0 row moves to index 4.
		assertTrue(rows.toString(), rows.get(0).contains("¥123.0") && rows.get(1).contains("¥123.0"));
		assertTrue(rows.toString(), rows.get(4).contains("¥565.5"));
		AppDriver.click(R.id.ll_trainPrice);
		assertTrue(AppDriver.hasText("从高到低"));
		assertTrue(TrainSteps.listedTrains().get(4).contains("¥123.0"));

		// The first click on the departure sort puts the latest first: 21:10 at index 0 and 06:15
		// at index 4.
		AppDriver.click(R.id.ll_trainStartTime);
		assertTrue(AppDriver.hasText("从晚到早"));
		rows = TrainSteps.listedTrains();
		assertTrue(rows.toString(), rows.get(0).startsWith("21:10") && rows.get(4).startsWith("06:15"));
		// A train not on sale is listed greyed with why it cannot be booked
		assertTrue(rows.get(1), rows.get(1).contains("G520") && rows.get(1).contains("暂停销售"));
		assertTrue(AppDriver.waitForText("G520", TrainSteps.WAIT));
		// Tapping the greyed row shows the message instead of opening the details.
		AppDriver.clickItem("G520");
		assertTrue(AppDriver.hasText("该车次暂停发售"));

		AppDriver.click(R.id.ll_trainSelect);
		assertNotNull(AppDriver.follow("TrainScreenActivity", TrainSteps.WAIT));
		AppDriver.clickItem("车次类型:");
		AppDriver.waitForText("G/C-高铁/城际", TrainSteps.WAIT);
		AppDriver.clickText("G/C-高铁/城际");
		AppDriver.clickText("确定");
		// Back from the filter screen returns to the list, which now holds only the chosen kind.
		AppDriver.back();
		rows = TrainSteps.listedTrains();
		assertEquals(rows.toString(), 3, rows.size());
		for (String row : rows) {
			// Texts are joined with single spaces, so " G" means that some text of the row starts
			// with G, as a G train code does.
			assertTrue(row, row.contains(" G"));
		}
		// a tap on a filtered row judges the train tapped: G80 is on sale
		AppDriver.clickItem("G80");
		assertNotNull(AppDriver.follow("TrainInfoActivity", TrainSteps.WAIT));
		AppDriver.back();
		// the filter keeps the date: the previous day's trains are searched
		AppDriver.click(R.id.train_list_pre_day);
		assertEquals(day, ((TextView) AppDriver.current().findViewById(R.id.train_list_date_value)).getText().toString());
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return !ShadowDialog.getLatestDialog().isShowing() && TrainSteps.listedTrains().size() == 5;
			}
		}, TrainSteps.WAIT));
	}
}
