// Stand-in for the company travel (B2G) server: flight search, cabins, fares, travel policy checks and booking.
// Flights exist between any two cities of Data.airports on any day from today on; each search is kept as a session
// (sid) whose flights and cabins the later operations look up; each flight's full fare is the route's fare times its
// slot's share. Bookings are kept in FlightOps.orders with the app's status codes (FlightOrderLisScreeningActivity):
// A 申请中 for a product that needs a seat applied for, 2 已订座 (unpaid), 3 已出票 at once for a company that pays by
// monthly statement (payOnline "0"), 4 已取消.
package travelstub.ops;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import travelstub.Data;
import travelstub.Fail;
import travelstub.Ops;
import travelstub.Req;
import travelstub.TravelServer;

public class FlightOps implements Ops, TravelServer.Handler {

	/** One fare class of a flight (FlightTicketDetailResInfo keys). */
	public static class Cabin {
		public String cab, can, sen, pri, prt, pid, pt, pyt, ptn, nsp, vwl, iwl, moa, itp;
		public double dis, rwm, fee, ipr;
		public int inu;
		public List<Map<String, String>> violationList;
		public List<Map<String, Object>> rgas;
		public Map<String, Object> srt;
		/** Cabin class: 1 economy, 2 premium economy, 3 business, 4 first. */
		public transient int cls;
		/** Fare that a PAT price check answers. */
		public transient double patPrice;

		double price() {
			return Double.parseDouble(pri);
		}
	}

	/** One flight of a search (FilghtTicketListingInfo keys); cad is the lowest fare of the cabins shown. */
	public static class Flight {
		public String fln, aiw, flm, dpd, dpt, art, dpc, arc, dtm, atm, stp, zdl, aif, fut, fyt, mea, etk, sid;
		public Cabin cad;
		public transient List<Cabin> cabins = new ArrayList<Cabin>();

		Cabin cabin(String cab) {
			for (Cabin c : cabins) {
				if (c.cab.equals(cab)) {
					return c;
				}
			}
			return null;
		}
	}

	/** A search: its flights, kept for the cabin, fare and booking operations that name its sid. */
	public static class Session {
		public String sid, date, departCity, arrivalCity;
		public List<Flight> flights = new ArrayList<Flight>();

		Flight flight(String fln) {
			for (Flight f : flights) {
				if (f.fln.equals(fln)) {
					return f;
				}
			}
			return null;
		}
	}

	/** A booked ticket order of a member; total takes in the delivery fee. */
	public static class Order {
		public String orderNo, memberId, compId, status = "2", statusName = "已订座", createTime, cllx, legType;
		public String contactName, contactMobile, contactEmail, insuranceCode, violation, violationReason, deliveryType;
		public String violationReasonCode, costCenter, projectId, matters, travelOrderNo;
		public double insurancePrice, deliveryFee, total;
		/** The flights booked, each with the cabin chosen as its cad. */
		public List<Flight> legs = new ArrayList<Flight>();
		/** Passengers: name, identificationType, identificationNum, passenType, mobileNum, empid, insuranceNum. */
		public List<Map<String, String>> passengers = new ArrayList<Map<String, String>>();
	}

	public static final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
	public static final List<Order> orders = new ArrayList<Order>();

	/** airline, departure, arrival, stops, plane, on-time rate, share of the route's full fare */
	private static final String[][] SCHEDULE = { { "CA", "07:30", "09:40", "0", "738", "0.92", "0.9" },
			{ "MU", "10:05", "12:20", "0", "320", "0.85", "1.0" }, { "CZ", "13:40", "16:35", "1", "321", "0.78", "1.2" },
			{ "HU", "18:20", "20:30", "0", "738", "0.95", "0.8" }, { "3U", "22:10", "00:25+1", "0", "319", "0.70", "1.1" } };
	/**
	 * Delivery types of the itinerary: name, fee, pick-up place (none for a home delivery), and the code a booking
	 * sends for it (FlightOrderEditJourneyInfoFragment: 5 a home delivery, 4 机场自取).
	 */
	private static final String[][] DELIVERIES = { { "快递配送", "20", null, "5" },
			{ "机场自取", "0", "武汉天河国际机场T3航站楼出发层值机柜台", "4" } };
	/** cab, name, class, share of the full fare, prt, pyt, pt (price check: 1 PAT, 2 ordinary), seats */
	private static final String[][] CABINS = { { "F", "头等舱", "4", "2.5", "0", "PTZC", "0", "A" },
			{ "C", "公务舱", "3", "1.8", "0", "PTZC", "0", "A" }, { "Y", "经济舱", "1", "1.0", "0", "PTZC", "2", "A" },
			{ "M", "经济舱", "1", "0.8", "0", "PTZC", "0", "A" }, { "Q", "经济舱", "1", "0.6", "0", "PTZC", "1", "3" },
			{ "Z", "经济舱", "1", "0.5", "1", "PLAT_TSZC_KW", "0", "A" },
			{ "V", "经济舱", "1", "0.45", "2", "ASMS_TJZC", "0", "A" } };
	private static int seq;

