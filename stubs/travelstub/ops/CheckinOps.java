// Stand-in for the company travel (B2G) server: online check-in operations (the airlines' check-in service). It
// holds the e-tickets issued to the members of Data (flights of the next days, numbered as FlightOps and DynamicOps
// number them), seat maps whose taken seats it keeps, check-ins kept as records, and the SMS codes it sends to cancel
// one (kept in smsSent, the passengers' phones).
package travelstub.ops;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import travelstub.Data;
import travelstub.Fail;
import travelstub.Ops;
import travelstub.Req;
import travelstub.TravelServer;

public class CheckinOps implements Ops, TravelServer.Handler {

	/** Airlines with online check-in: code, name, e-boarding pass ("1") and the airports where it is open. */
	private static final String[][] AIRLINES = { { "CA", "中国国际航空", "1", "PEK,SHA,WUH,CTU" },
			{ "MU", "中国东方航空", "1", "SHA,PEK,WUH" }, { "CZ", "中国南方航空", "1", "CAN,SZX,WUH,PEK" },
			{ "HU", "海南航空", "0", "PEK,WUH,SZX" } };
	/** Seat rows of the cabin and its columns ("" is the aisle). */
	private static final int FIRST_ROW = 31, ROWS = 10;
	private static final String[] COLUMNS = { "A", "B", "C", "", "D", "E", "F" };

	/** An issued e-ticket. */
	public static class Ticket {
		public String ono, tno, pnr, psgid, psg, ctp, cid, cmb, awy, fno, fct, tct, fdt, scl = "Y", mdl;
	}

	/** A check-in, as the record list shows it. */
	public static class Record {
		public String orn, memberId, mobile, email, bpth, sno, ckSt = "2", ccn = "1", bpf;
		public Ticket ticket;
	}

	/** A search (getFlightFromAirways, searchFlight, toCheckIn): its tickets and the mobile given. */
	private static class Search {
		List<Ticket> tickets = new ArrayList<Ticket>();
		String mobile;
	}

	/** A cancel under way (validateCancelCheckIn): the record, whether it needs an SMS code and the code sent. */
	private static class Cancel {
		Record record;
		boolean needCode;
		String code;
	}

	public static final List<Ticket> tickets = new ArrayList<Ticket>();
	public static final List<Record> records = new ArrayList<Record>();
	/** flight number + date -> taken seats. */
	public static final Map<String, Set<String>> taken = new LinkedHashMap<String, Set<String>>();
	/** mobile -> the last SMS text sent to it. */
	public static final Map<String, String> smsSent = new LinkedHashMap<String, String>();
	private static final Map<String, Search> searches = new LinkedHashMap<String, Search>();
	private static final Map<String, Cancel> cancels = new LinkedHashMap<String, Cancel>();
	private static final Random random = new Random();
	private static int seq;

	static {
		// 张伟 (tickets issued on his passport): tomorrow Wuhan - Beijing (open for check-in), back in three days (not
		// yet open); tomorrow Wuhan - Shenzhen on an airline without e-boarding passes
		ticket("O20001", "784-2100000001", "HX1A2B", "M1001", "P", "CZ", 2, "WUH", "PEK", 1);
		ticket("O20001", "999-2100000002", "HX1A2B", "M1001", "P", "CA", 0, "PEK", "WUH", 3);
		ticket("O20004", "880-2100000005", "PQ7G8H", "M1001", "P", "HU", 3, "WUH", "SZX", 1);
		// 李娜: tomorrow Wuhan - Shenzhen
		ticket("O20002", "880-2100000003", "JK3C4D", "M1002", "NI", "HU", 3, "WUH", "SZX", 1);
		// 王芳: tomorrow Wuhan - Shanghai, checked in already (seat 33C)
		Ticket t = ticket("O20003", "781-2100000004", "MN5E6F", "M1003", "NI", "MU", 1, "WUH", "SHA", 1);
		Record r = new Record();
		r.orn = "CK100000";
		r.memberId = "M1003";
		r.mobile = t.cmb;
		r.ticket = t;
		r.sno = "33C";
		r.bpf = "1";
		r.bpth = "BP" + t.fno + r.sno;
		seats(t).add(r.sno);
		records.add(r);
	}

