/*
 * Runs the flight list and booking rules against the stub travel server under Robolectric. It
 * covers sorting and filtering through the listing screen's header buttons and filter result, and
 * the policy-violation branch of booking a cabin. It also calls FlightCommonLogic directly for the
 * price check, seat text and departure-time windows. Every test starts from FlightBookingTest's
 * search helpers, so flights, fares and cabins come from the stub server's session data. The
 * @After hook stops the server and clears CacheFlightData, because these tests write static state
 * (goweibei, travelDataMap) that would otherwise carry into the next test.
 */
package cn.fenritor.vip.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.flight.adapter.FlightTickLisAdapter;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.entity.FlightTicketOrderCache;
import cn.fenritor.vip.flight.entity.FlightTicketPatRequest;
import cn.fenritor.vip.flight.entity.FlightViolationInfo;
import cn.fenritor.vip.flight.entity.FlightViolationInfoList;
import cn.fenritor.vip.flight.entity.FlightVoyage;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.vip.flight.ui.FlightTicketListingActivity;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;
import travelstub.ops.FlightOps;

/**
 * The rules the flight jobs rest on: sorting and filtering the list, the travel-policy branches of booking a
 * cabin, and the price and time checks of FlightCommonLogic.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightRulesTest {
	/**
	 * Shares FlightBookingTest's timeout so waits here match the helpers that drive the search.
	 */
	static final long WAIT = FlightBookingTest.WAIT;

	@After
	public void stopServer() {
		TravelServer.stop();
		// priceAndTimeChecks puts a GO_FLIGHT_DATA entry into the static travelDataMap, and the
		// violation branch sets goweibei; without this clear a later test would start with them
		// set.
		CacheFlightData.clearn_data();
	}

	/**
	 * Reads the departure time of every row the adapter holds, in adapter order, by building each
	 * row with getView; the five stub flights depart at different times, so the time string serves
	 * as each row's key.
	 */
	private static List<String> shown(Activity listing) {
		ListView list = (ListView) listing.findViewById(R.id.flightlistingticketinfo_fragment_lv);
		FlightTickLisAdapter adapter = (FlightTickLisAdapter) list.getAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes getView build a fresh row, so the text read is row i's own
			// and not a recycled view's.
			android.view.View row = adapter.getView(i, null, list);
			out.add(((android.widget.TextView) row.findViewById(R.id.flight_ticketlisting_adapteritem_starttime))
					.getText().toString());
		}
		return out;
	}

	/**
	 * Drives each sort header and then the airline filter in one sequence; each expected order
	 * depends on the sort the previous tap left, so the steps cannot be reordered.
	 */
	@Test
	public void sortingAndFilteringTheList() {
		// Leaves the listing screen open with the five stub flights loaded.
		final Activity listing = FlightBookingTest.searchFlights();
		// the list comes sorted by departure time, earliest first
		assertEquals(Arrays.asList("07:30", "10:05", "13:40", "18:20", "22:10"), shown(listing));
		// time again: latest first
		AppDriver.click(R.id.fragment_myairticketlisting_timeLinal);
		assertEquals(Arrays.asList("22:10", "18:20", "13:40", "10:05", "07:30"), shown(listing));
		// on-time rate, lowest first (3U 0.70 ... HU 0.95)
		AppDriver.click(R.id.fragment_myairticketlisting_zdllineral);
		assertEquals(Arrays.asList("22:10", "13:40", "10:05", "07:30", "18:20"), shown(listing));
		// lowest fare first, then highest first: each flight has its own fares (HU cheapest ... CZ dearest)
		AppDriver.click(R.id.fragment_myairticketlisting_priveLinal);
		assertEquals(Arrays.asList("18:20", "07:30", "10:05", "22:10", "13:40"), shown(listing));
		// The second tap on the fare header gives exactly the previous order reversed (18:20 first
		// becomes 18:20 last), so the toggle flips the direction rather than sorting ascending
		// again.
		AppDriver.click(R.id.fragment_myairticketlisting_priveLinal);
		assertEquals(Arrays.asList("13:40", "22:10", "10:05", "07:30", "18:20"), shown(listing));
		// filter: airline MU only, returned by the filter screen
		AppDriver.click(R.id.fragment_myairticketlisting_screeninglineal);
		// Robolectric records the started ScreenActivity instead of running it, so the test reads
		// the intent the list handed over: hkgslist must carry every airline code in the results.
		Intent screen = shadowOf(listing.getApplication()).getNextStartedActivity();
		assertEquals("cn.fenritor.vip.commonly.activity.ScreenActivity", screen.getComponent().getClassName());
		assertTrue(screen.getStringArrayListExtra("hkgslist").containsAll(Arrays.asList("CA", "MU", "CZ", "HU", "3U")));
		Intent result = new Intent();
		// The test builds the result ScreenActivity would send back, with the airline code in the
		// fourth slot and the first three empty.
		result.putStringArrayListExtra("screenresault", new ArrayList<String>(Arrays.asList("", "", "", "MU")));
		((FlightTicketListingActivity) listing).sortFragment.onActivityResult(125, 300, result);
		// The result goes straight to the fragment's onActivityResult with codes 125 and 300; the
		// list is redrawn later, so this polls until one row is left instead of asserting at once.
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return shown(listing).size() == 1;
			}
		}, WAIT);
		// Only the MU flight, departing 10:05, passes the filter.
		assertEquals(Arrays.asList("10:05"), shown(listing));
		// a filter that leaves nothing asks whether to restore the list; 确定 shows all five again
		result.putStringArrayListExtra("screenresault", new ArrayList<String>(Arrays.asList("1", "", "", "HU")));
		((FlightTicketListingActivity) listing).sortFragment.onActivityResult(125, 300, result);
		// The same intent is reused with "1" in the first slot and HU as the airline, which
		// matches no flight, so the restore prompt appears instead of an empty list.
		assertTrue(AppDriver.waitForText("没有筛选到相应的数据", WAIT));
		AppDriver.clickText("确定");
		// After 确定 the unfiltered five rows are back.
		assertEquals(5, shown(listing).size());
	}

	/**
	 * Books a full-fare cabin to walk the violation dialog through to the order form, then checks
	 * the FlightCommonLogic predicates that branch rests on.
	 */
	@Test
	public void policyViolationBranches() {
		Activity cabins = FlightBookingTest.openCabins(FlightBookingTest.searchFlights());
		// Y is full fare, above zhangwei's 8折: the cheaper cabin within the policy is offered
		FlightBookingTest.bookCabin(cabins, "Y");
		// The current screen texts are the failure message, so a missing dialog shows what was on
		// screen instead.
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("违背", WAIT));
		assertTrue(AppDriver.hasText("超出折扣标准"));
		// keep the chosen cabin: the violation is listed for confirmation, then the order form opens
		AppDriver.click(R.id.lowcabin_dialog_getnolow_tv);
		assertTrue(AppDriver.waitForText("违背事项", WAIT));
		AppDriver.clickText("确定");
		assertNotNull(AppDriver.follow("FlightTicketOrderEditActivity", WAIT));
		// Booking past the policy leaves both the cache flag goweibei and getHbIsWeiBei set; the
		// @After clear resets them.
		assertTrue(CacheFlightData.goweibei);
		assertTrue(FlightCommonLogic.getHbIsWeiBei());

		// the booleans the branches rest on
		List<FlightViolationInfo> none = new ArrayList<FlightViolationInfo>();
		// null and an empty list both mean no low-fare request is needed, so callers may pass
		// either.
		assertFalse(FlightCommonLogic.booleanisNeedDoLowFlightRequest(null));
		assertFalse(FlightCommonLogic.booleanisNeedDoLowFlightRequest(none));
		// A FlightViolationInfoList whose violation list is empty counts as not violating.
		FlightViolationInfoList clean = new FlightViolationInfoList();
		clean.setViolationList(none);
		assertFalse(FlightCommonLogic.getAgainHbIsWeiBei(Arrays.asList(clean)));
		FlightViolationInfoList broken = new FlightViolationInfoList();
		broken.setViolationList(Arrays.asList(new FlightViolationInfo()));
		// One violation entry counts even with none of its fields set.
		assertTrue(FlightCommonLogic.booleanisNeedDoLowFlightRequest(broken.getViolationList()));
		// One violating list among clean ones makes the result true, so the check passes if any
		// list holds a violation.
		assertTrue(FlightCommonLogic.getAgainHbIsWeiBei(Arrays.asList(clean, broken)));
	}

	/**
	 * Calls FlightCommonLogic with the cabin screen as context: the PAT price check in its three
	 * outcomes (changed fare, same fare, unknown cabin), the seat text, and the time windows for a
	 * single flight and a return leg.
	 */
	@Test
	public void priceAndTimeChecks() {
		Activity cabins = FlightBookingTest.openCabins(FlightBookingTest.searchFlights());
		// The flight is the listing entry the cabin screen was opened with, read back from its
		// intent, so its session id matches a live stub session.
		FilghtTicketListingInfo flight = (FilghtTicketListingInfo) cabins.getIntent().getSerializableExtra(
				FlightTickLisAdapter.TICKETLISTINGINFO);
		// a PAT check whose fare has changed asks first; 继续 takes the new fare
		FlightTicketDetailResInfo q = new FlightTicketDetailResInfo();
		// q claims fare "1" for cabin Q, so the server's fare is bound to differ and the change
		// prompt must show.
		q.setCab("Q");
		q.setPri("1");
		q.setPt("1");
		// With pt "1" this row maps to verification type 1.
		assertEquals(1, FlightCommonLogic.getVerificationPriceType(q));
		// result[0] records that the callback ran and result[1] what it reported; an array lets
		// the anonymous callbacks write to them.
		final boolean[] result = new boolean[2];
		FlightCommonLogic.doCheckPatPriceVerificationTicketPriceLogic(cabins, pat(flight, "Q"), q, null,
				new CommonlyLogic.ResultImpl() {
					public void onResult(boolean ok) {
						result[0] = true;
						result[1] = ok;
					}
				});
		// The expected fare is the stub session's first flight, fifth cabin (index 4), which the
		// test takes as cabin Q's fare.
		String fare = FlightOps.sessions.get(flight.getSid()).flights.get(0).cabins.get(4).pri;
		// The prompt shows the old and new fare; with a server fare of 600 it would read
		// 该舱位价格已由¥1变为¥600.
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("该舱位价格已由¥1变为¥" + fare, WAIT));
		AppDriver.clickText("继续");
		assertTrue(result[0] && result[1]);
		// The check writes the new fare into q, which is why the next call with the same q finds
		// no change.
		assertEquals(fare, q.getPri());
		// the same fare again goes on without asking; an unknown cabin is refused
		result[0] = false;
		// q now holds the server fare, so this call should end without a prompt; the callback
		// comes after the server reply, hence the polling wait on result[0].
		FlightCommonLogic.doCheckPatPriceVerificationTicketPriceLogic(cabins, pat(flight, "Q"), q, null,
				new CommonlyLogic.ResultImpl() {
					public void onResult(boolean ok) {
						result[0] = true;
						result[1] = ok;
					}
				});
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return result[0];
			}
		}, WAIT);
		assertTrue(result[1]);
		// Resetting result[0] before each call keeps the wait from passing on the previous call's
		// flag.
		result[0] = false;
		// Cabin X is not in the stub session, so the check must report false.
		FlightCommonLogic.doCheckPatPriceVerificationTicketPriceLogic(cabins, pat(flight, "X"), q, null,
				new CommonlyLogic.ResultImpl() {
					public void onResult(boolean ok) {
						result[0] = true;
						result[1] = ok;
					}
				});
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return result[0];
			}
		}, WAIT);
		assertFalse(result[1]);

		// seats: "A" many, "0" none, digits the count left
		assertEquals("A", FlightCommonLogic.getSeatNumC("A"));
		// null reads as "0", no seats.
		assertEquals("0", FlightCommonLogic.getSeatNumC(null));
		assertEquals("3", FlightCommonLogic.getSeatNumC("3"));
		// A two-digit count such as "12" reads as "A", the same as many.
		assertEquals("A", FlightCommonLogic.getSeatNumC("12"));
		// two hours before departure, and two hours after the outbound flight lands
		Date inAnHour = new Date(System.currentTimeMillis() + 3600000L);
		// A flight one hour from now, its date and time formatted in the device's default zone
		// like the stub fields, falls inside the two hours before departure and is refused.
		FilghtTicketListingInfo near = new FilghtTicketListingInfo();
		near.setDpd(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(inAnHour));
		near.setDpt(new SimpleDateFormat("HH:mm", Locale.CHINA).format(inAnHour));
		assertFalse(FlightCommonLogic.isAllowSingleFlight(near));
		// The stub search flight departs far enough ahead to be allowed.
		assertTrue(FlightCommonLogic.isAllowSingleFlight(flight));
		FlightTicketOrderCache go = new FlightTicketOrderCache();
		go.setCachelistinfo(flight);
		// The test places the outbound flight in the static travelDataMap under GO_FLIGHT_DATA
		// before the return check; the @After clear removes it.
		CacheFlightData.travelDataMap.put(CacheFlightData.GO_FLIGHT_DATA, go);
		FilghtTicketListingInfo back = new FilghtTicketListingInfo();
		back.setDpd(flight.getDpd());
		// Same date as the outbound; 10:30 is refused and 11:40 allowed against the outbound's
		// landing time from the stub data.
		back.setDpt("10:30");
		assertFalse(FlightCommonLogic.isAllowBackHaulFlight(back));
		back.setDpt("11:40");
		assertTrue(FlightCommonLogic.isAllowBackHaulFlight(back));
	}

	/**
	 * Builds a PAT request with one voyage for the given cabin, keyed by the flight number and
	 * session id so the stub server can find the fares; the policy id is left empty.
	 */
	private static FlightTicketPatRequest pat(FilghtTicketListingInfo flight, String cab) {
		FlightTicketPatRequest request = new FlightTicketPatRequest();
		FlightVoyage voyage = new FlightVoyage();
		voyage.setFlightNo(flight.getFln());
		voyage.setSessionId(flight.getSid());
		voyage.setCabin(cab);
		voyage.setPolicyId("");
		List<FlightVoyage> voyages = new ArrayList<FlightVoyage>();
		voyages.add(voyage);
		request.setVoyages(voyages);
		return request;
	}
}
