// Stand-in for the company travel (B2G) server: train operations (trains between stations with seats, prices and
// the traveller's standard, their stops, insurance, 12306 accounts, booking, the orders, cancels, refunds and the
// changes made through the hotline).
package travelstub.ops;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import travelstub.Data;
import travelstub.Fail;
import travelstub.Ops;
import travelstub.Req;
import travelstub.TravelServer;

public class TrainOps implements Ops, TravelServer.Handler {
	/** Seat classes: code, name, rank (the standard allows up to a rank), price per km. */
	private static final String[][] SEATS = { { "9", "商务座", "4", "1.45" }, { "M", "一等座", "3", "0.74" },
			{ "O", "二等座", "2", "0.46" }, { "4", "软卧", "3", "0.3" }, { "3", "硬卧", "2", "0.18" },
			{ "1", "硬座", "1", "0.1" } };
	/** Service fee per passenger, and the price of one copy of the passenger insurance. */
	private static final String FEE = "5", INSURANCE = "20";
	/** Order states (code, text) of the order list, and the two this server adds. */
	private static final String RESERVED = "1", ISSUED = "2", CANCELLED = "3", REFUNDED = "4", CHANGED = "5";
	private static final Map<String, String> STATES = new HashMap<String, String>();
	private static final Map<String, String> REFUND_STATES = new HashMap<String, String>();
	private static final Map<String, String> CHANGE_STATES = new HashMap<String, String>();

	/** A train: its stops {station, arrive, leave, day, km} and its places per seat class and day. */
	static class Line {
		String trc, tno, ttp, cbn = "Y", msg;
		List<String[]> stops = new ArrayList<String[]>();
		Map<String, Integer> places = new LinkedHashMap<String, Integer>();

		Line seat(String scd, int n) {
			places.put(scd, n);
			return this;
		}

		int stop(String city, boolean boarding) {
			for (int i = 0; i < stops.size(); i++) {
				String[] s = stops.get(i);
				if (Data.station(s[0]).tsf.equals(city) && (boarding ? s[2] != null : s[1] != null)) {
					return i;
				}
			}
			return -1;
		}

		int km(int from, int to) {
			return Integer.parseInt(stops.get(to)[4]) - Integer.parseInt(stops.get(from)[4]);
		}

		/** Minutes from the start day's midnight at stop i (arriving or leaving). */
		int minutes(int i, boolean leave) {
			String[] s = stops.get(i);
			String[] hm = (leave ? s[2] : s[1]).split(":");
			return Integer.parseInt(s[3]) * 1440 + Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
		}
	}

	/** One order (and its passengers) of a member. */
	static class Order {
		String ord, ono, memberId, compId, booked, date, state, cllx, lxr, lxj, mail, tdn, ccn, pjm, trr, vln, vlt;
		String insurance;
		Line line;
		int from, to;
		List<Map<String, String>> tickets = new ArrayList<Map<String, String>>();
		double price, fee, bx;
	}

	/** A refund of an order's tickets. */
	static class Refund {
		String rid, state, applied;
		Order order;
		List<Map<String, String>> tickets = new ArrayList<Map<String, String>>();
		double amount, charge;
	}

	/** A change of an order to another train, made through the hotline. */
	static class Change {
		String eid, state, applied;
		Order order;
		Line line;
		int from, to;
		double price, charge;
	}

	static final List<Line> LINES = new ArrayList<Line>();
	static final List<Order> ORDERS = new ArrayList<Order>();
	static final List<Refund> REFUNDS = new ArrayList<Refund>();
	static final List<Change> CHANGES = new ArrayList<Change>();
	/** Places sold per train, day and seat class. */
	static final Map<String, Integer> SOLD = new HashMap<String, Integer>();
	/** 12306 accounts by identity number: {user, password}, kept from the bookings. */
	static final Map<String, String[]> ACCOUNTS = new HashMap<String, String[]>();
	private static int seq = 1000;

