/*
 * Adds a delivery address from the flight order form and delivers the itinerary there. The test
 * opens the order form with TravelInfoSupplementActivityTest.flightOrderForm, goes from the
 * delivery row to the address list and then to a new-address screen. There it fills in the
 * recipient and phone, picks province, city and district in turn, and adds the street and
 * postcode. After the server keeps the address and the screen closes, the reloaded list offers the
 * address. Picking it fills the order's delivery row with the recipient, phone and full address;
 * the choreographer is paused for each test and the stub server stopped after it.
 */
package cn.fenritor.vip.commonly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * The delivery address of the itinerary of a flight order: a new address is added with its province, city and
 * district picked from the bundled regions, saved to the member's addresses and chosen for the order.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressInfoActivityTest {
	/**
	 * Milliseconds each wait or follow may take.
	 */
	private static final long WAIT = 20000;

	/** A display draws a frame only when its next vsync comes (see CityListActivityTest). */
	@Before
	public void framesComeWithTime() {
		ShadowChoreographer.setPaused(true);
	}

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	@Test
	public void addAnAddressAndDeliverTheItineraryThere() {
		// Logs in and opens the flight order form; its delivery row is where this test starts.
		TravelInfoSupplementActivityTest.flightOrderForm();
		// the company's first delivery way is chosen already; its address row asks for an address
		assertTrue(AppDriver.waitForText("点击选择地址信息", WAIT));
		AppDriver.click(R.id.deliverytypeinfo_lineral);
		// AppDriver.next returns the next screen started; its simple class name shows the address
		// list opened.
		assertEquals("AddressInfoListActivity", AppDriver.next(WAIT).getClass().getSimpleName());

		AppDriver.clickText("新增地址");
		assertEquals("AddressInfoActivity", AppDriver.next(WAIT).getClass().getSimpleName());
		AppDriver.type(R.id.addressinfoactivity_layout_recipientedit, "王芳");
		AppDriver.type(R.id.addressinfoactivity_layout_contactmobileedit, "13800000003");
		// Each region list is read from the bundled regions for the pick before it, so the test
		// waits for the name before clicking it.
		AppDriver.click(R.id.addressinfoactivity_layout_provincelineral);
		assertTrue(AppDriver.waitForText("湖北省", WAIT));
		AppDriver.clickItem("湖北省");
		AppDriver.click(R.id.addressinfoactivity_layout_citylineral);
		assertTrue(AppDriver.waitForText("武汉市", WAIT));
		AppDriver.clickItem("武汉市");
		AppDriver.click(R.id.addressinfoactivity_layout_districtlineral);
		assertTrue(AppDriver.waitForText("武昌区", WAIT));
		AppDriver.clickItem("武昌区");
		AppDriver.type(R.id.addressinfoactivity_layout_detailaddress_edit, "中北路100号");
		AppDriver.type(R.id.addressinfoactivity_layout_postalcodeedit, "430071");
		AppDriver.click(R.id.addressinfoactivity_layout_submitbutton);
		// the address screen closes once the server has kept the address
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return AppDriver.current().isFinishing();
			}
		}, WAIT));
		// Back to the address list, which reloads from the server.
		AppDriver.back();

		// the list is loaded again with the new address, which is then chosen for the order
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("中北路100号", WAIT));
		AppDriver.clickItem("中北路100号");
		AppDriver.back();
		assertTrue(AppDriver.waitForText("王芳", WAIT));
		assertTrue(AppDriver.hasText("13800000003"));
		// The order shows the address as province, city, district and street joined with no
		// separators.
		assertTrue(AppDriver.hasText("湖北省武汉市武昌区中北路100号"));
	}
}