	public void register(TravelServer server) {
		for (String op : new String[] { "queryTravelStandards", "searchTicket", "queryMoreCabin", "getlowFlight",
				"queryPatBySegment", "queryStandarPrice", "getInsurance", "getDeliveryType", "validWhite",
				"againStandardTravelTicket", "bookTicket" }) {
			server.on(op, this);
		}
	}

	public Object handle(Req req) {
		String s = req.service;
		if ("queryTravelStandards".equals(s)) {
			Data.Policy policy = policyOf(travellers(req, req.get("passengerId", req.get("loginUserId"))));
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("bus", req.get("businessType", ""));
			res.put("dsb", policy == null ? "" : policy.text());
			res.put("tsd", new ArrayList<Object>());
			return res;
		} else if ("searchTicket".equals(s)) {
			return searchTicket(req);
		} else if ("queryMoreCabin".equals(s)) {
			Flight f = flight(req.get("sessionId"), req.get("flightNo"));
			List<Cabin> cds = new ArrayList<Cabin>();
			String cabinType = req.get("cabinType", "");
			for (Cabin c : f.cabins) {
				if (cabinType.trim().length() == 0 || Arrays.asList(cabinType.split(",")).contains(String.valueOf(c.cls))) {
					cds.add(c);
				}
			}
			return one("cds", cds);
		} else if ("getlowFlight".equals(s)) {
			return lowFlight(req);
		} else if ("queryPatBySegment".equals(s)) {
			List<Map<String, Object>> pfs = new ArrayList<Map<String, Object>>();
			for (Req v : req.list("voyages")) {
				Cabin c = cabin(v.get("sessionId"), v.get("flightNo"), v.get("cabin"));
				Map<String, Object> pf = new LinkedHashMap<String, Object>();
				pf.put("fno", v.get("flightNo"));
				pf.put("cab", c.cab);
				pf.put("tpr", c.patPrice);
				pfs.add(pf);
			}
			if (pfs.isEmpty()) {
				throw new Fail("没有要验价的航段");
			}
			return one("pfs", pfs);
		} else if ("queryStandarPrice".equals(s)) {
			List<Map<String, Object>> pfs = new ArrayList<Map<String, Object>>();
			for (Req leg : req.list("flights")) {
				Flight f = flight(leg.get("sessionId"), leg.get("flightNo"));
				Cabin c = cabin(leg.get("sessionId"), leg.get("flightNo"), leg.get("cabin"));
				double price = c.price() > 0 ? c.price() : c.patPrice;
				List<Map<String, String>> pif = new ArrayList<Map<String, String>>();
				pif.add(standPrice(f, c, "1", price, f.aif, f.fut));
				pif.add(standPrice(f, c, "2", Math.round(price / 2), "0", "0"));
				pif.add(standPrice(f, c, "3", Math.round(price / 10), "0", "0"));
				pfs.add(one("pif", pif));
			}
			return one("pfs", pfs);
		} else if ("getInsurance".equals(s)) {
			String bxlx = req.get("bxlx", "");
			List<Map<String, Object>> ins = new ArrayList<Map<String, Object>>();
			for (Object[] i : new Object[][] { { "HKYW", "航空意外险", 20.0, "保额80万元,保障期为乘机期间" },
					{ "HBYW", "航班延误险", 30.0, "航班延误4小时以上赔付300元" } }) {
				if (bxlx.length() == 0 || bxlx.equals(i[0])) {
					Map<String, Object> in = new LinkedHashMap<String, Object>();
					in.put("ist", i[0]);
					in.put("inm", i[1]);
					in.put("jsj", i[2]);
					in.put("idp", i[3]);
					ins.add(in);
				}
			}
			return one("ins", ins);
		} else if ("getDeliveryType".equals(s)) {
			List<Map<String, Object>> dls = new ArrayList<Map<String, Object>>();
			for (String[] d : DELIVERIES) {
				dls.add(delivery(d[0], Double.parseDouble(d[1]), d[2]));
			}
			return one("dls", dls);
		} else if ("validWhite".equals(s)) {
			StringBuffer nml = new StringBuffer();
			for (Req p : req.list("passengers")) {
				if (!p.list("whites").isEmpty() && employee(p.get("passCard", "")) == null) {
					nml.append(nml.length() == 0 ? "" : ",").append(p.get("passName", ""));
				}
			}
			return one("nml", nml.toString());
		} else if ("againStandardTravelTicket".equals(s)) {
			Data.Policy policy = policyOf(travellers(req, req.get("travelPersonId")));
			String[] sids = req.get("sessionId", "").split(",");
			List<Map<String, Object>> violationsList = new ArrayList<Map<String, Object>>();
			List<Req> legs = req.list("legs");
			for (int i = 0; i < legs.size(); i++) {
				Req leg = legs.get(i);
				Cabin c = cabin(sids[Math.min(i, sids.length - 1)], leg.get("flightNo"), leg.get("cabin"));
				Map<String, Object> v = new LinkedHashMap<String, Object>();
				v.put("violationList", violations(c, policy));
				violationsList.add(v);
			}
			return one("violationsList", violationsList);
		} else {
			return bookTicket(req);
		}
	}