	static {
		STATES.put("1A", "等待订座");
		STATES.put(RESERVED, "已订座");
		STATES.put("2A", "等待出票");
		STATES.put(ISSUED, "已出票");
		STATES.put(CANCELLED, "已取消");
		STATES.put(REFUNDED, "已退票");
		STATES.put(CHANGED, "已改签");
		REFUND_STATES.put("0", "申请中");
		REFUND_STATES.put("1", "已确认未退款");
		REFUND_STATES.put("2", "已完成");
		REFUND_STATES.put("3", "已取消");
		CHANGE_STATES.put("0", "已申请");
		CHANGE_STATES.put("1A", "等待确认");
		CHANGE_STATES.put("1B", "已确认待支付");
		CHANGE_STATES.put("1", "已确认");
		CHANGE_STATES.put("3", "已完成");
		CHANGE_STATES.put("4", "已取消");

		line("G80", "6i000G8000", "G", "IZQ,,07:00,0,0", "WHN,10:58,11:02,0,1069", "BXP,15:05,,0,2298").seat("9", 5)
				.seat("M", 150).seat("O", 300);
		line("G518", "5l000G5180", "G", "WHN,,08:00,0,0", "BXP,12:28,,0,1229").seat("9", 0).seat("M", 12).seat("O", 300);
		line("G520", "5l000G5200", "G", "WHN,,16:00,0,0", "BXP,20:30,,0,1229").seat("M", 60).seat("O", 200);
		LINES.get(LINES.size() - 1).cbn = "N";
		LINES.get(LINES.size() - 1).msg = "该车次暂停发售";
		line("Z38", "3e000Z3800", "Z", "WHN,,21:10,0,0", "BXP,07:05,,1,1229").seat("3", 8).seat("4", 0).seat("1", 120);
		line("K1364", "7600K13640", "K", "CDW,,09:00,0,0", "WHN,05:55,06:15,1,1300", "BJP,20:10,,1,2530")
				.seat("3", 40).seat("4", 6).seat("1", 200);
		line("D3006", "5l000D3006", "D", "WHN,,07:45,0,0", "AOH,13:20,,0,830").seat("M", 30).seat("O", 240);
		line("G1", "24000000G1", "G", "BJP,,09:00,0,0", "SHH,13:48,,0,1318").seat("9", 20).seat("M", 100).seat("O", 400);
		line("G1012", "6c000G1012", "G", "SZQ,,08:20,0,0", "IZQ,08:50,08:54,0,102", "WHN,13:05,,0,1171").seat("M", 50)
				.seat("O", 300);

		// One earlier booking of zhangwei that the hotline changed from G518 to G80.
		Data.Member m = Data.memberById("M1001");
		Order o = new Order();
		o.ord = "T" + today().replace("-", "") + "0001";
		o.memberId = m.memberId;
		o.compId = m.compId;
		o.booked = day(-2) + " 10:20:00";
		o.date = day(7);
		o.state = CHANGED;
		o.cllx = "1";
		o.lxr = m.empName;
		o.lxj = m.mobile;
		o.line = line("G518");
		o.from = 0;
		o.to = 1;
		o.ono = "E590000001";
		o.tickets.add(ticket(m.empName, "1", m.cardId, "1", "O", o.line, 0, 1, false));
		o.price = Double.parseDouble(price(o.line, 0, 1, "O"));
		o.fee = Double.parseDouble(FEE);
		ORDERS.add(o);
		Change c = new Change();
		c.eid = "G" + o.ord.substring(1);
		c.state = "3";
		c.applied = day(-1) + " 09:00:00";
		c.order = o;
		c.line = line("G80");
		c.from = 1;
		c.to = 2;
		c.price = Double.parseDouble(price(c.line, 1, 2, "O"));
		c.charge = 0;
		CHANGES.add(c);
	}

	public void register(TravelServer server) {
		String[] ops = { "trainQuery", "getPassStation", "matchTrainBx", "againStanderdTrainTicket", "getTrainAccount",
				"trainOrder", "searchTrainOrderDetail", "searchTrainOrder", "trainCancel", "trainRetrunTicket",
				"searchTrainReturnTicket", "searchTrainReturnTicketDetail", "searchTrainOrderGq", "searchTrainGqDetail" };
		for (String op : ops) {
			server.on(op, this);
		}
	}

	public Object handle(Req req) {
		String s = req.service;
		synchronized (TrainOps.class) {
			if ("trainQuery".equals(s)) {
				return query(req);
			} else if ("getPassStation".equals(s)) {
				return stops(req);
			} else if ("matchTrainBx".equals(s)) {
				return insurance(req);
			} else if ("againStanderdTrainTicket".equals(s)) {
				return standard(req);
			} else if ("getTrainAccount".equals(s)) {
				return accounts(req);
			} else if ("trainOrder".equals(s)) {
				return book(req);
			} else if ("searchTrainOrderDetail".equals(s)) {
				return detail(order(req, req.get("orderNo", "")));
			} else if ("searchTrainOrder".equals(s)) {
				return orders(req);
			} else if ("trainCancel".equals(s)) {
				return cancel(req);
			} else if ("trainRetrunTicket".equals(s)) {
				return refund(req);
			} else if ("searchTrainReturnTicket".equals(s)) {
				return refunds(req);
			} else if ("searchTrainReturnTicketDetail".equals(s)) {
				return refundDetail(req);
			} else if ("searchTrainOrderGq".equals(s)) {
				return changes(req);
			} else {
				return changeDetail(req);
			}
		}
	}

	// ---- search ----

