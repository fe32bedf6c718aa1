/*
 * Logs in through MemberSteps.home, checks that the member's id and name are cached, and waits for
 * the home screen to build its tiles.
 */
package cn.fenritor.vip.member.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.member.MemberSteps;

/** Job: log in from the login screen (user name and password) to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Test
	public void logsInWithUserNameAndPasswordAndShowsTheHomeScreen() {
		final Activity home = MemberSteps.home("zhangwei", "123456");
		assertEquals("M1001", CacheLoginMemberInfo.getVipMember().getMemberId());
		assertEquals("张伟", CacheLoginMemberInfo.getVipMember().getEmpName());
		// the home screen shows its tiles, the member centre among them
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return home.getWindow().getDecorView().findViewWithTag("person") != null;
			}
		}, MemberSteps.T));
	}
}