	private Object searchTicket(Req req) {
		String dep = req.get("departCity", "");
		String arr = req.get("arrivalCity", "");
		String date = req.get("departDate", "");
		if (Data.airportsOf(dep).isEmpty() || Data.airportsOf(arr).isEmpty()) {
			throw new Fail("没有该城市的航班");
		}
		Data.Airport from = Data.airportsOf(dep).get(0);
		Data.Airport to = Data.airportsOf(arr).get(0);
		if (from.ccd.equals(to.ccd)) {
			throw new Fail("出发城市和到达城市不能相同");
		}
		Date day;
		try {
			day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
		} catch (Exception e) {
			throw new Fail("出发日期格式错误");
		}
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		if (day.before(today.getTime())) {
			throw new Fail("出发日期不能早于今天");
		}
		Data.Policy policy = "1".equals(req.get("cllx")) ? policyOf(rankTravellers(req)) : null;
		Session session = new Session();
		session.sid = "S" + (++seq);
		session.date = date;
		session.departCity = from.ccd;
		session.arrivalCity = to.ccd;
		double routeFare = 800 + Math.abs((from.ccd + to.ccd).hashCode() % 8) * 100;
		for (int i = 0; i < SCHEDULE.length; i++) {
			String[] sc = SCHEDULE[i];
			double fullFare = Math.round(routeFare * Double.parseDouble(sc[6]) / 10) * 10;
			Flight f = new Flight();
			f.aiw = sc[0];
			f.fln = sc[0] + (1000 + Math.abs((from.ccd + to.ccd).hashCode() % 8000) + i);
			f.dpd = date;
			f.dpt = sc[1];
			f.art = sc[2];
			f.stp = sc[3];
			f.flm = sc[4];
			f.zdl = sc[5];
			f.dpc = from.acd;
			f.arc = to.acd;
			f.dtm = "T" + (i % 2 + 1);
			f.atm = "T" + (i % 3 + 1);
			f.aif = "50";
			f.fut = "0";
			f.fyt = "0";
			f.mea = "1";
			f.etk = "ET";
			f.sid = session.sid;
			for (String[] cc : CABINS) {
				Cabin c = new Cabin();
				c.cab = cc[0];
				c.can = cc[1];
				c.cls = Integer.parseInt(cc[2]);
				c.dis = Double.parseDouble(cc[3]);
				c.patPrice = Math.round(fullFare * c.dis);
				c.prt = cc[4];
				c.pri = "2".equals(c.prt) ? "0" : String.valueOf((long) c.patPrice);
				c.pyt = cc[5];
				c.pt = cc[6];
				c.sen = cc[7];
				c.pid = "PL" + f.fln + c.cab;
				c.ptn = "1".equals(c.prt) ? "特惠" : "2".equals(c.prt) ? "特价" : null;
				c.moa = "1".equals(c.prt) ? "特惠产品需申请座位" : null;
				c.vwl = "1".equals(c.prt) ? "1" : "0";
				c.iwl = "0";
				c.nsp = c.cls == 1 && c.dis < 1 ? "退改收费" : "免费退改";
				c.fee = 20;
				c.ipr = 20;
				c.itp = "";
				c.rgas = rules(c);
				c.srt = one("gk", "1");
				c.violationList = violations(c, policy);
				f.cabins.add(c);
			}
			session.flights.add(f);
		}
		sessions.put(session.sid, session);
		String cabinType = req.get("cabinType", "").trim();
		String period = req.get("departPeriod", "").trim();
		String proType = req.get("proType", "").trim();
		String airways = req.get("airways", "").trim();
		List<Flight> fds = new ArrayList<Flight>();
		for (Flight f : session.flights) {
			if (airways.length() > 0 && !Arrays.asList(airways.split(",")).contains(f.aiw)) {
				continue;
			}
			if (period.length() > 0 && !Arrays.asList(period.split(",")).contains(period(f.dpt))) {
				continue;
			}
			Cabin low = null;
			for (Cabin c : f.cabins) {
				if (cabinType.length() > 0 && !Arrays.asList(cabinType.split(",")).contains(String.valueOf(c.cls))) {
					continue;
				}
				if (proType.length() > 0 && !matches(c.pyt, proType)) {
					continue;
				}
				if (c.price() > 0 && (low == null || c.price() < low.price())) {
					low = c;
				}
			}
			if (low != null) {
				Flight shown = copy(f);
				shown.cad = low;
				fds.add(shown);
			}
		}
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("sid", session.sid);
		res.put("isscreenrequestdata", "1".equals(req.get("ifFilter")));
		res.put("fds", fds);
		return res;
	}

