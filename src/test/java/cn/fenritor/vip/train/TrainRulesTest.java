/*
 * Tests the filter screen and the seat list of the details screen directly, without TravelServer:
 * Robolectric builds both screens from REPLY, a query reply put together from train and seat.
 * screen feeds the parsed reply to the filter screen, clicks groups and children as a user would,
 * confirms, and reads the trains returned in the result intent. seatAvailability builds the
 * details screen for one train and reads its rows through the adapter. The main looper is idled
 * around clicks, so that posted work runs before anything is checked.
 */
package cn.fenritor.vip.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.vip.cache.CacheTrainData;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.train.adapter.TrainInfoAdapter;
import cn.fenritor.vip.train.entity.TrainData;
import cn.fenritor.vip.train.response.TrainQueryResponse;
import cn.fenritor.vip.train.ui.TrainInfoActivity;
import cn.fenritor.vip.train.ui.TrainScreenActivity;
import cn.fenritor.vip.ui.bjylwy.R;

/** The rules the train list and details rest on: the filters of the filter screen, and seat availability. */
@RunWith(RobolectricTestRunner.class)
public class TrainRulesTest {
	/** A query reply: G1 starts at 武汉, G2 passes it, Z3 starts there at night, K4 passes 汉口. */
	private static final String REPLY = "{\"res\":{\"sts\":\"1\",\"iss\":\"0\",\"tds\":["
			+ train("G1", "G", "武汉", "武汉", "08:00", "12:28", "[" + seat("O", "二等座", "有", "565.5") + "," + seat("M", "一等座", "12", "909.5") + "]") + ","
			+ train("G2", "G", "武汉", "广州南", "11:02", "15:05", "[" + seat("O", "二等座", "有", "565.5") + "," + seat("9", "商务座", "无", "1782.0") + "]") + ","
			+ train("Z3", "Z", "武汉", "武汉", "21:10", "07:05", "[" + seat("3", "硬卧", "8", "221.0") + "," + seat("4", "软卧", "无", "368.5") + "]") + ","
			+ train("K4", "K", "汉口", "成都", "06:15", "20:10", "[" + seat("1", "硬座", "有", "123.0") + "," + seat("3", "硬卧", "40", "221.5") + "]")
			+ "]}}";

	@Test
	public void filtersOfTheFilterScreen() {
		// Nothing chosen: every train
		assertEquals(Arrays.asList("G1", "G2", "Z3", "K4"), screen(false, -1));
		// A kind of train; with "only trains starting here" also the train must start at the station
		assertEquals(Arrays.asList("G1", "G2"), screen(false, 0, "G/C-高铁/城际"));
		// G1 has 武汉 as both fsn and ssn, while G2's ssn is 广州南, so only G1 is kept.
		assertEquals(Arrays.asList("G1"), screen(true, 0, "G/C-高铁/城际"));
		// A seat class: trains that have it, sold out or not
		assertEquals(Arrays.asList("Z3"), screen(false, 1, "软卧"));
		assertEquals(Arrays.asList("Z3", "K4"), screen(false, 1, "硬卧"));
		// Departure and arrival periods
		assertEquals(Arrays.asList("G1", "G2", "K4"), screen(false, 2, "06:00-12:00"));
		assertEquals(Arrays.asList("Z3"), screen(false, 3, "06:00-12:00"));
		// Stations
		assertEquals(Arrays.asList("K4"), screen(false, 4, "汉口"));
		// Choosing every kind is the same as choosing none
		assertEquals(Arrays.asList("G1", "G2", "Z3", "K4"), screen(false, 0, "G/C-高铁/城际", "Z-直达", "K-快速"));
		// Choosing a kind again unchooses it
		assertEquals(Arrays.asList("G1", "G2", "Z3", "K4"), screen(false, 0, "Z-直达", "Z-直达"));
	}

