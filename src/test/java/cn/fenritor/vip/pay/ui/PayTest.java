/*
 * Books a train order through the app and drives the pay screen it leads to. bookAndOpenPay,
 * shared with PayCardTest, logs in, books the order and opens the pay screen. clickExactly finds a
 * shown view by its whole text and clicks it or its nearest clickable parent. unpaidResult checks
 * the failure panel of the result page and goes back. One test tries each third-party way in turn;
 * the other tries the company account ways and the bank card's need for a bank.
 */
package cn.fenritor.vip.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/**
 * Pay a train order that zhangwei booked through the app: from the order's pay button to the pay screen, through
 * each third-party way (Alipay, WeChat, UnionPay, the web cashier) to the unpaid answer that shows, and with WeChat
 * set paid by the test to the result page that waits for the payment's confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * The timeout handed to the waits in both pay tests; the booking itself waits 60000.
	 */
	static final long WAIT = 20000;

	@After
	public void stop() {
		// Cleared even when a test fails, so a later test starts with WeChat unpaid.
		WXAPIFactory.setPaidForTest(false);
		TravelServer.stop();
	}

	/** Books G518's second class seat (without a 12306 account) and taps the order's pay button: the pay screen. */
	static void bookAndOpenPay() {
		AppDriver.submitLogin("zhangwei", "123456", WAIT);
		assertNotNull(AppDriver.follow("IndexActivity", WAIT));
		AppDriver.tapTile("train");
		assertNotNull(AppDriver.follow("TrainQueryActivity", WAIT));
		AppDriver.click(R.id.trainquerysub);
		assertNotNull(AppDriver.follow("TrainListActivity", WAIT));
		assertTrue(AppDriver.waitForText("G518", WAIT));
		AppDriver.clickItem("G518");
		assertNotNull(AppDriver.follow("TrainInfoActivity", WAIT));
		ExpandableListView seats = (ExpandableListView) AppDriver.current().findViewById(R.id.lv_traininfo);
		AppDriver.clickItem("二等座");
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return true;
			}
		}, 0);
		// Scans every group and keeps the last expanded one. It then clicks that group's child 1,
		// turned into a flat list position, with the first visible position subtracted to find its
		// child view.
		int group = -1;
		for (int i = 0; i < seats.getExpandableListAdapter().getGroupCount(); i++) {
			if (seats.isGroupExpanded(i)) {
				group = i;
			}
		}
		int position = seats.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 1));
		seats.performItemClick(seats.getChildAt(position - seats.getFirstVisiblePosition()), position,
				seats.getItemIdAtPosition(position));
		assertNotNull(AppDriver.follow("TrainWriteOrderActivity", WAIT));
		AppDriver.waitForText("服务费", WAIT);
		// The first tap on place order opens the travel information supplement. Once that is
		// filled, submitted and left, the second tap places the order.
		AppDriver.click(R.id.tv_place_order);
		assertNotNull(AppDriver.follow("TravelInfoSupplementActivity", WAIT));
		AppDriver.type(R.id.company_travelitems_edittv, "北京客户项目验收");
		AppDriver.click(R.id.travelinfosupplementactivity_submitbutton);
		AppDriver.back();
		AppDriver.click(R.id.tv_place_order);
		assertTrue("not booked: " + AppDriver.texts(), AppDriver.waitForText("下单成功", 60000));
		// The success alert's positive button opens the order details.
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertNotNull(AppDriver.follow("TrainOrderDetailsActivity", WAIT));
		assertTrue(AppDriver.waitForText("已订座", WAIT));
		clickExactly("支付");
		assertNotNull(AppDriver.follow("PayActivity", WAIT));
		assertTrue("no pay ways: " + AppDriver.texts(), AppDriver.waitForText("第三方支付", WAIT));
	}

	/** Clicks the shown view whose whole text is text (or its nearest clickable parent). */
	static void clickExactly(String text) {
		View v = exactly(AppDriver.current().getWindow().getDecorView(), text);
		assertNotNull("no " + text + " on screen: " + AppDriver.texts(), v);
		// Climbs to the nearest clickable ancestor; when none is clickable, the climb stops at the
		// root view, which is clicked.
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	private static View exactly(View v, String text) {
		// A view that isn't VISIBLE hides its whole subtree. Text must match whole, so "支付" finds
		// the pay button and not "支付宝支付".
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = exactly(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The result page shows its failure panel (not paid) and goes back to the pay screen. */
	static void unpaidResult() {
		Activity result = AppDriver.follow("WXPayEntryActivity", WAIT);
		assertNotNull("no result page: " + AppDriver.texts(), result);
		assertTrue(AppDriver.waitForText("支付失败", WAIT));
		// Neither the success text nor the confirming text may show alongside the failure.
		assertTrue(!AppDriver.hasText("支付成功") && !AppDriver.hasText("支付结果确认中"));
		AppDriver.back();
		assertEquals("PayActivity", AppDriver.current().getClass().getSimpleName());
	}

	@Test
	public void payATrainOrderEachWay() {
		bookAndOpenPay();
		String pay = String.valueOf(AppDriver.texts());
		assertTrue(pay, pay.contains("¥570.5") && pay.contains("席位已锁定"));
		assertTrue(pay, pay.contains("支付宝支付") && pay.contains("微信支付") && pay.contains("银联支付")
				&& pay.contains("网页收银台") && pay.contains("储蓄卡支付") && pay.contains("信用卡支付"));

		clickExactly("支付宝支付");
		unpaidResult();

		clickExactly("微信支付");
		unpaidResult();

		clickExactly("银联支付");
		// UnionPay opens its plugin Activity, which has already finished with pay_result cancel;
		// back returns to the pay screen.
		Activity plugin = AppDriver.next(WAIT);
		assertEquals("com.unionpay.uppay.PayActivity", plugin.getClass().getName());
		assertTrue(plugin.isFinishing());
		assertEquals("cancel", shadowOf(plugin).getResultIntent().getStringExtra("pay_result"));
		AppDriver.back();

		clickExactly("网页收银台");
		Activity cashier = AppDriver.follow("PayWebViewActivity", WAIT);
		assertNotNull(cashier);
		// The web cashier gets the pay page address and post parameters that carry the order
		// amount.
		assertTrue(cashier.getIntent().getStringExtra("URL").endsWith("/inf/b2g/pay.shtml"));
		assertTrue(cashier.getIntent().getStringExtra("postparameter").contains("amount=570.5"));
		AppDriver.back();

		// With the paid flag set, WeChat leads to the result page's confirming state instead of
		// its failure panel.
		WXAPIFactory.setPaidForTest(true);
		clickExactly("微信支付");
		assertNotNull(AppDriver.follow("WXPayEntryActivity", WAIT));
		assertTrue(AppDriver.waitForText("支付结果确认中", WAIT));
		assertTrue(!AppDriver.hasText("支付失败"));
	}

	/**
	 * The rules of the pay screen: the company account ways check the account first (no balance, no credit left:
	 * refused on the phone); a bank card way asks for the card, and its number screen wants a bank before going on.
	 */
	@Test
	public void payWayRules() {
		bookAndOpenPay();
		// The company account ways are refused by a toast and leave the pay screen on top, so the
		// next way can be tapped.
		clickExactly("预存款支付");
		assertTrue(AppDriver.waitForText("本账户预存款过低,支付失败!", WAIT));
		clickExactly("企业授信支付");
		assertTrue(AppDriver.waitForText("欠款额度大于最大欠款额度,支付失败!", WAIT));

		clickExactly("储蓄卡支付");
		assertNotNull(AppDriver.follow("PayCardNumberActivity", WAIT));
		AppDriver.waitForText("席位已锁定", WAIT);
		AppDriver.type(R.id.pay_card_number_fragment_card, "6222020200112233445");
		// With no bank chosen, submitting the card number asks for a bank.
		AppDriver.click(R.id.pay_card_number_fragment_submit);
		assertTrue(AppDriver.waitForText("请选择银行", WAIT));
	}
}