	/** The cheapest cabin of the search that keeps to the travel policy and costs less than the one chosen. */
	private Object lowFlight(Req req) {
		Session session = session(req.get("sessionId"));
		Cabin chosen = cabin(req.get("sessionId"), req.get("flightNo"), req.get("cabin"));
		Data.Policy policy = policyOf(rankTravellers(req));
		Flight best = null;
		Cabin bestCabin = null;
		for (Flight f : session.flights) {
			for (Cabin c : f.cabins) {
				if (c.price() > 0 && c.price() < chosen.price() && violations(c, policy).isEmpty()
						&& (bestCabin == null || c.price() < bestCabin.price())) {
					best = f;
					bestCabin = c;
				}
			}
		}
		List<Flight> fds = new ArrayList<Flight>();
		if (best != null) {
			Flight shown = copy(best);
			shown.cad = bestCabin;
			fds.add(shown);
		}
		return one("fds", fds);
	}

	private Object bookTicket(Req req) {
		Data.Member member = req.member();
		List<Req> legs = req.list("legs");
		List<Req> psgs = req.list("psgs");
		if (legs.isEmpty()) {
			throw new Fail("请选择航班");
		}
		if (psgs.isEmpty()) {
			throw new Fail("请添加乘机人");
		}
		if (req.get("contactMobile", "").length() == 0) {
			throw new Fail("请填写联系人手机号");
		}
		Order order = new Order();
		double insurance = 0;
		String insuranceCode = req.get("insuranceCode", "");
		if ("HKYW".equals(insuranceCode)) {
			insurance = 20;
		} else if ("HBYW".equals(insuranceCode)) {
			insurance = 30;
		}
		boolean apply = false;
		for (Req leg : legs) {
			Flight f = flight(leg.get("sessionId"), leg.get("flightNo"));
			Cabin c = cabin(leg.get("sessionId"), leg.get("flightNo"), leg.get("cabin"));
			Flight booked = copy(f);
			booked.cad = c;
			order.legs.add(booked);
			apply = apply || c.pyt.startsWith("PLAT_TSZC");
			double fare = c.price() > 0 ? c.price() : c.patPrice;
			order.total += (fare + Double.parseDouble(f.aif) + Double.parseDouble(f.fut) + c.fee) * psgs.size();
		}
		for (Req p : psgs) {
			if (p.get("name", "").length() == 0 || p.get("identificationNum", "").length() == 0) {
				throw new Fail("请完善乘机人信息");
			}
			Map<String, String> psg = new LinkedHashMap<String, String>();
			for (String key : new String[] { "name", "identificationType", "identificationNum", "passenType",
					"mobileNum", "empid", "insuranceNum", "birthday", "sex" }) {
				psg.put(key, p.get(key, ""));
			}
			order.passengers.add(psg);
			int count = Integer.parseInt(p.get("insuranceNum", "0").length() == 0 ? "0" : p.get("insuranceNum", "0"));
			order.total += insurance * count * legs.size();
		}
		order.orderNo = "F" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (++seq);
		order.memberId = member.memberId;
		order.compId = member.compId;
		order.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
		order.cllx = req.get("cllx", "");
		order.legType = req.get("legType", "");
		order.contactName = req.get("contactName", "");
		order.contactMobile = req.get("contactMobile", "");
		order.contactEmail = req.get("contactEmail", "");
		order.insuranceCode = insuranceCode;
		order.insurancePrice = insurance;
		order.violation = req.get("violation", "");
		order.violationReason = req.get("firViolationReason", "");
		order.violationReasonCode = req.get("firViolationReasonCode", "");
		Req delivery = req.node("deliveryInfo");
		order.deliveryType = delivery == null ? "" : delivery.get("deliveryType", "");
		for (String[] d : DELIVERIES) {
			if (d[3].equals(order.deliveryType) || d[0].equals(order.deliveryType)) {
				order.deliveryType = d[0];
				order.deliveryFee = Double.parseDouble(d[1]);
			}
		}
		order.total += order.deliveryFee;
		order.costCenter = req.get("costCenter", "");
		order.projectId = req.get("xmdh", "");
		order.matters = req.get("clsx", "");
		order.travelOrderNo = req.get("travelOrderNo", "");
		if (apply) {
			order.status = "A";
			order.statusName = "申请中";
		} else if ("0".equals(member.company().payOnline)) {
			// monthly statement: issued at once
			order.status = "3";
			order.statusName = "已出票";
		}
		orders.add(order);
		StringBuffer names = new StringBuffer();
		for (Map<String, String> p : order.passengers) {
			names.append(names.length() == 0 ? "" : ",").append(p.get("name"));
		}
		Map<String, Object> btk = new LinkedHashMap<String, Object>();
		btk.put("orn", order.orderNo);
		btk.put("pnn", names.toString());
		btk.put("rpo", apply ? "本次预订的产品需要申请座位,审核通过后才能支付出票" : null);
		List<Map<String, Object>> btks = new ArrayList<Map<String, Object>>();
		btks.add(btk);
		return one("btks", btks);
	}