	@Test
	public void seatAvailability() {
		TrainQueryResponse reply = PraseUtils.parseJson(REPLY, TrainQueryResponse.class);
		// G2's seats are 二等座 with 有 and 商务座 with 无; a 一等座 with count 0 is put in front of them, so
		// the details screen must reorder the seats.
		TrainData g2 = reply.getTds().get(1);
		g2.getStps().add(0, PraseUtils.parseJson("{\"res\":" + seat("M", "一等座", "0", "909.5") + "}",
				cn.fenritor.vip.train.entity.SeatTypes.class));
		// The query date is put in the shared cache before the details screen is built from the
		// train passed in the intent.
		CacheTrainData.getInstance().setTrainCxDate("2026-12-20");
		Activity info = Robolectric.buildActivity(TrainInfoActivity.class,
				new Intent().putExtra("trainDate", g2)).setup().get();
		idle();
		ExpandableListView seats = (ExpandableListView) info.findViewById(R.id.lv_traininfo);
		// Seats with tickets first, then the sold-out ones in their order
		assertEquals(Arrays.asList("二等座 票量充足 ￥565.5", "一等座 已售完 ￥909.5", "商务座 已售完 ￥1782.0"), rows(seats));
		// A seat with tickets opens its two ways to book; a sold-out one does not open, a count of 0 says so
		click(seats, 0);
		assertTrue(seats.isGroupExpanded(0));
		// Group 1 is the 一等座 with count 0 and group 2 is the 商务座 with 无. Only the first gives a
		// toast, and the reset is what makes the null check for the second meaningful.
		click(seats, seats.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)));
		assertFalse(seats.isGroupExpanded(1));
		assertEquals("没票了，请重新选着座位", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		click(seats, seats.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2)));
		assertFalse(seats.isGroupExpanded(2));
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		// a count of exactly 50 shows like any other count
		List<cn.fenritor.vip.train.entity.SeatTypes> fifty = Arrays.asList(PraseUtils.parseJson("{\"res\":"
				+ seat("3", "硬卧", "50", "221.0") + "}", cn.fenritor.vip.train.entity.SeatTypes.class));
		// A fresh adapter over a single seat renders its group view without a view to reuse.
		assertEquals("硬卧 50张 ￥221.0", TrainSteps.text(new TrainInfoAdapter(info, fifty).getGroupView(0, false, null, seats)));
	}

	/** Opens the filter screen on REPLY, chooses the children of group (in order), and returns what it keeps. */
	private List<String> screen(boolean onlyStart, int group, String... children) {
		// The cache is a singleton; clearing it first means each call starts from the same empty
		// cache, whatever an earlier call or test left in it.
		CacheTrainData.getInstance().cleanData();
		TrainQueryResponse reply = PraseUtils.parseJson(REPLY, TrainQueryResponse.class);
		Activity a = Robolectric.buildActivity(TrainScreenActivity.class, new Intent().putExtra("response", reply))
				.setup().get();
		ExpandableListView groups = (ExpandableListView) a.findViewById(R.id.eblistview);
		if (group >= 0) {
			click(groups, group);
			for (String child : children) {
				// Idling lets the expanded group lay out its children before they are looked up.
				idle();
				View row = TrainSteps.find(groups, child);
				// The found view is the child's text, so the click goes to its nearest clickable
				// ancestor.
				while (!row.isClickable()) {
					row = (View) row.getParent();
				}
				row.performClick();
			}
		}
		if (onlyStart) {
			a.findViewById(R.id.onlylooksetout).performClick();
		}
		// The 确定 text sits inside a clickable parent, and that parent gets the click.
		View ok = TrainSteps.find(a.getWindow().getDecorView(), "确定");
		((View) ok.getParent()).performClick();
		// Confirming finishes the screen with a result, whose selectedList holds the trains that
		// were kept.
		assertTrue(a.isFinishing());
		List<TrainData> kept = (List<TrainData>) shadowOf(a).getResultIntent().getSerializableExtra("selectedList");
		List<String> out = new ArrayList<String>();
		for (TrainData t : kept) {
			out.add(t.getTrc());
		}
		return out;
	}

	private static void click(ExpandableListView list, int position) {
		idle();
		// getChildAt counts only views on screen, so the flat position is made relative to the
		// first visible one. Idling before and after the click lets layout and posted handlers
		// run.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
		idle();
	}

	private static List<String> rows(ExpandableListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			// Each group view is rendered from the adapter, so every group counts, not just those
			// on screen.
			out.add(TrainSteps.text(list.getExpandableListAdapter().getGroupView(i, false, null, list)));
		}
		return out;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds one train's JSON, where tsn and esn are always 北京西, ard is 0, rtm is 268 and cbn is
	 * Y. Values are pasted in unescaped, so they must hold no quote or backslash.
	 */
	private static String train(String trc, String ttp, String fsn, String ssn, String stt, String art, String stps) {
		return "{\"trc\":\"" + trc + "\",\"ttp\":\"" + ttp + "\",\"fsn\":\"" + fsn + "\",\"ssn\":\"" + ssn
				+ "\",\"tsn\":\"北京西\",\"esn\":\"北京西\",\"stt\":\"" + stt + "\",\"art\":\"" + art
				+ "\",\"ard\":\"0\",\"rtm\":\"268\",\"cbn\":\"Y\",\"stps\":" + stps + "}";
	}

	/**
	 * snu is the count shown, either a number or 有 or 无, and spr is the price.
	 */
	private static String seat(String scd, String snm, String snu, String spr) {
		return "{\"scd\":\"" + scd + "\",\"snm\":\"" + snm + "\",\"snu\":\"" + snu + "\",\"spr\":\"" + spr + "\"}";
	}
}
