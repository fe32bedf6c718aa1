/*
 * Drives the login screen through AppDriver and checks what MemberLoginLogic stores in
 * SharedPreferencesUtils and in the login cache. The cases are a saved user name and password,
 * auto-login that skips the form on the next launch, a choice among several cards, card-number
 * login in the company's own skin, and refusals shown as the server's text. loginScreen launches
 * the app and waits for the form. Each test then reads the stored keys and the cached member id to
 * confirm the outcome, and a final check round-trips permission level codes through their shown
 * names.
 */
package cn.fenritor.vip.member.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.member.MemberSteps;
import cn.fenritor.vip.member.ui.LoginActivity;
import cn.fenritor.vip.ui.bjylwy.R;

/** MemberLoginLogic: what a login saves, auto-login on the next start, the card choice, refusals. */
@RunWith(RobolectricTestRunner.class)
public class MemberLoginLogicTest {
	/**
	 * Uses the same timeout as the member steps.
	 */
	private static final long T = MemberSteps.T;

	/**
	 * Waiting for ed_username as well as for the activity makes sure the form is inflated before
	 * anything is typed.
	 */
	private static Activity loginScreen() {
		AppDriver.launch();
		final Activity login = AppDriver.follow("LoginActivity", T);
		assertNotNull(login);
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return login.findViewById(R.id.ed_username) != null;
			}
		}, T));
		return login;
	}

	@Test
	public void savedUserNameFillsTheFormAndAutoLoginSkipsIt() {
		// save the user name only: the next start shows the login screen with the name filled in, no password
		Activity login = loginScreen();
		// Tapping this row ticks the save-user-name checkbox, as the isChecked assertion further
		// down shows.
		AppDriver.click(R.id.save_username_layout);
		AppDriver.type(R.id.ed_username, "zhangwei");
		AppDriver.type(R.id.ed_password, "123456");
		AppDriver.click(R.id.submit);
		assertNotNull(AppDriver.follow("IndexActivity", T));
		assertEquals("zhangwei", SharedPreferencesUtils.get("LOGINUSERNAME"));
		// With only the name saved, the stored password is empty rather than the one just typed.
		assertEquals("", SharedPreferencesUtils.get("LOGINPASSWORD"));
		login = loginScreen();
		assertEquals("zhangwei", ((TextView) login.findViewById(R.id.ed_username)).getText().toString());
		// After the restart the form shows the saved name and an empty password, with save-name
		// checked and save-password not.
		assertEquals("", ((TextView) login.findViewById(R.id.ed_password)).getText().toString());
		assertTrue(((CheckBox) login.findViewById(R.id.cb_save_username)).isChecked());
		assertFalse(((CheckBox) login.findViewById(R.id.cb_save_password)).isChecked());

		// auto login checks the other two and saves the card: the next start goes straight to the home screen
		AppDriver.click(R.id.auto_login_layout);
		assertTrue(((CheckBox) login.findViewById(R.id.cb_save_password)).isChecked());
		AppDriver.type(R.id.ed_password, "123456");
		AppDriver.click(R.id.submit);
		assertNotNull(AppDriver.follow("IndexActivity", T));
		assertEquals("123456", SharedPreferencesUtils.get("LOGINPASSWORD"));
		// With the card number, name and password all stored, the next launch goes straight to the
		// home screen.
		assertEquals("CSGS0001", SharedPreferencesUtils.get("CARDNO"));
		AppDriver.launch();
		// next returns the first activity after launch, so this checks that the login screen is
		// skipped entirely.
		Activity next = AppDriver.next(T);
		assertEquals("IndexActivity", next.getClass().getSimpleName());
		assertEquals("M1001", CacheLoginMemberInfo.getVipMember().getMemberId());
	}

	@Test
	public void aUserWithSeveralCardsChoosesTheCompany() {
		// This account has several cards, so a chooser listing them appears instead of the home
		// screen.
		AppDriver.submitLogin("lina", "654321", T);
		assertTrue(AppDriver.waitForText("请选择所在公司登录", T));
		assertTrue(AppDriver.hasText("CSGS0002"));
		// Picking a card logs in as that card's member, which gives a different member id from the
		// account's other card.
		AppDriver.clickText("CSFZ0001");
		assertNotNull(AppDriver.follow("IndexActivity", T));
		assertEquals("M2001", CacheLoginMemberInfo.getVipMember().getMemberId());
	}

	@Test
	public void aBuildInTheCompanysOwnSkinLogsInWithTheCardNumber() {
		// the skin is the company's: the login form asks for the card number and logs in with it directly
		Activity first = loginScreen();
		// Setting SKIN_TYPE to the stored COMPID switches the login form to the company's own
		// layout, which adds a card-number field.
		SharedPreferencesUtils.put(PropertiesUtil.SKIN_TYPE, SharedPreferencesUtils.get(PropertiesUtil.COMPID));
		// The login screen is started again so that it reads the new skin value.
		first.startActivity(new Intent(first, LoginActivity.class));
		final Activity login = AppDriver.next(T);
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return login.findViewById(R.id.ed_card_number) != null;
			}
		}, T));
		AppDriver.click(R.id.save_username_layout);
		AppDriver.type(R.id.ed_card_number, "CSGS0002");
		AppDriver.type(R.id.ed_username, "lina");
		AppDriver.type(R.id.ed_password, "654321");
		AppDriver.click(R.id.submit);
		assertNotNull(AppDriver.follow("IndexActivity", T));
		assertEquals("M1002", CacheLoginMemberInfo.getVipMember().getMemberId());
		// The card number typed into the form is the one stored.
		assertEquals("CSGS0002", SharedPreferencesUtils.get("CARDNO"));
	}

	@Test
	public void aRefusedLoginShowsTheServerReason() {
		// an auto-login saved before the password changed: the server's reason, then the login screen
		SharedPreferencesUtils.put("ISAUTOLOGIN", true);
		SharedPreferencesUtils.put("CARDNO", "CSGS0001");
		SharedPreferencesUtils.put("LOGINUSERNAME", "zhangwei");
		SharedPreferencesUtils.put("LOGINPASSWORD", "abc123");
		AppDriver.launch();
		// The refusal reason arrives as a toast before the app falls back to the login screen.
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return "密码错误".equals(ShadowToast.getTextOfLatestToast());
			}
		}, T));
		assertNotNull(AppDriver.follow("LoginActivity", T));

		// A wrong password typed by hand shows the same reason as text on the screen, and an
		// unknown name gets its own reason.
		AppDriver.submitLogin("zhangwei", "654321", T);
		assertTrue(AppDriver.waitForText("密码错误", T));
		AppDriver.submitLogin("nobody", "123456", T);
		assertTrue(AppDriver.waitForText("用户名不存在", T));
	}

	@Test
	public void eachShownPermissionLevelReadsBackAsItsCode() {
		// the profile screen shows the level by name and saves what it reads back from the name
		for (String level : new String[] { "1", "3", "5", "9" }) {
			// formact_qx turns a code into its shown name and formact_code turns the name back;
			// every listed code must survive the round trip.
			assertEquals(level, MemberLoginLogic.formact_code(MemberLoginLogic.formact_qx(level)));
		}
	}
}
