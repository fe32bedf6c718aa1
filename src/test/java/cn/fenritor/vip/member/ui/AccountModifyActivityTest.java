/*
 * Drives the password change from the member centre through the app. A wrong old password is
 * refused. The right one changes the password and returns to the login screen with the saved
 * password cleared. After that the old password fails and the new one logs in. The @After step
 * puts the old password back on every card of the account in Data, so other tests that log in with
 * it still pass.
 */
package cn.fenritor.vip.member.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.member.MemberSteps;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.Data;

/** Job: change the password from the member centre; the next login needs the new one. */
@RunWith(RobolectricTestRunner.class)
public class AccountModifyActivityTest {
	private static final long T = MemberSteps.T;

	/**
	 * Runs after the test even when it fails, so the changed password never carries over into the
	 * next test.
	 */
	@After
	public void restorePassword() {
		for (Data.Member m : Data.cardsOf("wangfang")) {
			m.password = "888888";
		}
	}

	private static void change(String oldPassword, String newPassword) {
		AppDriver.type(R.id.oldPwd_ed, oldPassword);
		AppDriver.type(R.id.newPwd_ed, newPassword);
		AppDriver.type(R.id.newPwds_ed, newPassword);
		AppDriver.click(R.id.sub_pwo);
	}

	@Test
	public void changesThePasswordAndTheNextLoginNeedsTheNewOne() {
		MemberSteps.memberCentre("wangfang", "888888");
		AppDriver.click(R.id.chang_password);
		assertNotNull(AppDriver.follow("AccountModifyActivity", T));
		change("123456", "wf2024pass");
		assertTrue(AppDriver.waitForText("原密码错误", T));

		change("888888", "wf2024pass");
		assertNotNull(AppDriver.follow("LoginActivity", T));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", SharedPreferencesUtils.get("LOGINPASSWORD"));

		AppDriver.submitLogin("wangfang", "888888", T);
		assertTrue(AppDriver.waitForText("密码错误", T));
		MemberSteps.home("wangfang", "wf2024pass");
	}
}