	/** Breaches of the policy: cabin class not allowed, or an economy fare above the allowed discount. */
	public static List<Map<String, String>> violations(Cabin c, Data.Policy policy) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		if (policy == null) {
			return list;
		}
		String letter = c.cls == 4 ? "F" : c.cls == 3 ? "C" : "Y";
		if (!Arrays.asList(policy.flightCabins.split(",")).contains(letter)) {
			Map<String, String> v = new LinkedHashMap<String, String>();
			v.put("vic", "超出可乘坐舱位(" + policy.flightCabins + "舱)");
			v.put("vii", "1");
			list.add(v);
		} else if (c.dis > policy.flightDiscount) {
			Map<String, String> v = new LinkedHashMap<String, String>();
			v.put("vic", "超出折扣标准(" + (policy.flightDiscount >= 1 ? "全价" : Math.round(policy.flightDiscount * 10) + "折")
					+ ")");
			v.put("vii", "2");
			list.add(v);
		}
		return list;
	}

	/** The travellers named by a comma list of ids (memberId, empNo, loginUserId or cardNo); the member asking when none. */
	private static List<Data.Member> travellers(Req req, String ids) {
		List<Data.Member> out = new ArrayList<Data.Member>();
		if (ids != null) {
			for (String id : ids.split(",")) {
				for (Data.Member m : Data.members) {
					if (id.trim().length() > 0 && (id.trim().equals(m.memberId) || id.trim().equals(m.empNo)
							|| id.trim().equals(m.loginUserId) || id.trim().equals(m.cardNo)) && !out.contains(m)) {
						out.add(m);
					}
				}
			}
		}
		if (out.isEmpty() && req.get("memberId", "").length() > 0) {
			out.add(req.member());
		}
		return out;
	}

	/** The travellers of the employee ranks a search sends (employeesRank); the member asking when none. */
	private static List<Data.Member> rankTravellers(Req req) {
		List<Data.Member> out = new ArrayList<Data.Member>();
		String compId = req.get("memberId", "").length() > 0 ? req.member().compId : req.account;
		for (String rank : req.get("employeesRank", "").split(",")) {
			for (Data.Member m : Data.members) {
				if (rank.trim().length() > 0 && rank.trim().equals(m.empRank) && m.compId.equals(compId)) {
					out.add(m);
					break;
				}
			}
		}
		if (out.isEmpty() && req.get("memberId", "").length() > 0) {
			out.add(req.member());
		}
		return out;
	}

	/** The strictest policy of the travellers (lowest discount, fewest cabins). */
	private static Data.Policy policyOf(List<Data.Member> travellers) {
		Data.Policy policy = null;
		for (Data.Member m : travellers) {
			if (m.policy != null && (policy == null || m.policy.flightDiscount < policy.flightDiscount
					|| m.policy.flightCabins.length() < policy.flightCabins.length())) {
				policy = m.policy;
			}
		}
		return policy;
	}

	private static Data.Member employee(String cardId) {
		for (Data.Member m : Data.members) {
			if (cardId.equals(m.cardId) || cardId.equals(m.passport)) {
				return m;
			}
		}
		return null;
	}

	private static Session session(String sid) {
		Session session = sid == null ? null : sessions.get(sid.trim());
		if (session == null) {
			throw new Fail("查询已失效,请重新查询航班");
		}
		return session;
	}

	private static Flight flight(String sid, String fln) {
		Flight f = session(sid).flight(fln == null ? "" : fln.trim());
		if (f == null) {
			throw new Fail("航班" + fln + "不存在");
		}
		return f;
	}

	private static Cabin cabin(String sid, String fln, String cab) {
		Cabin c = flight(sid, fln).cabin(cab == null ? "" : cab.trim());
		if (c == null) {
			throw new Fail("舱位" + cab + "不存在");
		}
		return c;
	}

	private static Flight copy(Flight f) {
		Flight c = new Flight();
		c.fln = f.fln;
		c.aiw = f.aiw;
		c.flm = f.flm;
		c.dpd = f.dpd;
		c.dpt = f.dpt;
		c.art = f.art;
		c.dpc = f.dpc;
		c.arc = f.arc;
		c.dtm = f.dtm;
		c.atm = f.atm;
		c.stp = f.stp;
		c.zdl = f.zdl;
		c.aif = f.aif;
		c.fut = f.fut;
		c.fyt = f.fyt;
		c.mea = f.mea;
		c.etk = f.etk;
		c.sid = f.sid;
		c.cabins = f.cabins;
		return c;
	}

	/** Departure period codes of the filter: 1 before 12:00, 2 12-14, 3 14-18, 4 after 18:00. */
	private static String period(String time) {
		int hour = Integer.parseInt(time.substring(0, 2));
		return hour < 12 ? "1" : hour < 14 ? "2" : hour < 18 ? "3" : "4";
	}

	/** Product filter codes (PTZC, TSZC, ASMS_TJZC ...) against a product type. */
	private static boolean matches(String pyt, String proType) {
		for (String code : proType.split(",")) {
			if (code.trim().length() > 0 && pyt.contains(code.trim())) {
				return true;
			}
		}
		return false;
	}

	private static List<Map<String, Object>> rules(Cabin c) {
		boolean free = c.cls > 1 || c.dis >= 1;
		List<Map<String, String>> rgis = new ArrayList<Map<String, String>>();
		rgis.add(one("itv", "1", "itd", free ? "免费退票" : "起飞前收取票面价" + (c.dis < 0.7 ? 30 : 10) + "%退票费"));
		rgis.add(one("itv", "2", "itd", free ? "免费改期" : "起飞前收取票面价" + (c.dis < 0.7 ? 20 : 5) + "%改期费"));
		rgis.add(one("itv", "3", "itd", "不得签转"));
		Map<String, Object> rga = new LinkedHashMap<String, Object>();
		rga.put("rgn", c.cab + "舱退改签规则");
		rga.put("rgis", rgis);
		List<Map<String, Object>> rgas = new ArrayList<Map<String, Object>>();
		rgas.add(rga);
		return rgas;
	}

	private static Map<String, String> standPrice(Flight f, Cabin c, String ptp, double price, String acf, String fut) {
		Map<String, String> p = new LinkedHashMap<String, String>();
		p.put("fno", f.fln);
		p.put("cab", c.cab);
		p.put("ptp", ptp);
		p.put("spr", String.valueOf((long) price));
		p.put("acf", acf);
		p.put("fut", fut);
		return p;
	}

	private static Map<String, Object> delivery(String dtp, double ppr, String dld) {
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("dtp", dtp);
		d.put("ppr", ppr);
		if (dld != null) {
			d.put("dld", dld);
			List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();
			ads.add(one("add", dld));
			d.put("ads", ads);
		}
		return d;
	}

	private static Map<String, Object> one(String key, Object value) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put(key, value);
		return m;
	}

	private static Map<String, String> one(String k1, String v1, String k2, String v2) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		m.put(k1, v1);
		m.put(k2, v2);
		return m;
	}
}
