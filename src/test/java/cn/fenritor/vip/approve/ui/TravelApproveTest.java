/*
 * Walks the approval flow end to end through AppDriver: it logs in as the approver, picks a card,
 * opens the approvals tile, then approves one pending application and refuses another. After each
 * step it checks that the application has left the pending list and shows in the approved list
 * with its outcome. The helpers share AppDriver's static screen state, so they only work in the
 * order the test uses them.
 */
package cn.fenritor.vip.approve.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * Travel approvals, as lina (the approver of zhangwei and wangfang) does them: the home screen's approval tile opens
 * the pending and approved lists; an application approved and one refused leave the pending list and show in the
 * approved list as 已通过 and 已拒绝.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelApproveTest {
	/**
	 * Twenty seconds, in milliseconds, for every screen and text wait here.
	 */
	static final long WAIT = 20000;

	@After
	public void stopServer() {
		TravelServer.stop();
	}

	/** Logs lina in with her head-office card and opens the approval screen from the home screen's tile. */
	static void openApprovals() {
		AppDriver.submitLogin("lina", "654321", WAIT);
		// The card list must show before a card can be clicked.
		assertTrue("no card to pick: " + AppDriver.texts(), AppDriver.waitForText("CSGS0002", WAIT));
		AppDriver.clickText("CSGS0002");
		assertNotNull("the home screen did not show", AppDriver.follow("IndexActivity", WAIT));
		reopen();
	}

	/** Taps the approval tile of the home screen (the current screen) and waits for the pending list. */
	static void reopen() {
		AppDriver.tapTile("manage");
		assertNotNull("the approvals did not show", AppDriver.follow("TravelApproveInfoActivity", WAIT));
		assertTrue("nothing listed: " + AppDriver.texts(), AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				// Any approved entry meets this check, so it only shows that the lists have
				// loaded, not that a given row is there.
				return rows(R.id.content_travel_layout).contains("出差申请");
			}
		}, WAIT));
	}

	/** The texts shown under the view with the id (one list of the screen), joined. */
	static String rows(int id) {
		// Returns an empty string when the current screen has no view with the id.
		View v = AppDriver.current().findViewById(id);
		StringBuilder sb = new StringBuilder();
		if (v != null) {
			collect(v, sb);
		}
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			// Each text is followed by " | ": texts A and B give "A | B | ", so a contains check
			// must match text inside a single view.
			sb.append(((TextView) v).getText()).append(" | ");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** Opens the pending application with the title text: its details show. */
	static void openApplication(String title, String purpose) {
		// the row itself takes the tap (the adapter sets its click listener)
		AppDriver.clickText(title);
		assertNotNull(AppDriver.follow("TravelApprovalApplyOrderDetailActivityChangs", WAIT));
		assertTrue("no details: " + AppDriver.texts(), AppDriver.waitForText(purpose, WAIT));
	}

	/** Leaves the details and the approval screen for the home screen, and opens the approvals again. */
	static void backAndReopen() {
		// The first back() leaves the details for the approval list, and the second leaves that
		// for the home screen, where reopen can tap the tile again.
		AppDriver.back();
		AppDriver.back();
		reopen();
	}

	@Test
	public void approveAndRefuse() {
		openApprovals();
		String pending = rows(R.id.content_not_travel_layout);
		assertTrue(pending, pending.contains("张伟 出差申请 武汉—北京"));
		assertTrue(pending, pending.contains("王芳 出差申请 武汉—上海"));
		assertTrue(pending, pending.contains("待审批"));
		String approved = rows(R.id.content_travel_layout);
		assertTrue(approved, approved.contains("张伟 出差申请 武汉—广州") && approved.contains("已通过"));

		// Approve zhangwei's trip to Beijing
		openApplication("张伟 出差申请 武汉—北京", "北京客户项目验收");
		String detail = String.valueOf(AppDriver.texts());
		assertTrue(detail, detail.contains("研发部") && detail.contains("1180") && detail.contains("云居连锁北京西站店"));
		AppDriver.click(R.id.btn_pass);
		assertTrue(AppDriver.waitForText("您确定通过该订单么?", WAIT));
		// The left button of the custom dialog confirms the action.
		AppDriver.click(R.id.custom_dialog_root_left);
		assertTrue(AppDriver.waitForText("审批通过", WAIT));
		backAndReopen();
		pending = rows(R.id.content_not_travel_layout);
		assertFalse(pending, pending.contains("张伟 出差申请 武汉—北京"));
		// This waits because reopen's check is already met by older approved entries, so the moved
		// row may show later.
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return rows(R.id.content_travel_layout).contains("张伟 出差申请 武汉—北京");
			}
		}, WAIT));

		// Refuse wangfang's trip to Shanghai, with the approver's opinion
		openApplication("王芳 出差申请 武汉—上海", "上海年度供应商大会");
		AppDriver.click(R.id.btn_no_pass);
		assertTrue(AppDriver.waitForText("请输入审批意见", WAIT));
		// The opinion is typed into the dialog's text field before confirming.
		AppDriver.type(R.id.eit, "行程与会议时间不符");
		AppDriver.click(R.id.custom_dialog_root_left);
		assertTrue(AppDriver.waitForText("审批不通过", WAIT));
		// The approval records show the refusal and its opinion
		AppDriver.clickText("审批记录");
		assertTrue("no records: " + AppDriver.texts(), AppDriver.waitForText("李娜", WAIT));
		// List.contains compares whole texts, so this needs a view whose text is exactly 不通过, not
		// one that only contains it.
		assertTrue(String.valueOf(AppDriver.texts()), AppDriver.texts().contains("不通过"));
		backAndReopen();
		assertFalse(rows(R.id.content_not_travel_layout).contains("王芳"));
		// The pending count shown must be zero once both applications have been handled.
		assertTrue(AppDriver.hasText("待审批(0)"));
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return rows(R.id.content_travel_layout).contains("王芳 出差申请 武汉—上海");
			}
		}, WAIT));
		approved = rows(R.id.content_travel_layout);
		assertTrue(approved, approved.contains("已拒绝"));
	}
}