	private Object query(Req req) {
		Data.Member m = req.member();
		Data.Station from = station(req.get("fromStation", ""), "出发站");
		Data.Station to = station(req.get("toStation", ""), "到达站");
		if (from.tsf.equals(to.tsf)) {
			throw new Fail("出发地和目的地不能相同");
		}
		String date = req.get("trainDate", "");
		int ahead = days(today(), date("出发日期", date));
		if (ahead < 0) {
			throw new Fail("出发日期不能早于今天");
		}
		int presale = 60;
		String[] p = m.company().loginParas.get("1001");
		if (p != null && p[1] != null && p[1].length() > 0) {
			presale = Integer.parseInt(p[1]);
		}
		int allowed = "1".equals(req.get("cllx")) ? allowedRank(m, req.get("travelPersonId", "")) : 0;
		List<Map<String, Object>> tds = new ArrayList<Map<String, Object>>();
		for (Line line : LINES) {
			int i = line.stop(from.tsf, true);
			int j = line.stop(to.tsf, false);
			if (i >= 0 && j > i) {
				tds.add(train(line, i, j, date, allowed));
			}
		}
		Collections.sort(tds, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return ((String) a.get("stt")).compareTo((String) b.get("stt"));
			}
		});
		int start = Math.max(0, req.getInt("start", 0));
		int count = req.getInt("count", 20);
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("tds", tds.subList(Math.min(start, tds.size()), Math.min(start + count, tds.size())));
		if (ahead < presale) {
			res.put("iss", "0");
		} else {
			res.put("iss", "1");
			res.put("san", "该日期的车票尚未开售，只能预订" + presale + "天内的车票");
		}
		return res;
	}

	private Map<String, Object> train(Line line, int i, int j, String date, int allowed) {
		Map<String, Object> t = new LinkedHashMap<String, Object>();
		t.put("trc", line.trc);
		t.put("tno", line.tno);
		t.put("ttp", line.ttp);
		t.put("fsn", Data.station(line.stops.get(i)[0]).tnm);
		t.put("fsc", line.stops.get(i)[0]);
		t.put("tsn", Data.station(line.stops.get(j)[0]).tnm);
		t.put("tsc", line.stops.get(j)[0]);
		t.put("ssn", Data.station(line.stops.get(0)[0]).tnm);
		t.put("esn", Data.station(line.stops.get(line.stops.size() - 1)[0]).tnm);
		t.put("tsd", date);
		t.put("stt", line.stops.get(i)[2]);
		t.put("art", line.stops.get(j)[1]);
		t.put("ard", String.valueOf(Integer.parseInt(line.stops.get(j)[3]) - Integer.parseInt(line.stops.get(i)[3])));
		t.put("rtm", String.valueOf(line.minutes(j, false) - line.minutes(i, true)));
		t.put("cbn", line.cbn);
		if (line.msg != null) {
			t.put("msg", line.msg);
		}
		List<Map<String, Object>> stps = new ArrayList<Map<String, Object>>();
		double lowest = Double.MAX_VALUE;
		for (String scd : line.places.keySet()) {
			Map<String, Object> st = new LinkedHashMap<String, Object>();
			st.put("scd", scd);
			st.put("snm", seat(scd)[1]);
			int left = left(line, date, scd);
			st.put("snu", left == 0 ? "无" : left >= 100 ? "有" : String.valueOf(left));
			String spr = price(line, i, j, scd);
			st.put("spr", spr);
			lowest = Math.min(lowest, Double.parseDouble(spr));
			if (allowed > 0 && Integer.parseInt(seat(scd)[2]) > allowed) {
				st.put("fss", violation(allowed));
			}
			stps.add(st);
		}
		t.put("tspr", String.valueOf(lowest));
		t.put("stps", stps);
		return t;
	}

	private Object stops(Req req) {
		Line line = line(req.get("trainCode", ""));
		String from = req.get("fromStationCode", ""), to = req.get("toStationCode", "");
		int i = -1, j = -1;
		for (int k = 0; k < line.stops.size(); k++) {
			if (line.stops.get(k)[0].equals(from)) {
				i = k;
			}
			if (line.stops.get(k)[0].equals(to)) {
				j = k;
			}
		}
		if (i < 0 || j <= i) {
			throw new Fail("车次" + line.trc + "不经过所选车站");
		}
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int k = 0; k < line.stops.size(); k++) {
			String[] s = line.stops.get(k);
			Map<String, String> st = new LinkedHashMap<String, String>();
			st.put("stn", Data.station(s[0]).tnm);
			st.put("atm", s[1] == null ? "----" : s[1]);
			st.put("stm", s[2] == null ? "----" : s[2]);
			st.put("spt", s[1] == null || s[2] == null ? "----" : (line.minutes(k, true) - line.minutes(k, false)) + "分钟");
			st.put("ioh", String.valueOf(k >= i && k <= j));
			list.add(st);
		}
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("passStations", list);
		return res;
	}

	private Object insurance(Req req) {
		Data.Member m = req.member();
		double price;
		try {
			price = Double.parseDouble(req.get("ticketPrice", ""));
		} catch (NumberFormatException e) {
			throw new Fail("票价错误");
		}
		if (price <= 0) {
			throw new Fail("票价错误");
		}
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		String[] bx = m.company().paras.get("1022");
		if (bx != null && "1".equals(bx[1])) {
			res.put("itp", "TB01");
			res.put("inm", "铁路乘客意外伤害保险");
			res.put("ipr", INSURANCE);
			res.put("iif", "保障乘车当日的意外伤害，每份保额30万元。");
			res.put("iqt", "1");
			res.put("inu", "1");
		}
		res.put("svpr", FEE);
		return res;
	}

	private Object standard(Req req) {
		Data.Member m = req.member();
		Line line = line(req.get("trainCode", ""));
		String scd = req.get("seatCode", "");
		if (!line.places.containsKey(scd)) {
			throw new Fail("车次" + line.trc + "没有该坐席");
		}
		int allowed = allowedRank(m, req.get("travelpersonId", ""));
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("fss", allowed > 0 && Integer.parseInt(seat(scd)[2]) > allowed ? violation(allowed)
				: new ArrayList<Object>());
		return res;
	}

	private Object accounts(Req req) {
		req.member();
		List<Map<String, String>> pgs = new ArrayList<Map<String, String>>();
		for (Req p : req.list("passengers")) {
			String[] a = ACCOUNTS.get(p.get("passportId", ""));
			if (a != null) {
				Map<String, String> pg = new LinkedHashMap<String, String>();
				pg.put("no", p.get("no", ""));
				pg.put("unm", a[0]);
				pg.put("pwd", a[1]);
				pgs.add(pg);
			}
		}
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("pgs", pgs);
		return res;
	}

	// ---- booking and orders ----

	private Object book(Req req) {
		Data.Member m = req.member();
		Line line = line(req.get("checi", ""));
		String date = req.get("trainDate", "");
		if (days(today(), date("出发日期", date)) < 0) {
			throw new Fail("出发日期不能早于今天");
		}
		if ("N".equals(line.cbn)) {
			throw new Fail(line.msg);
		}
		int i = -1, j = -1;
		for (int k = 0; k < line.stops.size(); k++) {
			if (line.stops.get(k)[0].equals(req.get("fromStationCode", "")) && line.stops.get(k)[2] != null) {
				i = k;
			}
			if (line.stops.get(k)[0].equals(req.get("toStationCode", "")) && line.stops.get(k)[1] != null) {
				j = k;
			}
		}
		if (i < 0 || j <= i) {
			throw new Fail("车次" + line.trc + "不经过所选车站");
		}
		List<Req> ps = req.list("passengers");
		if (ps.isEmpty()) {
			throw new Fail("乘车人不能为空");
		}
		if (ps.size() > 5) {
			throw new Fail("每个订单最多5位乘车人");
		}
		if (req.get("contactsTel", "").length() == 0) {
			throw new Fail("联系电话不能为空");
		}
		String scd = ps.get(0).get("seatCode", "");
		if (!line.places.containsKey(scd)) {
			throw new Fail("车次" + line.trc + "没有该坐席");
		}
		if (left(line, date, scd) < ps.size()) {
			throw new Fail(line.trc + "次" + seat(scd)[1] + "余票不足");
		}
		boolean adult = false;
		for (Req p : ps) {
			if (p.get("passengerName", "").length() == 0 || p.get("identificationNum", "").length() == 0) {
				throw new Fail("乘车人姓名和证件号码不能为空");
			}
			adult |= !"2".equals(p.get("ticketType", "1"));
		}
		if (!adult) {
			throw new Fail("儿童不能单独购票");
		}
		Order o = new Order();
		o.ord = "T" + today().replace("-", "") + (++seq);
		o.memberId = m.memberId;
		o.compId = m.compId;
		o.booked = now();
		o.date = date;
		o.line = line;
		o.from = i;
		o.to = j;
		o.cllx = req.get("cllx", "1");
		o.lxr = req.get("contacts", m.empName);
		o.lxj = req.get("contactsTel", "");
		o.mail = req.get("lxrMail", "");
		o.tdn = req.get("travelOrderNo", "");
		o.ccn = req.get("costCenter", "");
		o.pjm = req.get("xmdh", "");
		o.trr = req.get("clsx", "");
		o.vln = req.get("violationItem", "");
		o.vlt = req.get("violationReason", "");
		o.insurance = req.get("insuranceCode", "");
		boolean issue = "0".equals(m.company().payOnline);
		for (Req p : ps) {
			boolean child = "2".equals(p.get("ticketType", "1"));
			Map<String, String> t = ticket(p.get("passengerName", ""), p.get("identificationType", ""),
					p.get("identificationNum", ""), p.get("ticketType", "1"), scd, line, i, j, child);
			o.tickets.add(t);
			o.price += Double.parseDouble(t.get("price"));
			o.fee += Double.parseDouble(FEE);
			if (o.insurance.length() > 0) {
				o.bx += Double.parseDouble(INSURANCE);
			}
			if (p.get("username", "").length() > 0) {
				ACCOUNTS.put(p.get("identificationNum", ""), new String[] { p.get("username", ""), p.get("password", "") });
			}
		}
		sell(line, date, scd, ps.size());
		o.state = issue ? ISSUED : RESERVED;
		if (issue) {
			o.ono = "E" + (590000000 + seq);
		}
		ORDERS.add(o);
		Map<String, String> od = new LinkedHashMap<String, String>();
		od.put("ord", o.ord);
		List<Map<String, String>> ods = new ArrayList<Map<String, String>>();
		ods.add(od);
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("ods", ods);
		return res;
	}

	private Map<String, Object> detail(Order o) {
		Line line = o.line;
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("ord", o.ord);
		if (o.ono != null) {
			d.put("ono", o.ono);
		}
		d.put("cch", line.trc);
		d.put("ddt", o.date);
		d.put("dnm", Data.station(line.stops.get(o.from)[0]).tnm);
		d.put("anm", Data.station(line.stops.get(o.to)[0]).tnm);
		d.put("dtm", line.stops.get(o.from)[2]);
		d.put("atm", line.stops.get(o.to)[1]);
		d.put("rtm", String.valueOf(line.minutes(o.to, false) - line.minutes(o.from, true)));
		d.put("ddtm", STATES.get(o.state));
		d.put("apc", "0");
		d.put("aps", "无需审批");
		d.put("bnp", o.cllx);
		if (RESERVED.equals(o.state)) {
			d.put("frn", "占座成功，请在30分钟内完成支付，逾期座位将被取消");
		} else if (ISSUED.equals(o.state)) {
			d.put("frn", "出票成功，取票单号" + o.ono);
		}
		d.put("pj", money(o.price));
		d.put("fee", money(o.fee));
		d.put("bxj", money(o.bx));
		d.put("ttp", money(o.price + o.fee + o.bx));
		d.put("lxr", o.lxr);
		d.put("lxj", o.lxj);
		d.put("tdn", o.tdn);
		d.put("ccn", o.ccn);
		d.put("ccm", CommonForms.name(o.compId, o.ccn));
		d.put("pjm", CommonForms.name(o.compId, o.pjm));
		d.put("trr", o.trr);
		d.put("vln", o.vln);
		d.put("vlt", o.vlt);
		d.put("sfw", o.vln != null && o.vln.length() > 0 ? "1" : "0");
		d.put("crf", ISSUED.equals(o.state) ? "0" : "1");
		d.put("ced", ISSUED.equals(o.state) ? "0" : "1");
		d.put("cce", RESERVED.equals(o.state) ? "0" : "1");
		d.put("cpy", RESERVED.equals(o.state) ? "0" : "1");
		d.put("csa", "1");
		List<Map<String, String>> tox = new ArrayList<Map<String, String>>();
		for (Map<String, String> t : o.tickets) {
			Map<String, String> x = new LinkedHashMap<String, String>(t);
			x.remove("price");
			x.remove("scd");
			tox.add(x);
		}
		d.put("tox", tox);
		return d;
	}

	private Object orders(Req req) {
		Data.Member m = req.member();
		String state = req.get("orderStatus", ""), cllx = req.get("cllx", ""), name = req.get("contacts", "");
		List<Map<String, String>> tods = new ArrayList<Map<String, String>>();
		for (Order o : mine(m, req.get("queryRange", "1"))) {
			if ((state.length() == 0 || state.equals(o.state)) && (cllx.length() == 0 || cllx.equals(o.cllx))
					&& inDates(req, o.booked) && (name.length() == 0 || names(o.tickets).contains(name)
							|| o.lxr.contains(name))) {
				Map<String, String> t = new LinkedHashMap<String, String>();
				t.put("ord", o.ord);
				t.put("cch", o.line.trc);
				t.put("czr", names(o.tickets));
				t.put("sfm", Data.station(o.line.stops.get(o.from)[0]).tnm);
				t.put("ddm", Data.station(o.line.stops.get(o.to)[0]).tnm);
				t.put("sfr", o.date);
				t.put("sfs", o.date + " " + o.line.stops.get(o.from)[2] + ":00");
				t.put("pj", money(o.price + o.fee + o.bx));
				t.put("dzt", STATES.get(o.state));
				tods.add(t);
			}
		}
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("tods", page(req, tods));
		return res;
	}

	private Object cancel(Req req) {
		Order o = order(req, req.get("orderNo", ""));
		if (!RESERVED.equals(o.state)) {
			throw new Fail("订单" + STATES.get(o.state) + "，不能取消");
		}
		o.state = CANCELLED;
		sell(o.line, o.date, o.tickets.get(0).get("scd"), -o.tickets.size());
		return null;
	}

	private Object refund(Req req) {
		Order o = order(req, req.get("orderId", ""));
		if (!ISSUED.equals(o.state)) {
			throw new Fail("订单" + STATES.get(o.state) + "，不能退票");
		}
		List<String> nos = new ArrayList<String>();
		for (String no : req.get("ticketNo", "").split(",")) {
			if (no.trim().length() > 0) {
				nos.add(no.trim());
			}
		}
		if (nos.isEmpty()) {
			throw new Fail("请选择要退的车票");
		}
		Refund r = new Refund();
		r.rid = "R" + o.ord.substring(1) + (REFUNDS.size() + 1);
		r.state = "0";
		r.applied = now();
		r.order = o;
		// 12306: 15 days or more before the train leaves no charge, 48 hours 5%, 24 hours 10%, then 20%.
		int ahead = days(today(), date("出发日期", o.date));
		double rate = ahead >= 15 ? 0 : ahead >= 2 ? 0.05 : ahead >= 1 ? 0.1 : 0.2;
		for (String no : nos) {
			Map<String, String> t = null;
			for (Map<String, String> x : o.tickets) {
				if (no.equals(x.get("tno"))) {
					t = x;
				}
			}
			if (t == null) {
				throw new Fail("车票" + no + "不属于订单" + o.ord);
			}
			r.tickets.add(t);
			double price = Double.parseDouble(t.get("price"));
			double charge = Math.round(price * rate * 2) / 2.0;
			r.charge += charge;
			r.amount += price - charge;
		}
		REFUNDS.add(r);
		if (r.tickets.size() == o.tickets.size()) {
			o.state = REFUNDED;
		}
		sell(o.line, o.date, o.tickets.get(0).get("scd"), -r.tickets.size());
		return null;
	}

	private Object refunds(Req req) {
		Data.Member m = req.member();
		String state = req.get("orderStatus", ""), name = req.get("passengerName", "");
		List<Order> mine = mine(m, req.get("queryRange", "1"));
		List<Map<String, String>> trs = new ArrayList<Map<String, String>>();
		for (Refund r : REFUNDS) {
			if (mine.contains(r.order) && (state.length() == 0 || state.equals(r.state)) && inDates(req, r.applied)
					&& (name.length() == 0 || names(r.tickets).contains(name))) {
				Order o = r.order;
				Map<String, String> t = new LinkedHashMap<String, String>();
				t.put("rid", r.rid);
				t.put("tcd", o.line.trc);
				t.put("dnm", Data.station(o.line.stops.get(o.from)[0]).tnm);
				t.put("anm", Data.station(o.line.stops.get(o.to)[0]).tnm);
				t.put("czr", names(r.tickets));
				t.put("ddr", o.date);
				t.put("atm", o.date + " " + o.line.stops.get(o.from)[2] + ":00");
				t.put("tpj", money(r.amount));
				t.put("rst", REFUND_STATES.get(r.state));
				trs.add(t);
			}
		}
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("trs", page(req, trs));
		return res;
	}

	private Object refundDetail(Req req) {
		Data.Member m = req.member();
		String rid = req.get("refundId", "");
		Refund r = null;
		for (Refund x : REFUNDS) {
			if (x.rid.equals(rid) && mine(m, "2").contains(x.order)) {
				r = x;
			}
		}
		if (r == null) {
			throw new Fail("退票单不存在：" + rid);
		}
		Order o = r.order;
		Map<String, String> t = new LinkedHashMap<String, String>();
		t.put("rid", r.rid);
		t.put("ttm", REFUND_STATES.get(r.state));
		t.put("dnm", Data.station(o.line.stops.get(o.from)[0]).tnm);
		t.put("anm", Data.station(o.line.stops.get(o.to)[0]).tnm);
		t.put("ddt", o.date);
		t.put("dtm", o.line.stops.get(o.from)[2]);
		t.put("atm", o.line.stops.get(o.to)[1]);
		t.put("rtme", String.valueOf(o.line.minutes(o.to, false) - o.line.minutes(o.from, true)));
		t.put("tpj", money(r.amount));
		t.put("rsf", money(r.charge));
		t.put("cts", o.lxr);
		t.put("ctt", o.lxj);
		t.put("tdn", o.tdn);
		t.put("pjm", CommonForms.name(o.compId, o.pjm));
		t.put("ccm", CommonForms.name(o.compId, o.ccn));
		t.put("vlt", o.vln);
		t.put("vrc", o.vlt);
		t.put("trr", o.trr);
		List<Map<String, String>> trs = new ArrayList<Map<String, String>>();
		trs.add(t);
		List<Map<String, String>> rinfs = new ArrayList<Map<String, String>>();
		for (Map<String, String> x : r.tickets) {
			Map<String, String> p = new LinkedHashMap<String, String>();
			p.put("pnm", x.get("pnm"));
			p.put("itp", x.get("itp"));
			p.put("ino", x.get("ino"));
			p.put("stp", x.get("stp"));
			p.put("ttn", x.get("tno") + " 退票" + REFUND_STATES.get(r.state));
			rinfs.add(p);
		}
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("trs", trs);
		res.put("rinfs", rinfs);
		return res;
	}

	private Object changes(Req req) {
		Data.Member m = req.member();
		String state = req.get("orderStatus", ""), name = req.get("czr", "");
		List<Order> mine = mine(m, req.get("queryRange", "1"));
		List<Map<String, String>> ctos = new ArrayList<Map<String, String>>();
		for (Change c : CHANGES) {
			if (mine.contains(c.order) && (state.length() == 0 || state.equals(c.state)) && inDates(req, c.applied)
					&& (name.length() == 0 || names(c.order.tickets).contains(name))) {
				Map<String, String> t = new LinkedHashMap<String, String>();
				t.put("eid", c.eid);
				t.put("sfz", c.line.stops.get(c.from)[0]);
				t.put("ddz", c.line.stops.get(c.to)[0]);
				t.put("otc", c.order.line.trc);
				t.put("ntc", c.line.trc);
				t.put("lxr", names(c.order.tickets));
				t.put("nsr", c.order.date + " " + c.line.stops.get(c.from)[2]);
				t.put("npj", money(c.price));
				t.put("esn", CHANGE_STATES.get(c.state));
				ctos.add(t);
			}
		}
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("ctos", page(req, ctos));
		return res;
	}

	private Object changeDetail(Req req) {
		Data.Member m = req.member();
		String eid = req.get("endorseId", "");
		Change c = null;
		for (Change x : CHANGES) {
			if (x.eid.equals(eid) && mine(m, "2").contains(x.order)) {
				c = x;
			}
		}
		if (c == null) {
			throw new Fail("改签单不存在：" + eid);
		}
		Order o = c.order;
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("eid", c.eid);
		d.put("oid", o.ord);
		d.put("ono", o.ono);
		d.put("est", STATES.get(o.state));
		d.put("gzt", CHANGE_STATES.get(c.state));
		d.put("ddtm", CHANGE_STATES.get(c.state));
		d.put("ser", c.eid);
		d.put("ttp", money(c.price + c.charge));
		d.put("ntp", money(c.price));
		d.put("otp", money(o.price));
		d.put("gfy", money(c.charge));
		d.put("fee", money(0));
		d.put("ctc", o.line.trc);
		d.put("ntc", c.line.trc);
		d.put("ccn", c.line.trc);
		d.put("apn", o.tdn);
		d.put("odd", o.date);
		d.put("ndd", o.date);
		d.put("odt", o.line.stops.get(o.from)[2]);
		d.put("ndt", c.line.stops.get(c.from)[2]);
		d.put("oat", o.line.stops.get(o.to)[1]);
		d.put("nat", c.line.stops.get(c.to)[1]);
		d.put("ortm", String.valueOf(o.line.minutes(o.to, false) - o.line.minutes(o.from, true)));
		d.put("nrtm", String.valueOf(c.line.minutes(c.to, false) - c.line.minutes(c.from, true)));
		d.put("dnm", Data.station(o.line.stops.get(o.from)[0]).tnm);
		d.put("anm", Data.station(o.line.stops.get(o.to)[0]).tnm);
		d.put("sfz", c.line.stops.get(c.from)[0]);
		d.put("ddz", c.line.stops.get(c.to)[0]);
		d.put("cts", o.lxr);
		d.put("ctt", o.lxj);
		d.put("ccm", CommonForms.name(o.compId, o.ccn));
		d.put("pjm", CommonForms.name(o.compId, o.pjm));
		d.put("trr", o.trr);
		d.put("vln", o.vln);
		d.put("vlt", o.vlt);
		d.put("sqr", o.lxr);
		List<Map<String, String>> tpgs = new ArrayList<Map<String, String>>();
		for (Map<String, String> t : o.tickets) {
			Map<String, String> p = new LinkedHashMap<String, String>();
			p.put("pnm", t.get("pnm"));
			p.put("itp", t.get("itp"));
			p.put("ino", t.get("ino"));
			p.put("ttn", t.get("stp"));
			p.put("ost", o.line.trc + " " + t.get("ttc"));
			p.put("nst", c.line.trc + " " + t.get("ttc"));
			tpgs.add(p);
		}
		d.put("tpgs", tpgs);
		return d;
	}

	// ---- helpers ----

	private static Line line(String trc, String tno, String ttp, String... stops) {
		Line l = new Line();
		l.trc = trc;
		l.tno = tno;
		l.ttp = ttp;
		for (String s : stops) {
			String[] v = s.split(",", -1);
			l.stops.add(new String[] { v[0], v[1].length() == 0 ? null : v[1], v[2].length() == 0 ? null : v[2], v[3],
					v[4] });
		}
		LINES.add(l);
		return l;
	}

	private static Line line(String trc) {
		for (Line l : LINES) {
			if (l.trc.equals(trc)) {
				return l;
			}
		}
		throw new Fail("车次不存在：" + trc);
	}

	private static String[] seat(String scd) {
		for (String[] s : SEATS) {
			if (s[0].equals(scd)) {
				return s;
			}
		}
		throw new Fail("坐席不存在：" + scd);
	}

	private static String price(Line line, int i, int j, String scd) {
		return String.valueOf(Math.round(line.km(i, j) * Double.parseDouble(seat(scd)[3]) * 2) / 2.0);
	}

	private static int left(Line line, String date, String scd) {
		Integer sold = SOLD.get(line.trc + "|" + date + "|" + scd);
		return Math.max(0, line.places.get(scd) - (sold == null ? 0 : sold));
	}

	private static void sell(Line line, String date, String scd, int n) {
		String key = line.trc + "|" + date + "|" + scd;
		Integer sold = SOLD.get(key);
		SOLD.put(key, (sold == null ? 0 : sold) + n);
	}

	/** One passenger's ticket: a car and seat of the class, its number and price (children pay half, rounded up). */
	private static Map<String, String> ticket(String name, String itp, String ino, String type, String scd, Line line,
			int i, int j, boolean child) {
		seq++;
		double price = Double.parseDouble(price(line, i, j, scd));
		if (child) {
			price = Math.ceil(price) / 2;
		}
		Map<String, String> t = new LinkedHashMap<String, String>();
		t.put("pnm", name);
		t.put("itp", itp);
		t.put("ino", ino);
		t.put("stp", "2".equals(type) ? "儿童票" : "4".equals(type) ? "残军票" : "成人票");
		t.put("ttc", String.format(Locale.US, "%02d车%03d号 %s", 1 + seq % 8, 1 + seq % 90, seat(scd)[1]));
		t.put("tno", "E" + (590000000 + seq));
		t.put("scd", scd);
		t.put("price", money(price));
		return t;
	}

	/** Highest seat rank the travellers' standard allows (the strictest of their standards), 0 for none. */
	private static int allowedRank(Data.Member m, String travellers) {
		int allowed = 0;
		for (String who : travellers.split(",")) {
			who = who.trim();
			for (Data.Member x : Data.members) {
				if (x.compId.equals(m.compId) && who.length() > 0
						&& (who.equals(x.memberId) || who.equals(x.empNo) || who.equals(x.empRank))) {
					int rank = 0;
					for (String name : x.policy.trainSeats.split(",")) {
						for (String[] s : SEATS) {
							if (s[1].equals(name)) {
								rank = Math.max(rank, Integer.parseInt(s[2]));
							}
						}
					}
					allowed = allowed == 0 ? rank : Math.min(allowed, rank);
					break;
				}
			}
		}
		return allowed;
	}

	private static List<Map<String, String>> violation(int allowed) {
		StringBuilder seats = new StringBuilder();
		for (String[] s : SEATS) {
			if (Integer.parseInt(s[2]) <= allowed) {
				seats.append(seats.length() > 0 ? "、" : "").append(s[1]);
			}
		}
		Map<String, String> v = new LinkedHashMap<String, String>();
		v.put("vii", "T01");
		v.put("vic", "超出差旅标准：只可乘坐" + seats);
		List<Map<String, String>> fss = new ArrayList<Map<String, String>>();
		fss.add(v);
		return fss;
	}

	/** The member's orders, or (range 2) those of the member's company. */
	private static List<Order> mine(Data.Member m, String range) {
		List<Order> out = new ArrayList<Order>();
		for (int k = ORDERS.size() - 1; k >= 0; k--) {
			Order o = ORDERS.get(k);
			if ("2".equals(range) ? o.compId.equals(m.compId) : o.memberId.equals(m.memberId)) {
				out.add(o);
			}
		}
		return out;
	}

	private static Order order(Req req, String ord) {
		for (Order o : mine(req.member(), "2")) {
			if (o.ord.equals(ord)) {
				return o;
			}
		}
		throw new Fail("订单不存在：" + ord);
	}

	private static String names(List<Map<String, String>> tickets) {
		StringBuilder b = new StringBuilder();
		for (Map<String, String> t : tickets) {
			b.append(b.length() > 0 ? "," : "").append(t.get("pnm"));
		}
		return b.toString();
	}

	/** Whether the day of time (yyyy-MM-dd ...) lies within the request's beginDate and endDate (either may be blank). */
	private static boolean inDates(Req req, String time) {
		String day = time.substring(0, 10);
		String begin = req.get("beginDate", ""), end = req.get("endDate", "");
		return (begin.length() == 0 || day.compareTo(begin) >= 0) && (end.length() == 0 || day.compareTo(end) <= 0);
	}

	private static <T> List<T> page(Req req, List<T> all) {
		int start = Math.max(0, req.getInt("start", 0));
		int count = req.getInt("count", 20);
		return new ArrayList<T>(all.subList(Math.min(start, all.size()), Math.min(start + count, all.size())));
	}

	private static Data.Station station(String tcd, String what) {
		Data.Station s = Data.station(tcd);
		if (s == null) {
			throw new Fail(what + "不存在：" + tcd);
		}
		return s;
	}

	private static Date date(String what, String s) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		f.setLenient(false);
		try {
			return f.parse(s);
		} catch (ParseException e) {
			throw new Fail(what + "格式错误：" + s);
		}
	}

	private static int days(String from, Date to) {
		return (int) Math.round((to.getTime() - date("日期", from).getTime()) / 86400000.0);
	}

	private static String today() {
		return day(0);
	}

	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	private static String money(double v) {
		return String.valueOf(Math.round(v * 10) / 10.0);
	}
}
