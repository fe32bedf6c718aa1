// Stand-in for the company travel (B2G) server: travel approvals (approvalListBPM, approvalList, getApplyOrderDetail,
// getOrderApprovalRecords, approveOrder). The approver (Data.Member.approver) of a traveller sees in the pending list
// the stand-in's own travel applications (ost 7) and the orders the app sent for approval (CommonForms.sentForApproval,
// looked up in the flight, train and hotel orders); approving ("1") or refusing ("0", with an opinion) is kept for the
// run and moves the order from the pending list ("0") to the decided list ("1", each row saying 已通过 or 已拒绝), a
// refusal also to the refused list ("2").
package travelstub.ops;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import travelstub.Data;
import travelstub.Fail;
import travelstub.Ops;
import travelstub.Req;
import travelstub.TravelServer;

public class ApproveOps implements Ops, TravelServer.Handler {
	/** Kinds of order (ost of the list): 1 flight, 2 train, 3 hotel, 7 travel application. */
	private static final String FLIGHT = "1", TRAIN = "2", HOTEL = "3", APPLICATION = "7";

	/** A travel application of the stand-in's own: one trip (traffic legs and hotel stays). */
	static class Application {
		String no, memberId, from, to, start, end, purpose, submitted;
		/** Legs: {tftp (1 flight, 2 train), from, to, date, arrive, number, class, price}. */
		List<String[]> legs = new ArrayList<String[]>();
		/** Stays: {city, hotel, in, out, room, price, remark}. */
		List<String[]> stays = new ArrayList<String[]>();
	}

	/** A decision: "1" approved, "0" refused; who, when, the opinion. */
	static class Decision {
		String status, approverId, time, opinion;
	}

	static final List<Application> APPLICATIONS = new ArrayList<Application>();
	/** Decisions by order number. */
	static final Map<String, Decision> DECISIONS = new LinkedHashMap<String, Decision>();

	static {
		Application a = application("SQ" + day(0).replace("-", "") + "0001", "M1001", "武汉", "北京", 3, 5,
				"北京客户项目验收");
		a.legs.add(new String[] { "1", "武汉", "北京", day(3) + " 07:30", day(3) + " 09:40", "CA8202", "经济舱", "1180" });
		a.legs.add(new String[] { "2", "北京西", "武汉", day(5) + " 16:00", day(5) + " 20:30", "G520", "二等座", "565.5" });
		a.stays.add(new String[] { "北京", "云居连锁北京西站店", day(3), day(5), "标准间", "760", "无烟房" });
		a = application("SQ" + day(0).replace("-", "") + "0002", "M1003", "武汉", "上海", 2, 4, "上海年度供应商大会");
		a.legs.add(new String[] { "2", "武汉", "上海虹桥", day(2) + " 07:45", day(2) + " 13:20", "D3006", "二等座", "381.8" });
		a.stays.add(new String[] { "上海", "锦悦上海虹桥酒店", day(2), day(4), "大床房", "1100", "" });
		a = application("SQ" + day(-3).replace("-", "") + "0003", "M1001", "武汉", "广州", -10, -8, "广州展会布展");
		a.legs.add(new String[] { "1", "武汉", "广州", day(-10) + " 10:05", day(-10) + " 12:20", "MU2501", "经济舱", "680" });
		Decision d = new Decision();
		d.status = "1";
		d.approverId = "M1002";
		d.time = day(-11) + " 15:30:00";
		d.opinion = "同意";
		DECISIONS.put(a.no, d);
	}

	public void register(TravelServer server) {
		for (String op : new String[] { "approvalListBPM", "approvalList", "getApplyOrderDetail",
				"getOrderApprovalRecords", "approveOrder" }) {
			server.on(op, this);
		}
	}

	public Object handle(Req req) {
		String s = req.service;
		if ("approvalListBPM".equals(s) || "approvalList".equals(s)) {
			return list(req);
		} else if ("getApplyOrderDetail".equals(s)) {
			return detail(req);
		} else if ("getOrderApprovalRecords".equals(s)) {
			return records(req);
		} else {
			return approve(req);
		}
	}

