/*
 * Resets a forgotten password through the app. From the login screen it asks for an SMS code and
 * reads the code that MemberOps recorded for the phone number. It checks that a wrong code is
 * refused and the right one leads to the reset screen, then sets a new password and logs in with
 * it. The @After step puts the account's old password back on every card in Data.
 */
package cn.fenritor.vip.member.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.member.MemberSteps;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.Data;
import travelstub.ops.MemberOps;

/** Job: find a forgotten password (SMS code) and reset it from the login screen, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {
	private static final long T = MemberSteps.T;

	@After
	public void restorePassword() {
		for (Data.Member m : Data.cardsOf("zhangwei")) {
			m.password = "123456";
		}
	}

	/**
	 * Polls until the latest toast's whole text equals text, for at most T.
	 */
	private static boolean toast(final String text) {
		return AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		}, T);
	}

	@Test
	public void resetsThePasswordWithTheSmsCode() {
		AppDriver.launch();
		assertNotNull(AppDriver.follow("LoginActivity", T));
		AppDriver.waitForText("忘记密码", T);
		AppDriver.clickText("忘记密码");
		final Activity find = AppDriver.follow("FindPasswordActivity", T);
		assertNotNull(find);
		AppDriver.type(R.id.use_name_ed, "E1001");
		AppDriver.type(R.id.cred_number_ed, "CSGS0001");
		AppDriver.type(R.id.pwd_ed, "13800000001");
		AppDriver.click(R.id.yzm_submit);
		assertTrue(toast("发送成功"));
		// The send button is disabled once a code has been sent.
		assertFalse(find.findViewById(R.id.yzm_submit).isEnabled());
		String code = MemberOps.codes.get("13800000001");

		// Types a code that surely differs from the real one: "000000", or "111111" when the real
		// code is "000000".
		AppDriver.type(R.id.ed_yzm, code.equals("000000") ? "111111" : "000000");
		AppDriver.click(R.id.find_pwd_submit);
		assertTrue(toast("验证码错误"));

		AppDriver.type(R.id.ed_yzm, code);
		AppDriver.click(R.id.find_pwd_submit);
		assertNotNull(AppDriver.follow("ResetPasswordActivity", T));
		AppDriver.type(R.id.ed_new_pwd, "abc789");
		AppDriver.type(R.id.repeat_ed_new_pwd, "abc789");
		AppDriver.click(R.id.sub_reset_password);
		assertTrue(toast("密码修改成功！请重新登入"));
		assertNotNull(AppDriver.follow("LoginActivity", T));

		MemberSteps.home("zhangwei", "abc789");
	}
}
