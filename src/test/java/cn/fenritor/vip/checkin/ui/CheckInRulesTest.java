/*
 * Tests the rules around online check-in that the main flow does not reach. The first test presses
 * search repeatedly and reads the latest toast after each press. This shows the form asks in turn
 * for the airline, the passenger's name, a valid ID number, a non-empty passport number and a
 * valid phone number. A complete form with the wrong passport ends on the no-flights screen with
 * the server's reason. The second test covers the seat map's refusals and toggling, an airline
 * that asks no e-mail, and a cancel with no texted code; openSearch, chooseCity and search are the
 * shared steps.
 */
package cn.fenritor.vip.checkin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * The rules online check-in rests on: what the search form asks for before it searches, the seat map's choices, an
 * airline without e-boarding passes, and cancelling a check-in where the airline texts no code.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInRulesTest {
	static final long T = OnlineCheckInTest.T;

	@Test
	public void theSearchAsksForAirlineNameCardAndPhoneInTurn() {
		openSearch();
		search();
		// Search pressed with nothing chosen stops at the airline check first.
		assertEquals("请选择航空公司", ShadowToast.getTextOfLatestToast());
		AppDriver.click(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral);
		AppDriver.clickItem("海南航空");
		chooseCity("武汉");

		// Clears the name that was filled in from the logged-in member, so the name check is
		// reached.
		AppDriver.type(R.id.flightcheckinsearchpassengersinfofragment_passengrnameedittext, "");
		search();
		assertEquals("请填写乘机人姓名", ShadowToast.getTextOfLatestToast());
		AppDriver.type(R.id.flightcheckinsearchpassengersinfofragment_passengrnameedittext, "张伟");
		// an ID card number goes through the ID check
		AppDriver.type(R.id.flightcheckinsearchpassengersinfofragment_idcardedit, "42010219850101001");
		search();
		String refused = ShadowToast.getTextOfLatestToast();
		assertTrue(refused, refused.length() > 0 && !refused.equals("请填写乘机人姓名"));
		AppDriver.click(R.id.flightcheckinsearchpassengersinfofragment_idcardtypechose);
		AppDriver.clickItem("护照");
		AppDriver.type(R.id.flightcheckinsearchpassengersinfofragment_idcardedit, "");
		search();
		assertEquals("证件号码不能为空!", ShadowToast.getTextOfLatestToast());
		AppDriver.type(R.id.flightcheckinsearchpassengersinfofragment_idcardedit, "E01010011");
		// Seven digits are too few for a mobile number, so the phone check refuses the search.
		AppDriver.type(R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit, "1380000");
		search();
		assertEquals("请填写正确的手机号码!", ShadowToast.getTextOfLatestToast());

		// complete, but the passport is not the one the ticket was issued on: the server's reason shows
		AppDriver.type(R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit, "13800000001");
		// The phone is now valid and the passport is filled but unknown to the server, so the
		// search runs and its refusal shows on the next screen.
		AppDriver.type(R.id.flightcheckinsearchpassengersinfofragment_idcardedit, "E99999999");
		search();
		assertNotNull(AppDriver.follow("FlightCheckInNoCanChooseHbActivity", T));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("没有查询到该乘机人可值机的客票", T));
	}

	@Test
	public void seatsTakenOrUnchosenAndAnAirlineWithoutBoardingPasses() {
		openSearch();
		AppDriver.click(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral);
		AppDriver.clickItem("海南航空");
		chooseCity("武汉");
		AppDriver.click(R.id.flightcheckinsearchpassengersinfofragment_idcardtypechose);
		AppDriver.clickItem("护照");
		// Passport chosen with the number filled in for the member, so this search passes every
		// check.
		search();
		assertNotNull(AppDriver.follow("FlightCheckInNoCanChooseHbActivity", T));
		AppDriver.clickItem("可在线值机");
		assertNotNull(AppDriver.follow("FlightCheckInSeatPickingActivity", T));
		final GridView seats = (GridView) AppDriver.current().findViewById(R.id.gridView);
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				// The seat grid fills after the seat map arrives from the server, so the test
				// waits for its first cell.
				return seats.getChildCount() > 0;
			}
		}, T));

		// nothing chosen yet
		AppDriver.clickText("提交");
		// Submit before any seat is chosen is refused with a toast.
		assertEquals("您还没有选择值机座位,请选择值机座位", ShadowToast.getTextOfLatestToast());
		// a taken seat (drawn without its number) does not take a tap
		int taken = -1;
		int free = -1;
		// free is the first cell whose text is a number followed by a letter from A to F. taken is
		// the first blank cell not at position 0 or 4 of each group of eight. For example, cell 12
		// (12 % 8 = 4) is skipped and cell 13 is considered.
		for (int i = 0; i < seats.getChildCount(); i++) {
			String t = ((TextView) seats.getChildAt(i)).getText().toString();
			if (free < 0 && t.matches("\\d+[A-F]")) {
				free = i;
			}
			if (taken < 0 && t.length() == 0 && i % 8 != 4 && i % 8 != 0) {
				taken = i;
			}
		}
		assertTrue(taken >= 0 && free >= 0);
		// Tapping a taken seat leaves the chosen-seat label empty.
		seats.performItemClick(seats.getChildAt(taken), taken, 0);
		assertEquals("", OnlineCheckInTest.text(R.id.flightcheckinseatpickingactivity_layout_seatnumber));
		// a second tap on the chosen seat lets it go
		String seat = ((TextView) seats.getChildAt(free)).getText().toString();
		// The first tap on a free seat chooses it, the second releases it and the third chooses it
		// again, so a seat is chosen for the submit.
		seats.performItemClick(seats.getChildAt(free), free, 0);
		assertEquals(seat, OnlineCheckInTest.text(R.id.flightcheckinseatpickingactivity_layout_seatnumber));
		seats.performItemClick(seats.getChildAt(free), free, 0);
		assertEquals("", OnlineCheckInTest.text(R.id.flightcheckinseatpickingactivity_layout_seatnumber));
		seats.performItemClick(seats.getChildAt(free), free, 0);
		// this airline gives no e-boarding pass: no e-mail is asked for
		AppDriver.clickText("提交");
		assertNotNull(AppDriver.follow("FlightCheckInSeatPickingSuccessActivity", T));

		// in the records: no boarding pass to send, and the cancel needs no texted code
		AppDriver.clickText("完成");
		// Steps back through the check-in screens until the home screen, whose tiles lead to the
		// member centre.
		Activity screen = AppDriver.back();
		while (!screen.getClass().getSimpleName().equals("IndexActivity")) {
			screen = AppDriver.back();
		}
		AppDriver.tapTile("person");
		assertNotNull(AppDriver.follow("MemberCenterActivity", T));
		AppDriver.click(R.id.flight_zj_list);
		Activity list = AppDriver.follow("FlightCheckInListActivity", T);
		assertNotNull(list);
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText(seat, T));
		assertTrue(AppDriver.hasText("海南航空"));
		// the newest record comes first
		assertEquals(View.GONE, list.findViewById(R.id.flightcheckinlistitem_printboardingpass).getVisibility());
		// This airline's cancel goes straight from the confirm dialog to success, with no code
		// dialog.
		AppDriver.clickText("取消值机");
		AppDriver.clickText("确定");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("取消值机成功", T));
		assertTrue(AppDriver.waitForText("已取消", T));
		assertEquals(View.GONE, list.findViewById(R.id.flightcheckinlistitem_canclebutton).getVisibility());
	}

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	/**
	 * Logs in a different member from CheckInRecordsTest, opens the check-in search and waits for
	 * its requests to finish, so the prefilled fields are set.
	 */
	private static void openSearch() {
		assertNotNull("no screen after the login", AppDriver.login("zhangwei", "123456", T));
		AppDriver.tapTile("online");
		assertNotNull(AppDriver.follow("FlightCheckInSearchActivity", T));
		OnlineCheckInTest.waitIdle();
	}

	/**
	 * Searches the picker for the city and picks it, then checks that the name shows on the search
	 * form.
	 */
	private static void chooseCity(String city) {
		AppDriver.click(R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral);
		assertNotNull(AppDriver.follow("CityListActivity", T));
		AppDriver.type(R.id.city_list_fragment_search_edit, city);
		AppDriver.clickItem(city);
		AppDriver.back();
		// AppDriver.back returns to the search screen, and the chosen city must show in its city
		// row.
		assertEquals(city, OnlineCheckInTest.text(R.id.flightcheckinsearchhksandstartcityfragment_citys_tv));
	}

	private static void search() {
		AppDriver.click(R.id.flightcheckinsearch_search_button);
	}
}
