/*
 * Exercises the common contacts and common addresses screens by driving the app. Each test logs
 * in, opens the common info screen and adds an entry through its form. It finds the entry in the
 * list, taps it to change one field, then deletes it with a long press. add and submit fill a form
 * from id and text pairs and wait for the success toast. row and shows search the view tree for a
 * list row by its text, and waitForRow polls that search. The common info Activity stays open
 * underneath, so every check reads its window.
 */
package cn.fenritor.vip.member.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.member.MemberSteps;
import cn.fenritor.vip.ui.bjylwy.R;

/** Jobs: manage the common contacts and the common addresses (add, list back, delete). */
@RunWith(RobolectricTestRunner.class)
public class CommonInfoActivityTest {
	private static final long T = MemberSteps.T;

	/** Opens the add screen from the common info screen, fills it with fields (id, text...) and submits it. */
	private static void add(int submit, Object... fields) {
		AppDriver.click(R.id.button_text);
		assertNotNull(AppDriver.next(T));
		submit(submit, fields);
	}

	/** Fills the form that shows with fields (id, text...), submits it and goes back once it has closed. */
	private static void submit(int submit, Object... fields) {
		final Activity form = AppDriver.current();
		// Steps by two: fields[i] is an Integer view id and fields[i + 1] the text typed into it,
		// so (R.id.add_tc_phone, "13900000003") fills one field.
		for (int i = 0; i < fields.length; i += 2) {
			AppDriver.type((Integer) fields[i], (String) fields[i + 1]);
		}
		// Clears earlier toasts so that a success toast left by a previous step cannot satisfy the
		// wait below.
		ShadowToast.reset();
		AppDriver.click(submit);
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return "成功".equals(ShadowToast.getTextOfLatestToast());
			}
		}, T));
		assertTrue(form.isFinishing());
		AppDriver.back();
	}

	/** The list row showing text, as a {ListView, row} pair; null when no row shows it. */
	private static View[] row(View v, String text) {
		// Only the rows a shown list has laid out are checked, so rows scrolled out of view are
		// never found. A hidden list is still walked as a ViewGroup, but a pair only comes from a
		// shown list, so the hidden tab's rows don't match.
		if (v instanceof ListView && v.isShown()) {
			ListView list = (ListView) v;
			for (int i = 0; i < list.getChildCount(); i++) {
				if (shows(list.getChildAt(i), text)) {
					return new View[] { list, list.getChildAt(i) };
				}
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View[] found = row(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static boolean shows(View v, String text) {
		if (v instanceof TextView) {
			// A TextView matches only on its whole text; a ViewGroup matches when any view below
			// it does.
			return ((TextView) v).getText().toString().equals(text);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean waitForRow(final Activity common, final String text, final boolean shown) {
		return AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				// With shown false, the check holds once no row shows the text, so it waits for a
				// deletion to take effect.
				return (row(common.getWindow().getDecorView(), text) != null) == shown;
			}
		}, T);
	}

	/** Long-presses the row and taps the delete popup. */
	private static void delete(Activity common, String text) {
		// The row must be on screen: if none shows the text, found is null and the next line
		// throws.
		View[] found = row(common.getWindow().getDecorView(), text);
		ListView list = (ListView) found[0];
		int position = list.getPositionForView(found[1]);
		// Calls the list's long-click listener directly, passing the position as the id as well.
		list.getOnItemLongClickListener().onItemLongClick(list, found[1], position, position);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.popup_moment_more_comment).performClick();
		assertTrue(AppDriver.waitForText("删除成功", T));
	}

	private static Activity commonInfo() {
		MemberSteps.memberCentre("zhangwei", "123456");
		AppDriver.click(R.id.contact_address_layout);
		Activity common = AppDriver.follow("CommonInfoActivity", T);
		assertNotNull(common);
		return common;
	}

	@Test
	public void addsListsAndDeletesACommonContact() {
		Activity common = commonInfo();
		assertTrue(waitForRow(common, "刘洋", true));
		add(R.id.add_tc_submit, R.id.add_tc_name, "赵敏", R.id.add_tc_idcaer, "420102198806120048",
				R.id.add_tc_phone, "13900000002", R.id.add_tc_guanxi, "同事");
		assertTrue(waitForRow(common, "赵敏", true));
		assertTrue(waitForRow(common, "420102198806120048", true));

		// a tap opens the contact to change it
		AppDriver.clickItem("赵敏");
		assertNotNull(AppDriver.next(T));
		assertEquals("13900000002", MemberSteps.text(AppDriver.current(), R.id.add_tc_phone));
		submit(R.id.add_tc_submit, R.id.add_tc_phone, "13900000003");
		assertTrue(waitForRow(common, "13900000003", true));

		delete(common, "赵敏");
		assertTrue(waitForRow(common, "赵敏", false));
		assertTrue(waitForRow(common, "刘洋", true));
	}

	@Test
	public void addsListsAndDeletesACommonAddress() {
		Activity common = commonInfo();
		AppDriver.clickText("常用地址");
		assertTrue(AppDriver.waitForText("新增常用地址", T));
		assertTrue(waitForRow(common, "湖北省武汉市洪山区珞喻路1号", true));
		add(R.id.address_submit, R.id.add_name, "赵敏", R.id.add_phone, "13900000002", R.id.add_address,
				"武汉市江汉区解放大道688号", R.id.add_postcode, "430022");
		assertTrue(waitForRow(common, "武汉市江汉区解放大道688号", true));

		// a tap opens the address to change it
		AppDriver.clickItem("武汉市江汉区解放大道688号");
		assertNotNull(AppDriver.next(T));
		assertEquals("430022", MemberSteps.text(AppDriver.current(), R.id.add_postcode));
		submit(R.id.address_submit, R.id.add_postcode, "430023");
		assertTrue(waitForRow(common, "430023", true));

		delete(common, "武汉市江汉区解放大道688号");
		assertTrue(waitForRow(common, "武汉市江汉区解放大道688号", false));
	}
}
