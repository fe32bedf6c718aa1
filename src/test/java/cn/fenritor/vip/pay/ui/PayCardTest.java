/*
 * Pays a booked train order by debit card through the app, starting from PayTest.bookAndOpenPay.
 * It enters the card number and a bank from the bank list, then the holder's fields, which ask for
 * an SMS code. The code is read from PayOps. A different code is refused, and the right one shows
 * that the bank took nothing, with the card edit screen still on top. The @After step stops
 * TravelServer.
 */
package cn.fenritor.vip.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;
import travelstub.ops.PayOps;

/**
 * Pay the booked train order by debit card: the card number and a bank chosen from the bank list, the holder's
 * fields, the SMS code asked for; a wrong code is refused, the right one answers that the bank took nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PayCardTest {
	@After
	public void stop() {
		TravelServer.stop();
	}

	@Test
	public void payByDebitCard() {
		PayTest.bookAndOpenPay();
		PayTest.clickExactly("储蓄卡支付");
		assertNotNull(AppDriver.follow("PayCardNumberActivity", PayTest.WAIT));
		AppDriver.waitForText("席位已锁定", PayTest.WAIT);
		AppDriver.type(R.id.pay_card_number_fragment_card, "6222020200112233445");
		AppDriver.click(R.id.pay_card_number_fragment_bank_layout);
		assertNotNull(AppDriver.follow("BankListActivity", PayTest.WAIT));
		AppDriver.clickItem("工商银行");
		// Picking a bank and going back must show the bank's name on the card number screen before
		// it will go on.
		AppDriver.back();
		assertTrue(AppDriver.texts().toString(), AppDriver.hasText("工商银行"));
		AppDriver.click(R.id.pay_card_number_fragment_submit);

		assertNotNull(AppDriver.follow("PayCardEditActivity", PayTest.WAIT));
		AppDriver.waitForText("6445", PayTest.WAIT);
		AppDriver.type(R.id.pay_cash_card_fragment_account_name, "张伟");
		AppDriver.type(R.id.pay_cash_card_fragment_card_number, "110101198001011234");
		AppDriver.type(R.id.pay_cash_card_fragment_phone_et, "13800138000");
		AppDriver.click(R.id.pay_cash_card_fragment_submit);
		assertTrue("no code asked: " + AppDriver.texts(), AppDriver.waitForText("短信发送成功", PayTest.WAIT));
		String code = PayOps.lastCode();
		assertNotNull(code);

		// A code that surely differs from the real one: "000000", or "111111" when the real code
		// is "000000".
		AppDriver.type(R.id.yzm_dialog_et, "000000".equals(code) ? "111111" : "000000");
		AppDriver.clickText("提  交");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("验证码错误", PayTest.WAIT));

		AppDriver.type(R.id.yzm_dialog_et, code);
		AppDriver.clickText("提  交");
		assertTrue(AppDriver.texts().toString(), AppDriver.waitForText("银行未扣款，支付未完成", PayTest.WAIT));
		assertEquals("PayCardEditActivity", AppDriver.current().getClass().getSimpleName());
	}
}
