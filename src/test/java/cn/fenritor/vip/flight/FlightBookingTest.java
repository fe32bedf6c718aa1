package cn.fenritor.vip.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.commonly.activity.CommonContactActivityTest;
import cn.fenritor.vip.commonly.activity.TravelInfoSupplementActivityTest;
import cn.fenritor.vip.flight.entity.FlightBookTicketInfo;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.Data;
import travelstub.TravelServer;
import travelstub.ops.FlightOps;
import voicestub.Recognizer;

/**
 * The flight jobs from the home screen's flight tile, logged in through the real login: search and list the
 * flights, choose a cabin, book it.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingTest {
	static final long WAIT = 20000;

	@After
	public void stopServer() {
		TravelServer.stop();
		// what leaving the search screen does: the next search starts afresh
		CacheFlightData.clearn_data();
	}

	/** The stand-in's latest search. */
	static FlightOps.Session lastSearch() {
		FlightOps.Session last = null;
		for (FlightOps.Session session : FlightOps.sessions.values()) {
			last = session;
		}
		return last;
	}

	/** Logs in as zhangwei, opens the flight tile and searches 武汉 to 上海 tomorrow by voice. */
	static Activity searchFlights() {
		return searchFlights("zhangwei", "123456", null);
	}

	/** As searchFlights(), for the user, logging in with the card given (for a user of several cards). */
	public static Activity searchFlights(String user, String password, String card) {
		AppDriver.submitLogin(user, password, WAIT);
		if (card != null) {
			assertTrue("no card to pick: " + AppDriver.texts(), AppDriver.waitForText(card, WAIT));
			AppDriver.clickText(card);
		}
		assertNotNull("home screen", AppDriver.follow("IndexActivity", WAIT));
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				View tile = AppDriver.current().getWindow().getDecorView().findViewWithTag("plane");
				return tile != null && tile.getWidth() > 0;
			}
		}, WAIT);
		AppDriver.tapTile("plane");
		Activity search = AppDriver.follow("FlightTicketSearchActivity", WAIT);
		assertNotNull("search screen: " + AppDriver.texts(), search);
		// the traveller says where to go
		AppDriver.click(R.id.flight_search_voice);
		say("武汉", "上海", tomorrow());
		Activity listing = AppDriver.follow("FlightTicketListingActivity", WAIT);
		assertNotNull("flight list: " + AppDriver.texts(), listing);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("共5个航班", WAIT));
		return listing;
	}

	/** What the traveller says to the voice search: from, to and date (the recognizer's semantic answer). */
	static void say(String from, String to, String date) {
		Recognizer.hear("{\"rc\":0,\"text\":\"" + from + "到" + to + "\",\"semantic\":{\"slots\":{"
				+ "\"startLoc\":{\"cityAddr\":\"" + from + "\"},\"endLoc\":{\"cityAddr\":\"" + to + "\"},"
				+ "\"startDate\":{\"date\":\"" + date + "\"}}}}");
	}

	static String tomorrow() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L));
	}

	/** Opens the cabins of the first flight listed. */
	public static Activity openCabins(Activity listing) {
		ListView list = (ListView) listing.findViewById(R.id.flightlistingticketinfo_fragment_lv);
		list.getAdapter().getView(0, null, list).performClick();
		Activity cabins = AppDriver.follow("FlightTicketCabinListActivity", WAIT);
		assertNotNull("cabin list", cabins);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("普通", WAIT));
		return cabins;
	}

	/** Clicks the booking button of the cabin row whose cabin code is cab. */
	public static void bookCabin(Activity cabins, String cab) {
		ExpandableListView lv = (ExpandableListView) cabins.findViewById(R.id.flight_ticketdetailexpandlistview);
		for (int g = 0; g < lv.getExpandableListAdapter().getGroupCount(); g++) {
			View group = lv.getExpandableListAdapter().getGroupView(g, true, null, lv);
			if (hasCabin(group, cab)) {
				group.findViewById(R.id.flight_ticketdetail_order).performClick();
				return;
			}
			for (int c = 0; c < lv.getExpandableListAdapter().getChildrenCount(g); c++) {
				View child = lv.getExpandableListAdapter().getChildView(g, c, false, null, lv);
				if (hasCabin(child, cab)) {
					child.findViewById(R.id.flight_ticketdetail_order).performClick();
					return;
				}
			}
		}
		throw new AssertionError("no cabin " + cab);
	}

	private static boolean hasCabin(View row, String cab) {
		android.widget.TextView cabin = (android.widget.TextView) row.findViewById(R.id.flight_ticketdetail_cabin);
		return cabin.getText().toString().startsWith(cab + "/");
	}

	/** The texts of the rows of a list, in order. */
	static List<String> rows(Activity screen, int listId, int textId) {
		ListView list = (ListView) screen.findViewById(listId);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView text = (TextView) list.getAdapter().getView(i, null, list).findViewById(textId);
			out.add(text.getText().toString());
		}
		return out;
	}

	/**
	 * Fills the order form as a traveller does: the first passenger's ID on file (idOnFile) corrected to id on the
	 * passenger's edit screen, the trip's cost centre 市场中心, project 华中区客户拓展 and travel matter, the itinerary
	 * sent by the first delivery type (快递配送) to the traveller's common address. Returns the total the form shows.
	 */
	public static String fillOrderForm(String idOnFile, String id, String matter) {
		assertNotNull("order form", AppDriver.follow("FlightTicketOrderEditActivity", WAIT));
		AppDriver.waitForText("¥", WAIT);
		AppDriver.clickText(idOnFile);
		assertNotNull("passenger edit", AppDriver.follow("TrainWriteEditAcitity", WAIT));
		// tap the field (it takes the focus), delete the number on file (one key wipes it) and type
		View field = AppDriver.current().findViewById(R.id.et_certificatesID_name);
		shadowOf(AppDriver.current()).setCurrentFocus(field);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		AppDriver.type(R.id.et_certificatesID_name, id);
		AppDriver.click(R.id.but_edit_save);
		AppDriver.back();
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText(id, WAIT));
		AppDriver.click(R.id.flight_orderedit_submitorder);
		// business travel asks for the trip's travel information first
		assertNotNull(AppDriver.follow("TravelInfoSupplementActivity", WAIT));
		TravelInfoSupplementActivityTest.pickCostAndProject("市场中心", "华中区客户拓展");
		AppDriver.type(R.id.company_travelitems_edittv, matter);
		AppDriver.clickText("确  定");
		AppDriver.back();
		// the first delivery type is a home delivery: it asks for the address
		assertTrue(AppDriver.texts().toString(), AppDriver.hasText("快递配送"));
		AppDriver.click(R.id.deliverytypeinfo_lineral);
		assertNotNull(AppDriver.follow("AddressInfoListActivity", WAIT));
		AppDriver.clickItem("珞喻路1号");
		AppDriver.back();
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("珞喻路1号", WAIT));
		return ((TextView) AppDriver.current().findViewById(R.id.priceshow)).getText().toString();
	}

	/** Submits the filled order form; the order's detail shows. */
	public static Activity submitOrder() {
		AppDriver.click(R.id.flight_orderedit_submitorder);
		// the travel policy is matched again for the passengers before booking
		assertTrue(AppDriver.waitForText("您的违背原因发生了改变", WAIT));
		AppDriver.clickText("确定");
		Activity detail = AppDriver.follow("FlightOrderDetailActivity", WAIT);
		assertNotNull(AppDriver.texts().toString(), detail);
		return detail;
	}

	@Test
	public void searchListsTheFlightsBetweenTheAskedCities() {
		Activity listing = searchFlights();
		// the five flights of the day from 武汉 to 上海, each with its lowest fare
		FlightOps.Session session = lastSearch();
		assertEquals("WUH", session.departCity);
		assertEquals("SHA", session.arrivalCity);
		assertEquals(tomorrow(), session.date);
		List<String> shown = rows(listing, R.id.flightlistingticketinfo_fragment_lv,
				R.id.flight_ticketlisting_adapteritem_flight_fno);
		assertEquals(session.flights.size(), shown.size());
		for (FlightOps.Flight flight : session.flights) {
			assertTrue(shown.toString(), shown.contains(flight.fln + "|"));
		}
		assertTrue(AppDriver.hasText("¥" + session.flights.get(0).cabins.get(5).pri));
		assertTrue(AppDriver.hasText("上海虹桥国际机场"));
	}

	@Test
	public void choosingACabinOpensTheOrderForm() {
		Activity cabins = openCabins(searchFlights());
		// M: economy at 8折, within zhangwei's policy (Y cabin, 8折 and below)
		bookCabin(cabins, "M");
		assertNotNull("order form", AppDriver.follow("FlightTicketOrderEditActivity", WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("M舱", WAIT));
		// a colleague added on the form travels with the member
		AppDriver.click(R.id.flight_ticketorderwrite_passengerinfoaddimg);
		assertNotNull(AppDriver.follow("CommonContactActivity", WAIT));
		AppDriver.clickText("同事");
		assertTrue(CommonContactActivityTest.showColleague("李娜", WAIT));
		AppDriver.clickText("李娜");
		AppDriver.click(R.id.colleague_submitbutton);
		AppDriver.back();
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("李娜", WAIT));
		assertTrue(AppDriver.hasText("张伟"));
		// an itinerary picked up at the airport: its row opens no address list, and the choice stays
		AppDriver.click(R.id.open_chooseaddressinfo_areallineral);
		AppDriver.clickItem("机场自取");
		assertTrue(AppDriver.waitForText("武汉天河国际机场T3航站楼出发层值机柜台", WAIT));
		AppDriver.click(R.id.deliverytypeinfo_lineral);
		assertNull(AppDriver.next(1000));
		assertTrue(AppDriver.hasText("机场自取"));
	}

	@Test
	public void bookingGivesTheOrderNumber() {
		Activity cabins = openCabins(searchFlights());
		// Q: economy at 6折, within policy; its fare is checked (PAT) before a one-way booking goes on
		bookCabin(cabins, "Q");
		int before = FlightOps.orders.size();
		String total = fillOrderForm(Data.memberById("M1001").cardId, "420102198501010024", "上海客户拜访");
		Activity detail = submitOrder();
		assertEquals(before + 1, FlightOps.orders.size());
		// the detail shows the order as booked (unpaid), the passenger's ID, the names of the cost centre and project,
		// the travel matter, and the form's total, the delivery fee included
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已订座", WAIT));
		assertTrue(AppDriver.texts().toString(), AppDriver.hasText("420102198501010024"));
		assertTrue(AppDriver.texts().toString(), AppDriver.hasText("上海客户拜访"));
		assertEquals("市场中心", ((TextView) detail.findViewById(R.id.cost_name)).getText().toString());
		assertEquals("华中区客户拓展", ((TextView) detail.findViewById(R.id.project_name)).getText().toString());
		assertEquals(total, ((TextView) detail.findViewById(R.id.priceshow_tv)).getText().toString());
		// the tab 支付信息 scrolls the detail down to the payment
		AppDriver.clickText("支付信息");
		final ScrollView scroll = ((PullToRefreshScrollView) detail
				.findViewById(R.id.flightorderdetailactivity_pulltorefreshscroolview)).getRefreshableView();
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				scroll.computeScroll(); // what a drawn frame does: the host here draws none
				return scroll.getScrollY() > 0;
			}
		}, WAIT));
		@SuppressWarnings("unchecked")
		ArrayList<FlightBookTicketInfo> btks = (ArrayList<FlightBookTicketInfo>) detail.getIntent()
				.getSerializableExtra("BTKS");
		FlightOps.Order order = FlightOps.orders.get(before);
		assertEquals(order.orderNo, btks.get(0).getOrn());
		assertEquals("Q", order.legs.get(0).cad.cab);
		assertEquals("张伟", order.passengers.get(0).get("name"));
		assertEquals("420102198501010024", order.passengers.get(0).get("identificationNum"));
	}
}
