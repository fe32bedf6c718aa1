/*
 * Tests CommonlyLogic's shared booking rules against hand-built contacts and travel information,
 * and checks approval numbers against the travel server after a real login. Company settings are
 * written through SharedPreferencesUtils and DataCache fields are set directly, so each step of
 * the first test builds on the settings left by the step before it.
 */
package cn.fenritor.vip.commonly.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.entity.CommonTravelInfo;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.CostMx;
import cn.fenritor.vip.commonly.entity.EmpidAndErkInfo;
import cn.fenritor.vip.commonly.entity.Reason;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import travelstub.TravelServer;

/**
 * The booking rules shared by flight, hotel and train: when the travel information of a business booking is
 * complete, the travellers' types and order, the hidden forms of ID and phone numbers, the approval number check.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonlyLogicTest {

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	/**
	 * Builds a contact whose employee id is its name plus "-id", so 成人甲 gets 成人甲-id and the joined
	 * ids below can be predicted.
	 */
	private static Contact person(String name, String choosetype, String erk, String birthday) {
		Contact c = new Contact();
		c.setName(name);
		c.setChoosetype(choosetype);
		c.setEmpId(name + "-id");
		c.setErk(erk);
		c.setBirthday(birthday);
		return c;
	}

	@Test
	public void travelInformationOfABusinessBookingIsCompleteWhenTheCompanysRulesAreMet() {
		android.content.Context ctx = RuntimeEnvironment.getApplication();
		CommonTravelInfo info = new CommonTravelInfo();
		// nothing asked by the company: complete; a private booking never asks
		assertTrue(CommonlyLogic.booleanBookOrderIsComplete(1, info, ctx, false, false));
		assertTrue(CommonlyLogic.booleanBookOrderIsComplete(2, null, ctx, true, false));
		// an approval number asked (setting 1039), unless the booking needs no approval
		SharedPreferencesUtils.put("ETERPRISEEXAMINENUMBER", "1");
		// The approval number is now required and info holds none, so the check fails; the next
		// line passes only because its fifth argument waives approval.
		assertFalse(CommonlyLogic.booleanBookOrderIsComplete(1, info, ctx, false, false));
		assertTrue(CommonlyLogic.booleanBookOrderIsComplete(1, info, ctx, false, true));
		info.setApn("CSGS-SP001");
		assertTrue(CommonlyLogic.booleanBookOrderIsComplete(1, info, ctx, false, false));
		// a cost centre asked (1075) and the travel matters (1061)
		SharedPreferencesUtils.put("COSTMXNUMBER", "1");
		SharedPreferencesUtils.put("TRAVELITEMSINFO", "1");
		// The approval number is set now, but the two new requirements are unmet: there is no cost
		// centre and no travel matter yet.
		assertFalse(CommonlyLogic.booleanBookOrderIsComplete(1, info, ctx, false, false));
		CostMx cost = new CostMx();
		cost.setCtn("CC01");
		info.setCurrentCostMx(cost);
		info.setTravelitems("客户拜访");
		assertTrue(CommonlyLogic.booleanBookOrderIsComplete(1, info, ctx, false, false));
		// a booking against the policy needs its reason
		assertFalse(CommonlyLogic.booleanBookOrderIsComplete(1, info, ctx, true, false));
		info.setReason(new Reason());
		assertTrue(CommonlyLogic.booleanBookOrderIsComplete(1, info, ctx, true, false));
		// Null info is incomplete for a business booking, while for a private booking above it
		// passed.
		assertFalse("no travel info yet", CommonlyLogic.booleanBookOrderIsComplete(1, null, ctx, false, false));

		// approval is waived while the company's approval switch (1007) is off or no employee travels
		DataCache.travelapproveswitch = "1";
		// With the switch on, a list holding only contacts of choosetype "1" is still waived,
		// while a single contact of choosetype "2" is not.
		List<Contact> guests = Arrays.asList(person("客人", "1", null, null));
		assertTrue(CommonlyLogic.ismianshen(guests));
		assertFalse(CommonlyLogic.ismianshen(Arrays.asList(person("张伟", "2", "1", null))));
		DataCache.travelapproveswitch = "0";
		assertTrue(CommonlyLogic.ismianshen(Arrays.asList(person("张伟", "2", "1", null))));
	}

	@Test
	public void travellersTypesOrderAndPolicyRanks() {
		// Today minus 300 days gives an infant under one year old; the next line gives a child
		// born five years before today.
		String baby = VeDate.getNextDay(VeDate.getStringDateShort(), "-300");
		String child = VeDate.getDayForPreYear(VeDate.getStringDateShort(), -5);
		String adult = "1985-01-01";
		ArrayList<Contact> list = new ArrayList<Contact>();
		list.add(person("婴儿", "1", null, baby));
		list.add(person("成人甲", "2", "5", adult));
		list.add(person("儿童", "1", null, child));
		list.add(person("成人乙", "2", "3", adult));
		// Sets each contact's type from its birthday; the assertions show 3 for the infant, 1 for
		// an adult and 2 for the child.
		CommonlyLogic.setPassengerTypeone(list);
		assertEquals("3", list.get(0).getPassengertype());
		assertEquals("1", list.get(1).getPassengertype());
		assertEquals("2", list.get(2).getPassengertype());
		// the type also comes from the birthday inside an ID card number
		Contact byId = new Contact();
		byId.setCertType("NI");
		// Digits 7 to 14 of an 18-digit ID number hold the birth date, here 1949-12-31, so with no
		// birthday set the contact is an adult, type 1.
		byId.setCertNo("11010519491231002X");
		ArrayList<Contact> one = new ArrayList<Contact>(Arrays.asList(byId));
		CommonlyLogic.setPassengerTypeone(one);
		assertEquals("1", byId.getPassengertype());
		// each infant flies beside an adult
		List<String> order = new ArrayList<String>();
		// The infant is moved to follow the first adult, and the others keep their order.
		for (Contact c : CommonlyLogic.getOneAdultandOneBabyList(list)) {
			order.add(c.getName());
		}
		assertEquals("[成人甲, 婴儿, 成人乙, 儿童]", order.toString());
		// the employees' ids and ranks, and the lowest rank whose policy applies to all
		EmpidAndErkInfo info = CommonlyLogic.getEmpidAndErkInfo(list);
		assertEquals("成人甲-id,成人乙-id", info.getAppendempid());
		assertEquals("5,3", info.getAppenderk());
		assertEquals("3", info.getMinerk());
		assertEquals("成人乙-id", info.getMinempid());

		// The 18-digit number keeps its first 3 and last 4 characters and masks 11; the 11-digit
		// phone number keeps 3 and 4 and masks 4.
		assertEquals("110***********002X", CommonlyLogic.formatIDjiamiShow("11010519491231002X"));
		assertEquals("138****0001", CommonlyLogic.formatPhonejiamiShow("13800000001"));
		assertEquals("护照", CommonlyLogic.getCerttypeZw("PP"));
		assertEquals("身份证", CommonlyLogic.getCerttypeZw("NI"));
	}

	@Test
	public void approvalNumbersAreCheckedWithTheServer() {
		AppDriver.login("zhangwei", "123456", 10000);
		Activity home = AppDriver.follow("IndexActivity", 10000);
		final List<Boolean> answers = new ArrayList<Boolean>();
		CommonlyLogic.ResultImpl collect = new CommonlyLogic.ResultImpl() {
			public void onResult(boolean result) {
				answers.add(result);
			}
		};
		// Both checks run asynchronously and report through the callback in either order, so the
		// assertions below use contains rather than positions.
		CommonlyLogic.checkTravelOrderNo("CSGS-SP002", home, collect);
		CommonlyLogic.checkTravelOrderNo("CSGS-SP999", home, collect);
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return answers.size() == 2;
			}
		}, 10000));
		assertTrue(answers.contains(true));
		assertTrue(answers.contains(false));
		// one answer each: a refusal is not reported twice
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return false;
			}
		}, 500);
		assertEquals(2, answers.size());
	}
}
