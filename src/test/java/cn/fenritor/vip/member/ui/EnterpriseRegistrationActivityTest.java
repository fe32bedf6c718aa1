/*
 * Registers an enterprise through the app from the login screen. It first waits until the login
 * screen has cached the data the form needs, then opens the form and its terms page. It fills the
 * fields, picks an industry and a size from pick list popups, gets the city back from the city
 * list and submits. The test then reads what was sent from MemberOps.registrations, at the index
 * given by its size just before the submit, so earlier entries don't matter.
 */
package cn.fenritor.vip.member.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.member.MemberSteps;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.ops.MemberOps;

/** Job: register an enterprise from the login screen (city, industry and size pickers, terms). */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseRegistrationActivityTest {
	private static final long T = MemberSteps.T;

	/** The city list's locating spinner repeats without end: frames come only as time passes. */
	@Before
	public void framesComeWithTime() {
		ShadowChoreographer.setPaused(true);
	}

	/** Picks the row of the pick list popup that the last tap opened. */
	private static void pick(final int row) {
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				return popup != null && popup.isShowing()
						&& ((ListView) popup.getContentView().findViewById(R.id.lv_enter_prise_regist)).getCount() > row;
			}
		}, T));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ListView) popup.getContentView().findViewById(R.id.lv_enter_prise_regist)).performItemClick(null, row, row);
	}

	@Test
	public void registersAnEnterpriseWithItsIndustryAndSize() {
		AppDriver.launch();
		assertNotNull(AppDriver.follow("LoginActivity", T));
		AppDriver.waitForText("企业注册", T);
		// the terms and the industry and size picks show what the login screen fetched: the screen is opened once it has
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return SharedPreferencesUtils.getObject("CACHE_LOGIN_ZCTK", null) != null
						&& SharedPreferencesUtils.getObject("CACHE_LOGIN_SSHY", null) != null
						&& SharedPreferencesUtils.getObject("CACHE_LOGIN_QYGM", null) != null;
			}
		}, T));
		AppDriver.clickText("企业注册");
		final Activity reg = AppDriver.follow("EnterpriseRegistrationActivity", T);
		assertNotNull(reg);
		AppDriver.clickText("注册条款");
		assertNotNull(AppDriver.follow("RegistrationPolicyActivity", T));
		assertTrue(AppDriver.waitForText("注册企业须如实填写企业信息", T));
		AppDriver.back();

		AppDriver.type(R.id.enterprise_regist_company_name, "武汉光谷软件有限公司");
		AppDriver.click(R.id.enterprise_regist_industry);
		pick(0);
		AppDriver.click(R.id.enterprise_regist_scale);
		pick(1);
		// pick(0) and pick(1) must have filled the two fields with the first industry and the
		// second size that the popups listed.
		assertEquals("计算机", MemberSteps.text(reg, R.id.enterprise_regist_industry));
		assertEquals("50-199", MemberSteps.text(reg, R.id.enterprise_regist_scale));
		AppDriver.type(R.id.enterprise_regist_company_address, "武汉市东湖高新区光谷大道77号");
		AppDriver.type(R.id.enterprise_regist_post, "430074");
		AppDriver.type(R.id.enterprise_regist_contact, "陈晨");
		AppDriver.type(R.id.enterprise_regist_phone, "13912345678");
		AppDriver.type(R.id.enterprise_regist_email, "chen@ggsoft.example");
		AppDriver.click(R.id.enterprise_regist_choose);

		// the city comes from the city list, opened for a result
		AppDriver.click(R.id.enterprise_regist_city);
		final Activity cities = AppDriver.follow("CityListActivity", T);
		assertNotNull(cities);
		// Typing into the search box fills the search result list, which is polled until it has a
		// row; the first row is the one tapped.
		AppDriver.type(R.id.city_list_fragment_search_edit, "wuhan");
		final ListView found = (ListView) cities.findViewById(R.id.city_list_fragment_search_listview);
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return found.getChildCount() > 0;
			}
		}, T));
		found.getChildAt(0).performClick();
		// Tapping a city finishes the list, which hands the city back to the form; back makes the
		// form current again.
		assertTrue(cities.isFinishing());
		AppDriver.back();
		assertEquals("武汉", MemberSteps.text(reg, R.id.enterprise_regist_city));

		int before = MemberOps.registrations.size();
		AppDriver.click(R.id.enterprise_regist_submit);
		// Not asserted: the wait stops on either a finished form or any toast, and the assertion
		// below tells which, with the toast text in its message.
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return reg.isFinishing() || ShadowToast.getTextOfLatestToast() != null;
			}
		}, T);
		assertTrue("not registered: " + ShadowToast.getTextOfLatestToast(), reg.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("注册申请提交成功"));
		Map<String, String> sent = MemberOps.registrations.get(before);
		assertEquals("武汉光谷软件有限公司", sent.get("gsmc"));
		assertEquals("计算机", sent.get("sshy"));
		assertEquals("50-199", sent.get("qygm"));
		assertEquals("10458", sent.get("csbh"));
	}
}
