// Stand-in for the company travel (B2G) server: payment (queryPaySubject, pay, verifyCodeReceive, verifyCode; the
// account balance is getMemberAccount of MemberOps). It offers the pay ways the app knows (PayLogic.payListArr:
// Alipay 1006398, WeChat 10063902, UnionPay 1006321, the web cashier 10063981 by pdc; balance 1006305 and credit
// 1006306 by zffs) and the card banks, and answers unpaid: a third-party payment gets its ticket (nfy, formmsg) and
// the SDK stand-ins answer not paid; a bank card asks for the SMS code (ism "1"), a wrong code is refused and a right
// one answers that the bank took nothing; balance and credit answer not paid. Only a test's own
// setPaidForTest(true) makes the balance, credit and card payments go through.
package travelstub.ops;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import travelstub.Fail;
import travelstub.Ops;
import travelstub.Req;
import travelstub.TravelServer;

public class PayOps implements Ops, TravelServer.Handler {
	/** Third-party ways: {zfkm, zffs, kmmc, pdc}. */
	private static final String[][] ONLINE = { { "ZF01", "1006301", "支付宝支付", "1006398" },
			{ "ZF02", "1006301", "微信支付", "10063902" }, { "ZF03", "1006301", "银联支付", "1006321" },
			{ "ZF04", "1006301", "网页收银台", "10063981" } };
	/** Company account ways (public travel only): {zfkm, zffs, kmmc}. */
	private static final String[][] STORED = { { "YC01", "1006305", "预存款支付" }, { "YC02", "1006306", "企业授信支付" } };
	/** Card banks: {yhbh, yhmc, zfkm}, debit (yhklx 1007501) and credit (1007503). */
	private static final String[][] BANKS = { { "ICBC", "工商银行", "KJ01" }, { "CCB", "建设银行", "KJ02" },
			{ "CMB", "招商银行", "KJ03" } };
	private static final String CARD_MODE = "1006302";

	/** Payments waiting for their SMS code: pay order number -> the code sent. */
	static final Map<String, String> CODES = new LinkedHashMap<String, String>();
	private static int seq = 0;
	private static boolean paidForTest;

	/** For tests only (the app never calls it): true makes balance, credit and card payments go through. */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void register(TravelServer server) {
		for (String op : new String[] { "queryPaySubject", "pay", "verifyCodeReceive", "verifyCode" }) {
			server.on(op, this);
		}
	}

	public Object handle(Req req) {
		req.member();
		String s = req.service;
		if ("queryPaySubject".equals(s)) {
			return subjects();
		} else if ("pay".equals(s)) {
			return pay(req);
		} else if ("verifyCodeReceive".equals(s)) {
			String no = req.get("payOrderNo", "");
			if (!CODES.containsKey(no)) {
				throw new Fail("支付单" + no + "不存在");
			}
			CODES.put(no, String.valueOf(100000 + (no.hashCode() & 0x7fffffff) % 900000));
			return null;
		} else {
			String no = req.get("payOrderNo", "");
			String code = CODES.get(no);
			if (code == null) {
				throw new Fail("支付单" + no + "不存在");
			}
			String sent = req.get("verifyCode", "");
			if (code.length() == 0 || !code.equals(sent)) {
				throw new Fail("验证码错误");
			}
			if (!paidForTest) {
				throw new Fail("银行未扣款，支付未完成");
			}
			CODES.remove(no);
			return null;
		}
	}

	/** The code the stand-in "sent" last by SMS (what the phone shows a test). */
	public static String lastCode() {
		String last = null;
		for (String code : CODES.values()) {
			last = code;
		}
		return last;
	}

	private static Object subjects() {
		List<Map<String, Object>> onls = new ArrayList<Map<String, Object>>();
		for (String[] o : ONLINE) {
			Map<String, Object> m = way(o[0], o[1], o[2]);
			m.put("pdc", o[3]);
			m.put("pid", "2088000000000000");
			m.put("cat", "pay@csgs.example");
			if ("10063902".equals(o[3])) {
				m.put("prk", "TESTKEY");
			}
			onls.add(m);
		}
		List<Map<String, Object>> ycks = new ArrayList<Map<String, Object>>();
		for (String[] o : STORED) {
			ycks.add(way(o[0], o[1], o[2]));
		}
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("nodcds", banks("1007501", "储蓄卡"));
		res.put("nocrds", banks("1007503", "信用卡"));
		res.put("ycks", ycks);
		res.put("onls", onls);
		return res;
	}

	private static Map<String, Object> way(String zfkm, String zffs, String kmmc) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("zfkm", zfkm);
		m.put("zffs", zffs);
		m.put("kmmc", kmmc);
		return m;
	}

	private static List<Map<String, String>> banks(String yhklx, String kind) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		int i = 0;
		for (String[] b : BANKS) {
			Map<String, String> m = new LinkedHashMap<String, String>();
			m.put("yhbh", b[0]);
			m.put("yhmc", b[1]);
			m.put("zfkm", b[2]);
			m.put("zffs", CARD_MODE);
			m.put("kmmc", b[1] + kind);
			m.put("fsmc", "快捷支付");
			m.put("sxh", String.valueOf(++i));
			m.put("yhklx", yhklx);
			out.add(m);
		}
		return out;
	}

	/** payType "0" company account, "1" bank card, "2" third party. */
	private static Object pay(Req req) {
		List<Req> orders = req.list("orderInfos");
		if (orders.isEmpty()) {
			throw new Fail("没有要支付的订单");
		}
		double amount = 0;
		for (Req o : orders) {
			try {
				amount += Double.parseDouble(o.get("transAmt", ""));
			} catch (NumberFormatException e) {
				throw new Fail("订单" + o.get("orderNo", "") + "金额错误");
			}
		}
		if (amount <= 0) {
			throw new Fail("支付金额错误");
		}
		String type = req.get("payType", "");
		String mode = req.get("payMode", "");
		String no = "P" + System.currentTimeMillis() % 100000000 + (++seq);
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("nfy", no);
		if ("0".equals(type)) {
			if (!"1006305".equals(mode) && !"1006306".equals(mode)) {
				throw new Fail("支付方式错误");
			}
			if (!paidForTest) {
				throw new Fail("企业账户未扣款，支付未完成");
			}
			res.put("pst", "1");
		} else if ("1".equals(type)) {
			if (req.get("bankCode", "").length() == 0 || req.get("bankNo", "").length() == 0) {
				throw new Fail("请填写银行卡信息");
			}
			CODES.put(no, "");
			res.put("ism", "1");
			res.put("pst", "0");
		} else if ("2".equals(type)) {
			String subject = req.get("paySubject", "");
			if ("ZF04".equals(subject)) {
				res.put("formmsg", TravelServer.setting("NAMESPACE") + "/inf/b2g/pay.shtml?payOrderNo=" + no
						+ "&amount=" + amount);
			} else if ("ZF01".equals(subject) || "ZF02".equals(subject) || "ZF03".equals(subject)) {
				res.put("formmsg", "TN" + no);
			} else {
				throw new Fail("支付方式错误");
			}
			res.put("pst", "0");
		} else {
			throw new Fail("支付方式错误");
		}
		return res;
	}
}
