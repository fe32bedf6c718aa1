/*
 * Drives online check-in end to end for a logged-in member, from the home tile to the record in
 * the member centre. The search form is prefilled with the member's name and phone. The test picks
 * an airline, a departure city and passport as the ID type, then picks the bookable flight, the
 * first free seat, and an e-mail address for the boarding pass. It then returns to the home screen
 * and checks the record list for the status, seat and airline. The public helpers waitIdle, text
 * and typeIntoDialog, and the timeout T, are shared by the other check-in tests; the stub server
 * is stopped after each test.
 */
package cn.fenritor.vip.checkin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * Online check-in, as a member does it from the home screen's check-in tile: airline, departure city, passenger,
 * the flights that can check in, a seat, the success screen and the check-in in the member's records.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineCheckInTest {
	/**
	 * Milliseconds each follow or wait may take, 20 seconds.
	 */
	public static final long T = 20000;

	@Test
	public void checksInFromTheHomeTileToAChosenSeatAndItsRecord() {
		Activity home = AppDriver.login("zhangwei", "123456", T);
		assertNotNull("no screen after the login", home);
		AppDriver.tapTile("online");
		assertNotNull(AppDriver.follow("FlightCheckInSearchActivity", T));
		// The prefilled fields are set once the form's requests finish, so the test waits for them
		// before reading the fields.
		waitIdle();
		// the passenger is the member logged in
		assertEquals("张伟", text(R.id.flightcheckinsearchpassengersinfofragment_passengrnameedittext));
		assertEquals("13800000001", text(R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit));

		AppDriver.click(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral);
		AppDriver.clickItem("中国南方航空");
		assertTrue(text(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_tv).contains("中国南方航空"));

		// the cities where that airline checks in
		AppDriver.click(R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral);
		assertNotNull(AppDriver.follow("CityListActivity", T));
		AppDriver.type(R.id.city_list_fragment_search_edit, "武汉");
		AppDriver.clickItem("武汉");
		AppDriver.back();
		assertEquals("武汉", text(R.id.flightcheckinsearchhksandstartcityfragment_citys_tv));

		// his ticket was issued on his passport
		AppDriver.click(R.id.flightcheckinsearchpassengersinfofragment_idcardtypechose);
		AppDriver.clickItem("护照");
		// Choosing passport as the ID type fills in the member's passport number.
		assertEquals("E01010011", text(R.id.flightcheckinsearchpassengersinfofragment_idcardedit));
		AppDriver.click(R.id.flightcheckinsearch_search_button);

		assertNotNull(AppDriver.follow("FlightCheckInNoCanChooseHbActivity", T));
		// The flights screen loads from the server; its list item with this status is the flight
		// to check in.
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("可在线值机", T));
		assertTrue(AppDriver.hasText("张伟"));
		AppDriver.clickItem("可在线值机");

		assertNotNull(AppDriver.follow("FlightCheckInSeatPickingActivity", T));
		final GridView seats = (GridView) AppDriver.current().findViewById(R.id.gridView);
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return seats.getChildCount() > 0;
			}
		}, T));
		// Seats drawn with a number are free; null means none is free and fails the next
		// assertion.
		String seat = firstFreeSeat(seats);
		assertNotNull("no free seat shown", seat);
		AppDriver.clickItem(seat);
		assertEquals(seat, text(R.id.flightcheckinseatpickingactivity_layout_seatnumber));
		AppDriver.clickText("提交");
		// the airline gives e-boarding passes: it asks where to send one
		typeIntoDialog("zhangwei@csgs.example");
		AppDriver.clickText("确定");

		assertNotNull(AppDriver.follow("FlightCheckInSeatPickingSuccessActivity", T));
		assertTrue(AppDriver.hasText("值机成功"));

		// the check-in is in his records, with the seat chosen
		AppDriver.clickText("完成");
		Activity index = AppDriver.back();
		// Each back closes one screen, until the home screen is on top again.
		while (!index.getClass().getSimpleName().equals("IndexActivity")) {
			index = AppDriver.back();
		}
		AppDriver.tapTile("person");
		assertNotNull(AppDriver.follow("MemberCenterActivity", T));
		AppDriver.click(R.id.flight_zj_list);
		assertNotNull(AppDriver.follow("FlightCheckInListActivity", T));
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("已办理", T));
		assertTrue(AppDriver.hasText(seat));
		assertTrue(AppDriver.hasText("中国南方航空"));
	}

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	/** Lets the main looper run until no request's progress dialog shows. */
	public static void waitIdle() {
		// waitFor's result is not checked, so if a progress dialog is still showing after T the
		// caller simply carries on.
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					if (d instanceof ProgressDialog && d.isShowing()) {
						return false;
					}
				}
				return true;
			}
		}, T);
	}

	public static String text(int id) {
		// Reads the view's text on the current screen; the id must belong to a TextView or a
		// subclass such as EditText.
		return ((TextView) AppDriver.current().findViewById(id)).getText().toString();
	}

	/** Types into the text field of the dialog on top. */
	public static void typeIntoDialog(String text) {
		// The most recently shown dialog, which must still be showing.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue("no dialog", d != null && d.isShowing());
		// Searches the dialog's whole view tree, so the field is found however the layout nests
		// it.
		EditText edit = findEdit(d.getWindow().getDecorView());
		assertNotNull("no text field in the dialog", edit);
		edit.setText(text);
	}

	/**
	 * Depth-first search in child order that returns the view itself or the first EditText below
	 * it, and null when there is none.
	 */
	private static EditText findEdit(View v) {
		if (v instanceof EditText) {
			return (EditText) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				EditText e = findEdit(((ViewGroup) v).getChildAt(i));
				if (e != null) {
					return e;
				}
			}
		}
		return null;
	}

	/** The number of the first seat drawn free (free seats show their number, taken ones none). */
	private static String firstFreeSeat(GridView seats) {
		for (int i = 0; i < seats.getChildCount(); i++) {
			String t = ((TextView) seats.getChildAt(i)).getText().toString();
			// For example "32A" matches; a blank cell or one whose letter is after F does not.
			if (t.matches("\\d+[A-F]")) {
				return t;
			}
		}
		return null;
	}
}