	/** approvalStatu "0" pending, "1" decided (approved or refused), "2" refused; cxygxm filters by traveller's name. */
	private Object list(Req req) {
		Data.Member me = req.member();
		String status = req.get("approvalStatu", "0");
		if (!"0".equals(status) && !"1".equals(status) && !"2".equals(status)) {
			throw new Fail("审批状态错误");
		}
		String name = req.get("cxygxm", req.get("cxygName", ""));
		List<Object> all = new ArrayList<Object>();
		for (String[] o : orders()) {
			Data.Member traveller = Data.memberById(o[2]);
			if (traveller == null || !me.memberId.equals(traveller.approver)) {
				continue;
			}
			Decision d = DECISIONS.get(o[0]);
			boolean listed = "0".equals(status) ? d == null
					: "1".equals(status) ? d != null : d != null && "0".equals(d.status);
			if (!listed || !traveller.empName.contains(name)) {
				continue;
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			row.put("ord", o[0]);
			row.put("ost", o[1]);
			row.put("osn", d == null ? "待审批" : "1".equals(d.status) ? "已通过" : "已拒绝");
			row.put("tit", o[3]);
			row.put("dsb", o[4]);
			row.put("ade", d == null ? "" : d.opinion);
			row.put("ast", d == null ? null : d.status);
			all.add(row);
		}
		int start = Math.max(0, req.getInt("start", 0));
		int count = Math.max(1, req.getInt("count", 20));
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("ods", all.subList(Math.min(start, all.size()), Math.min(start + count, all.size())));
		return res;
	}

	private Object detail(Req req) {
		req.member();
		Application a = application(req.get("approvalNo", ""));
		Data.Member m = Data.memberById(a.memberId);
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("odn", a.no);
		res.put("ste", a.start);
		res.put("ete", a.end);
		res.put("apun", m.empName);
		res.put("apdptn", m.deptName);
		res.put("ctnm", a.to);
		res.put("objn", m.empName);
		res.put("trn", a.purpose);
		res.put("trs", a.from + "—" + a.to);
		res.put("sctm", a.submitted);
		double total = 0;
		List<Map<String, Object>> traffics = new ArrayList<Map<String, Object>>();
		for (String[] l : a.legs) {
			Map<String, Object> t = new LinkedHashMap<String, Object>();
			t.put("tftp", l[0]);
			t.put("dpctnm", l[1]);
			t.put("arctnm", l[2]);
			t.put("dpdt", l[3]);
			t.put("artm", l[4]);
			t.put("ftno", l[5]);
			t.put("cab", l[6]);
			t.put("trcst", Double.parseDouble(l[7]));
			t.put("tvnm", m.empName);
			traffics.add(t);
			total += Double.parseDouble(l[7]);
		}
		List<Map<String, Object>> hts = new ArrayList<Map<String, Object>>();
		for (String[] h : a.stays) {
			Map<String, Object> t = new LinkedHashMap<String, Object>();
			t.put("htctnm", h[0]);
			t.put("htnm", h[1]);
			t.put("ntdt", h[2]);
			t.put("lvdt", h[3]);
			t.put("rmnm", h[4]);
			t.put("htfe", h[5]);
			t.put("rmk", h[6]);
			hts.add(t);
			total += Double.parseDouble(h[5]);
		}
		res.put("traffics", traffics);
		res.put("hts", hts);
		res.put("tct", String.valueOf(total));
		return res;
	}

	/** The approval flow of an order: the approver's step, decided or still waiting. */
	private Object records(Req req) {
		req.member();
		String no = req.get("orderNo", "");
		String[] o = order(no);
		Data.Member traveller = Data.memberById(o[2]);
		Data.Member approver = traveller.approver == null ? null : Data.memberById(traveller.approver);
		List<Map<String, String>> alt = new ArrayList<Map<String, String>>();
		if (approver != null) {
			Decision d = DECISIONS.get(no);
			Map<String, String> r = new LinkedHashMap<String, String>();
			r.put("apl", "一级审批");
			r.put("ena", approver.empName);
			r.put("eno", approver.empNo);
			r.put("end", approver.deptName);
			r.put("aps", d == null ? "" : d.status);
			r.put("apt", d == null ? "" : d.time);
			r.put("apn", d == null ? "" : d.opinion);
			alt.add(r);
		}
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("alt", alt);
		return res;
	}

	/** aprvStatus "1" approves, "0" refuses (an opinion is needed); only the traveller's approver, only once. */
	private Object approve(Req req) {
		Data.Member me = req.member();
		String no = req.get("orderNo", "");
		String[] o = order(no);
		Data.Member traveller = Data.memberById(o[2]);
		if (traveller == null || !me.memberId.equals(traveller.approver)) {
			throw new Fail("您不是该订单的审批人");
		}
		if (DECISIONS.containsKey(no)) {
			throw new Fail("该订单已审批");
		}
		String status = req.get("aprvStatus", "");
		String opinion = req.get("aprvContent", "");
		if (!"1".equals(status) && !"0".equals(status)) {
			throw new Fail("审批状态错误");
		}
		if ("0".equals(status) && opinion.length() == 0) {
			throw new Fail("请输入审批意见");
		}
		Decision d = new Decision();
		d.status = status;
		d.approverId = me.memberId;
		d.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		d.opinion = opinion.length() == 0 ? "同意" : opinion;
		DECISIONS.put(no, d);
		return null;
	}

	/** Every order an approver may see: {number, ost, traveller's memberId, title, description}. */
	private static List<String[]> orders() {
		List<String[]> out = new ArrayList<String[]>();
		for (Application a : APPLICATIONS) {
			Data.Member m = Data.memberById(a.memberId);
			out.add(new String[] { a.no, APPLICATION, a.memberId,
					m.empName + " 出差申请 " + a.from + "—" + a.to + " " + a.start + "至" + a.end, a.purpose });
		}
		for (String no : CommonForms.sentForApproval.keySet()) {
			String[] o = sent(no);
			if (o != null) {
				out.add(o);
			}
		}
		return out;
	}

	/** An order the app sent for approval, from the module that keeps it; null when none keeps it. */
	private static String[] sent(String no) {
		for (FlightOps.Order f : FlightOps.orders) {
			if (no.equals(f.orderNo)) {
				Data.Member m = Data.memberById(f.memberId);
				return new String[] { no, FLIGHT, f.memberId, m.empName + " 机票订单 " + f.createTime,
						"订单金额" + f.total };
			}
		}
		for (TrainOps.Order t : TrainOps.ORDERS) {
			if (no.equals(t.ord)) {
				Data.Member m = Data.memberById(t.memberId);
				return new String[] { no, TRAIN, t.memberId,
						m.empName + " 火车票订单 " + t.line.tno + " " + t.date, "订单金额" + (t.price + t.fee) };
			}
		}
		for (HotelOps.Order h : HotelOps.ORDERS) {
			if (no.equals(h.no)) {
				Data.Member m = Data.memberById(h.memberId);
				return new String[] { no, HOTEL, h.memberId,
						m.empName + " 酒店订单 " + h.hotel.name + " " + h.checkIn, "订单金额" + h.total };
			}
		}
		return null;
	}

	private static String[] order(String no) {
		for (String[] o : orders()) {
			if (o[0].equals(no)) {
				return o;
			}
		}
		throw new Fail("订单" + no + "不存在");
	}

	private static Application application(String no) {
		for (Application a : APPLICATIONS) {
			if (a.no.equals(no)) {
				return a;
			}
		}
		throw new Fail("审批单" + no + "不存在");
	}

	private static Application application(String no, String memberId, String from, String to, int start, int end,
			String purpose) {
		Application a = new Application();
		a.no = no;
		a.memberId = memberId;
		a.from = from;
		a.to = to;
		a.start = day(start);
		a.end = day(end);
		a.purpose = purpose;
		a.submitted = day(Math.min(0, start - 1)) + " 09:00:00";
		APPLICATIONS.add(a);
		return a;
	}

	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}
}