	public void register(TravelServer server) {
		for (String op : new String[] { "getAirwaysData", "getCheckinCitys", "getFlightFromAirways", "searchFlight",
				"checkSupportBoard", "getSeatList", "toCheckIn", "quickCheckIn", "searchOrder",
				"validateCancelCheckIn", "getMobileCaptcha", "cancelCheckIn", "sendEmail" }) {
			server.on(op, this);
		}
	}

	public synchronized Object handle(Req req) {
		String s = req.service;
		if ("getAirwaysData".equals(s)) {
			List<Map<String, Object>> airs = new ArrayList<Map<String, Object>>();
			for (String[] a : AIRLINES) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("awy", a[0]);
				m.put("awn", a[1]);
				airs.add(m);
			}
			return one("airs", airs);
		} else if ("getCheckinCitys".equals(s)) {
			String[] a = airline(req.get("airways", ""));
			List<Map<String, Object>> ctys = new ArrayList<Map<String, Object>>();
			for (String acd : a[3].split(",")) {
				Data.Airport ap = Data.airport(acd);
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("ccd", ap.acd);
				m.put("awy", a[0]);
				m.put("cnm", ap.cnm);
				m.put("anm", ap.apn);
				m.put("snm", ap.asn);
				m.put("cen", ap.aen);
				ctys.add(m);
			}
			return one("ctys", ctys);
		} else if ("getFlightFromAirways".equals(s)) {
			String[] a = airline(req.get("airways", ""));
			String from = req.get("fromCity", "");
			if (!open(a, from)) {
				throw new Fail(a[1] + "在该城市暂未开通网上值机");
			}
			String mobile = mobile(req.get("checkinMobile", ""));
			String name = req.get("passenger", "");
			String cardId = req.get("cardId", "");
			if (name.length() == 0 || cardId.length() == 0) {
				throw new Fail("请填写乘机人姓名和证件号码");
			}
			Search search = new Search();
			search.mobile = mobile;
			for (Ticket t : tickets) {
				if (t.psg.equals(name) && t.cid.equalsIgnoreCase(cardId) && t.awy.equals(a[0]) && t.fct.equals(from)
						&& minutesToDeparture(t) > 0) {
					search.tickets.add(t);
				}
			}
			if (search.tickets.isEmpty()) {
				throw new Fail("没有查询到该乘机人可值机的客票");
			}
			return flights(search);
		} else if ("searchFlight".equals(s)) {
			String orderNo = req.get("orderNo", "");
			Search search = new Search();
			for (Ticket t : tickets) {
				if (t.ono.equals(orderNo) && minutesToDeparture(t) > 0) {
					search.tickets.add(t);
					search.mobile = t.cmb;
				}
			}
			if (search.tickets.isEmpty()) {
				throw new Fail("该订单没有可值机的航班");
			}
			return flights(search);
		} else if ("checkSupportBoard".equals(s)) {
			String[] a = airline(req.get("airways", ""));
			if (!open(a, req.get("fromCity", ""))) {
				throw new Fail(a[1] + "在该城市暂未开通网上值机");
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("bdf", a[2]);
			m.put("inst", "1".equals(a[2]) ? "支持电子登机牌，凭电子登机牌直接安检登机" : "请凭有效证件到机场值机柜台或自助机打印登机牌");
			return m;
		} else if ("getSeatList".equals(s)) {
			String rqId = req.get("requestId", "");
			Ticket t = ticketOf(search(rqId), req.get("flightNo", ""));
			return seatMap(rqId, t);
		} else if ("toCheckIn".equals(s)) {
			Ticket t = null;
			for (Ticket x : tickets) {
				if (x.ono.equals(req.get("orderNo", "")) && x.tno.equals(req.get("ticketNo", ""))
						&& x.fno.equals(req.get("flightNo", ""))) {
					t = x;
				}
			}
			if (t == null) {
				throw new Fail("没有查询到该客票");
			}
			Search search = new Search();
			search.tickets.add(t);
			search.mobile = mobile(req.get("checkinMobile", t.cmb));
			String rqId = "RQ" + (++seq);
			searches.put(rqId, search);
			ticketOf(search, t.fno);
			return seatMap(rqId, t);
		} else if ("quickCheckIn".equals(s)) {
			return quickCheckIn(req);
		} else if ("searchOrder".equals(s)) {
			String mobile = req.get("checkinMobile", "");
			String memberId = req.get("memberId", "");
			if (mobile.length() == 0 && memberId.length() == 0) {
				throw new Fail("请输入值机手机号");
			}
			List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
			for (int i = records.size() - 1; i >= 0; i--) {
				Record r = records.get(i);
				// by the mobile given, else the check-ins of the member asking
				if (mobile.length() > 0 ? mobile.equals(r.mobile) : memberId.equals(r.memberId)) {
					all.add(row(r));
				}
			}
			// start counts from 1 (0 is the first page too)
			int from = Math.max(req.getInt("start", 0), 1) - 1;
			int to = Math.min(all.size(), from + Math.max(req.getInt("count", 20), 1));
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("tct", String.valueOf(all.size()));
			m.put("cords", from < to ? new ArrayList<Map<String, Object>>(all.subList(from, to))
					: new ArrayList<Map<String, Object>>());
			return m;
		} else if ("validateCancelCheckIn".equals(s)) {
			Record r = record(req.get("checkinOrderNo", ""));
			if (!"2".equals(r.ckSt)) {
				throw new Fail("该值机已取消");
			}
			if (minutesToDeparture(r.ticket) < 60) {
				throw new Fail("航班起飞前1小时内不能取消值机");
			}
			Cancel c = new Cancel();
			c.record = r;
			// the SMS check is the airline's: Hainan cancels without one
			c.needCode = !"HU".equals(r.ticket.awy);
			String rqId = "RC" + (++seq);
			cancels.put(rqId, c);
			Ticket t = r.ticket;
			Map<String, Object> f = new LinkedHashMap<String, Object>();
			f.put("corn", r.orn);
			f.put("cdid", t.cid);
			f.put("cmob", r.mobile);
			f.put("fcity", t.fct);
			f.put("fcityn", Data.airport(t.fct).cnm);
			f.put("tcity", t.tct);
			f.put("tcityn", Data.airport(t.tct).cnm);
			f.put("airwp", t.awy);
			f.put("ftno", t.fno);
			f.put("ftime", t.fdt);
			f.put("tkno", t.tno);
			f.put("pasg", t.psg);
			f.put("bpth", r.bpth);
			f.put("stno", r.sno);
			f.put("valf", c.needCode ? "1" : "0");
			f.put("ifck", "1");
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("rqId", rqId);
			m.put("fInfo", f);
			return m;
		} else if ("getMobileCaptcha".equals(s)) {
			Cancel c = cancel(req.get("requestId", ""));
			c.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
			smsSent.put(c.record.mobile, "您正在取消航班" + c.record.ticket.fno + "的值机，验证码" + c.code + "。");
			return null;
		} else if ("cancelCheckIn".equals(s)) {
			String rqId = req.get("requestId", "");
			Cancel c = cancel(rqId);
			if (!c.record.orn.equals(req.get("checkinOrderNo", ""))) {
				throw new Fail("值机单号与请求不符");
			}
			if (c.needCode) {
				if (c.code == null) {
					throw new Fail("请先获取短信验证码");
				}
				if (!c.code.equals(req.get("verification", ""))) {
					throw new Fail("短信验证码错误");
				}
			}
			Record r = c.record;
			r.ckSt = "3";
			r.ccn = "0";
			r.bpf = "0";
			seats(r.ticket).remove(r.sno);
			cancels.remove(rqId);
			return null;
		} else {
			String email = req.get("emailAddr", "");
			if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
				throw new Fail("邮箱地址格式不正确");
			}
			Record r = record(req.get("orderId", ""));
			if (!"2".equals(r.ckSt) || !"1".equals(r.bpf)) {
				throw new Fail("该值机没有可发送的电子登机牌");
			}
			r.email = email;
			return null;
		}
	}

	private Object quickCheckIn(Req req) {
		Search search = search(req.get("requestId", ""));
		Ticket t = ticketOf(search, req.get("flightNo", ""));
		String seat = req.get("seatCode", "").toUpperCase(Locale.ROOT);
		if (!seatExists(seat)) {
			throw new Fail("座位号不存在：" + seat);
		}
		if (seats(t).contains(seat)) {
			throw new Fail("座位" + seat + "已被占用，请重新选择");
		}
		String email = req.get("emailInfo", "");
		if (email.length() > 0 && !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
			throw new Fail("邮箱地址格式不正确");
		}
		seats(t).add(seat);
		Record r = new Record();
		r.orn = "CK" + (100000 + (++seq));
		r.memberId = req.get("memberId", "");
		r.mobile = search.mobile;
		r.email = email.length() > 0 ? email : null;
		r.ticket = t;
		r.sno = seat;
		r.bpf = airline(t.awy)[2];
		r.bpth = "BP" + t.fno + seat;
		records.add(r);
		Map<String, Object> crd = new LinkedHashMap<String, Object>();
		crd.put("orn", r.orn);
		crd.put("ono", t.ono);
		crd.put("tno", t.tno);
		crd.put("pnr", t.pnr);
		crd.put("psg", t.psg);
		crd.put("cid", t.cid);
		crd.put("bpt", r.bpth);
		crd.put("sno", seat);
		crd.put("bpf", r.bpf);
		crd.put("ins", "请于航班起飞前45分钟到达登机口");
		return one("crd", crd);
	}

	/** The flights of a search (FlightGetFlightFromAirwaysResponse keys) under a new request id. */
	private static Object flights(Search search) {
		String rqId = "RQ" + (++seq);
		searches.put(rqId, search);
		List<Map<String, Object>> flist = new ArrayList<Map<String, Object>>();
		for (Ticket t : search.tickets) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("ono", t.ono);
			m.put("tno", t.tno);
			m.put("pnr", t.pnr);
			m.put("psgid", t.psgid);
			m.put("psg", t.psg);
			m.put("ctp", t.ctp);
			m.put("cid", t.cid);
			m.put("cmb", search.mobile);
			m.put("awy", t.awy);
			m.put("fno", t.fno);
			m.put("fdt", t.fdt);
			m.put("fct", t.fct);
			m.put("fcn", Data.airport(t.fct).cnm);
			m.put("tct", t.tct);
			m.put("tcn", Data.airport(t.tct).cnm);
			m.put("scl", t.scl);
			m.put("mdl", t.mdl);
			m.put("ick", isOpen(t) ? "1" : "0");
			Record r = liveRecord(t);
			if (r != null) {
				m.put("sno", r.sno);
			}
			flist.add(m);
		}
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("rqId", rqId);
		res.put("flist", flist);
		return res;
	}

	/** The seat map of a ticket's flight (FlightGetSeatListResponse keys): a header row, then one row per seat row. */
	private static Object seatMap(String rqId, Ticket t) {
		Set<String> busy = seats(t);
		List<Map<String, Object>> cifs = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> head = new ArrayList<Map<String, Object>>();
		head.add(seat("", "0", null));
		for (String col : COLUMNS) {
			head.add(col.length() == 0 ? seat("", "2", null) : seat(col, "0", null));
		}
		cifs.add(one("sets", head));
		for (int row = FIRST_ROW; row < FIRST_ROW + ROWS; row++) {
			List<Map<String, Object>> sets = new ArrayList<Map<String, Object>>();
			sets.add(seat(String.valueOf(row), "0", null));
			for (String col : COLUMNS) {
				String sno = row + col;
				sets.add(col.length() == 0 ? seat("", "2", null) : seat(sno, "1", busy.contains(sno) ? "0" : "1"));
			}
			cifs.add(one("sets", sets));
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("rqId", rqId);
		m.put("cifs", cifs);
		return m;
	}

	private static Map<String, Object> seat(String sno, String stp, String sst) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("sno", sno);
		m.put("stp", stp);
		if (sst != null) {
			m.put("sst", sst);
		}
		return m;
	}

	private static boolean seatExists(String seat) {
		for (int row = FIRST_ROW; row < FIRST_ROW + ROWS; row++) {
			for (String col : COLUMNS) {
				if (col.length() > 0 && seat.equals(row + col)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The taken seats of a ticket's flight; the first time, the seats other passengers already hold. */
	private static Set<String> seats(Ticket t) {
		String key = t.fno + " " + t.fdt.substring(0, 10);
		Set<String> s = taken.get(key);
		if (s == null) {
			s = new HashSet<String>();
			Random other = new Random(key.hashCode());
			for (int row = FIRST_ROW; row < FIRST_ROW + ROWS; row++) {
				for (String col : COLUMNS) {
					if (col.length() > 0 && other.nextInt(3) == 0) {
						s.add(row + col);
					}
				}
			}
			taken.put(key, s);
		}
		return s;
	}

	/** The ticket of a search on a flight, ready to check in. */
	private static Ticket ticketOf(Search search, String fno) {
		for (Ticket t : search.tickets) {
			if (t.fno.equals(fno)) {
				if (!isOpen(t)) {
					throw new Fail("航班" + fno + "尚未开放网上值机");
				}
				if (liveRecord(t) != null) {
					throw new Fail("该客票已办理值机，座位" + liveRecord(t).sno);
				}
				return t;
			}
		}
		throw new Fail("该查询中没有航班" + fno);
	}

	private static Search search(String rqId) {
		Search s = searches.get(rqId);
		if (s == null) {
			throw new Fail("查询已失效，请重新查询");
		}
		return s;
	}

	private static Cancel cancel(String rqId) {
		Cancel c = cancels.get(rqId);
		if (c == null) {
			throw new Fail("取消值机请求已失效，请重新操作");
		}
		return c;
	}

	private static Record record(String orn) {
		for (Record r : records) {
			if (r.orn.equals(orn)) {
				return r;
			}
		}
		throw new Fail("值机记录不存在：" + orn);
	}

	private static Record liveRecord(Ticket t) {
		for (Record r : records) {
			if (r.ticket == t && "2".equals(r.ckSt)) {
				return r;
			}
		}
		return null;
	}

	/** A check-in record (FlightCheckInOrderListInfo keys). */
	private static Map<String, Object> row(Record r) {
		Ticket t = r.ticket;
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("cOrN", r.orn);
		m.put("odNo", t.ono);
		m.put("tkNo", t.tno);
		m.put("pnr", t.pnr);
		m.put("psg", t.psg);
		m.put("cdId", t.cid);
		m.put("fCity", t.fct);
		m.put("tCity", t.tct);
		m.put("fcName", Data.airport(t.fct).cnm);
		m.put("tcName", Data.airport(t.tct).cnm);
		m.put("ftNo", t.fno);
		m.put("stCs", t.scl);
		m.put("airw", t.awy);
		m.put("aName", airline(t.awy)[1]);
		m.put("fTime", t.fdt);
		m.put("bPth", r.bpth);
		m.put("model", t.mdl);
		m.put("sno", r.sno);
		m.put("ckSt", r.ckSt);
		m.put("ccn", r.ccn);
		m.put("bpf", r.bpf);
		return m;
	}

	private static String[] airline(String code) {
		for (String[] a : AIRLINES) {
			if (a[0].equals(code)) {
				return a;
			}
		}
		throw new Fail("该航空公司暂未开通网上值机：" + code);
	}

	private static boolean open(String[] airline, String acd) {
		return acd.length() > 0 && ("," + airline[3] + ",").contains("," + acd + ",");
	}

	private static String mobile(String mobile) {
		if (!mobile.matches("1\\d{10}")) {
			throw new Fail("请填写正确的手机号码");
		}
		return mobile;
	}

	/** Check-in opens 48 hours before departure and closes 45 minutes before it. */
	private static boolean isOpen(Ticket t) {
		long m = minutesToDeparture(t);
		return m > 45 && m <= 48 * 60;
	}

	private static long minutesToDeparture(Ticket t) {
		try {
			Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(t.fdt);
			return (d.getTime() - System.currentTimeMillis()) / 60000;
		} catch (ParseException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A ticket of a member on a slot of the day's flights (DynamicOps), days from today. */
	private static Ticket ticket(String ono, String tno, String pnr, String memberId, String doc, String awy,
			int slot, String from, String to, int days) {
		Data.Member m = Data.memberById(memberId);
		Ticket t = new Ticket();
		t.ono = ono;
		t.tno = tno;
		t.pnr = pnr;
		t.psgid = "P" + memberId;
		t.psg = m.empName;
		t.ctp = doc;
		t.cid = "P".equals(doc) ? m.passport : m.cardId;
		t.cmb = m.mobile;
		t.awy = awy;
		t.fct = from;
		t.tct = to;
		t.fno = DynamicOps.flightNo(slot, Data.airport(from).ccd, Data.airport(to).ccd);
		if (!t.fno.startsWith(awy)) {
			throw new IllegalStateException("slot " + slot + " is not flown by " + awy);
		}
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		t.fdt = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime()) + " "
				+ DynamicOps.SCHEDULE[slot][1];
		t.mdl = new String[] { "738", "320", "321", "738", "319" }[slot];
		tickets.add(t);
		return t;
	}

	private static Map<String, Object> one(String key, Object value) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put(key, value);
		return m;
	}
}
