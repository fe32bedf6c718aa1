// Stand-in for the company travel (B2G) server: flight status (dynamics) operations. Schedules are those of the
// flight search stand-in (FlightOps: the same five daily flights on every route, numbered from the route), their
// status worked out from the date asked and the clock; follows are kept per member for the run.
package travelstub.ops;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import travelstub.Data;
import travelstub.Fail;
import travelstub.Ops;
import travelstub.Req;
import travelstub.TravelServer;

public class DynamicOps implements Ops, TravelServer.Handler {

	/** airline, planned departure, planned arrival, minutes late (0: on time); the slots of FlightOps. */
	static final String[][] SCHEDULE = { { "CA", "07:30", "09:40", "0" }, { "MU", "10:05", "12:20", "0" },
			{ "CZ", "13:40", "16:35", "40" }, { "HU", "18:20", "20:30", "0" }, { "3U", "22:10", "00:25", "0" } };

	/** A followed flight. */
	public static class Follow {
		public String fno, fdt, dcd, acd, contacts, contactsName;
	}

	/** memberId -> the flights that member follows. */
	public static final Map<String, List<Follow>> follows = new LinkedHashMap<String, List<Follow>>();

	public void register(TravelServer server) {
		for (String op : new String[] { "getB2GFlightSchedule", "attentionB2GFlightSchedule",
				"customB2GFlightSchedule", "cancelB2GFlightSchedule" }) {
			server.on(op, this);
		}
	}

	public Object handle(Req req) {
		String s = req.service;
		if ("getB2GFlightSchedule".equals(s)) {
			String date = date(req.get("flightDate", ""));
			List<Map<String, Object>> fdts = schedule(req.get("flightValue", "").toUpperCase(Locale.ROOT), date);
			if (fdts.isEmpty()) {
				throw new Fail("没有查询到航班动态信息");
			}
			return one("fdts", fdts);
		} else if ("attentionB2GFlightSchedule".equals(s)) {
			Data.Member m = req.member();
			String today = day(new Date());
			List<Map<String, Object>> fdts = new ArrayList<Map<String, Object>>();
			for (Follow f : followsOf(m)) {
				// historyFlag 0: flights of past days are left out
				if ("0".equals(req.get("historyFlag", "0")) && f.fdt.compareTo(today) < 0) {
					continue;
				}
				fdts.addAll(schedule(f.fno, f.fdt));
			}
			// no follows: no list (the app then shows its empty panel)
			return fdts.isEmpty() ? null : one("fdts", fdts);
		} else if ("customB2GFlightSchedule".equals(s)) {
			Data.Member m = req.member();
			String fno = req.get("flightNo", "").toUpperCase(Locale.ROOT);
			String date = date(req.get("flightDate", ""));
			List<Map<String, Object>> rows = schedule(fno, date);
			if (fno.length() == 0 || rows.isEmpty()) {
				throw new Fail("航班不存在：" + fno);
			}
			Req relation = req.list("relations").isEmpty() ? null : req.list("relations").get(0);
			String phone = relation == null ? "" : relation.get("contacts", "");
			if (!phone.matches("1\\d{10}")) {
				throw new Fail("请填写正确的手机号码");
			}
			for (Follow f : followsOf(m)) {
				if (f.fno.equals(fno) && f.fdt.equals(date)) {
					throw new Fail("您已关注该航班");
				}
			}
			Follow f = new Follow();
			f.fno = fno;
			f.fdt = date;
			f.dcd = (String) rows.get(0).get("dcd");
			f.acd = (String) rows.get(0).get("acd");
			f.contacts = phone;
			f.contactsName = relation.get("contactsName", "");
			followsOf(m).add(f);
			return null;
		} else {
			Data.Member m = req.member();
			String fno = req.get("flightNo", "").toUpperCase(Locale.ROOT);
			String range = req.get("travelRange", "");
			boolean found = false;
			for (Iterator<Follow> it = followsOf(m).iterator(); it.hasNext();) {
				Follow f = it.next();
				if (f.fno.equals(fno) && (range.length() == 0 || range.equals(f.dcd + f.acd))) {
					it.remove();
					found = true;
				}
			}
			if (!found) {
				// this operation's callers read a refusal as sts -1 with its text in erc
				Map<String, Object> res = new LinkedHashMap<String, Object>();
				res.put("sts", "-1");
				res.put("erc", "您没有关注该航班");
				res.put("rtp", "您没有关注该航班");
				return res;
			}
			return null;
		}
	}

	private static List<Follow> followsOf(Data.Member m) {
		List<Follow> l = follows.get(m.memberId);
		if (l == null) {
			l = new ArrayList<Follow>();
			follows.put(m.memberId, l);
		}
		return l;
	}

	/** Flight number of a slot on a route (cities by city code), as FlightOps numbers its search results. */
	public static String flightNo(int slot, String fromCcd, String toCcd) {
		return SCHEDULE[slot][0] + (1000 + Math.abs((fromCcd + toCcd).hashCode() % 8000) + slot);
	}

	/**
	 * The flights of a date that a value names: a route of two airport or city codes (e.g. WUHPEK), or a flight
	 * number.
	 */
	static List<Map<String, Object>> schedule(String value, String date) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		if (value.matches("[A-Z]{6}")) {
			List<Data.Airport> from = Data.airportsOf(value.substring(0, 3));
			List<Data.Airport> to = Data.airportsOf(value.substring(3));
			if (!from.isEmpty() && !to.isEmpty() && !from.get(0).ccd.equals(to.get(0).ccd)) {
				for (int i = 0; i < SCHEDULE.length; i++) {
					out.add(row(i, from.get(0), to.get(0), date));
				}
				return out;
			}
		}
		for (Data.Airport from : firstAirports()) {
			for (Data.Airport to : firstAirports()) {
				for (int i = 0; i < SCHEDULE.length && !from.ccd.equals(to.ccd); i++) {
					if (flightNo(i, from.ccd, to.ccd).equals(value)) {
						out.add(row(i, from, to, date));
					}
				}
			}
		}
		return out;
	}

	/** The first airport of each city (the one FlightOps flies from). */
	private static List<Data.Airport> firstAirports() {
		List<Data.Airport> out = new ArrayList<Data.Airport>();
		for (Data.Airport a : Data.airports) {
			if (Data.airportsOf(a.ccd).get(0) == a) {
				out.add(a);
			}
		}
		return out;
	}

	/** One schedule row (FlightData keys) with its status at this moment. */
	private static Map<String, Object> row(int slot, Data.Airport from, Data.Airport to, String date) {
		String[] sc = SCHEDULE[slot];
		int late = Integer.parseInt(sc[3]);
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("fno", flightNo(slot, from.ccd, to.ccd));
		r.put("fdt", date);
		r.put("dcd", from.acd);
		r.put("acd", to.acd);
		r.put("pts", sc[1]);
		r.put("pte", sc[2]);
		String cts = plus(sc[1], late);
		String cte = plus(sc[2], late);
		if (late > 0) {
			r.put("cts", cts);
			r.put("cte", cte);
		}
		// minutes from now to the (estimated) departure and arrival
		long toDep = minutesFromNow(date, cts);
		long toArr = toDep + span(cts, cte);
		String fst;
		if (toDep > 60) {
			fst = "0";
		} else if (toDep > 0) {
			fst = "1";
		} else if (toArr > 0) {
			fst = "2";
			r.put("rts", cts);
		} else {
			fst = "3";
			r.put("rts", cts);
			r.put("rte", cte);
		}
		r.put("fst", fst);
		r.put("dst", late > 0 ? "1" : "0");
		return r;
	}

	private static String date(String date) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			f.setLenient(false);
			return f.format(f.parse(date));
		} catch (ParseException e) {
			throw new Fail("航班日期格式错误");
		}
	}

	private static String day(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
	}

	private static int minutes(String hhmm) {
		return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
	}

	private static String plus(String hhmm, int min) {
		int m = (minutes(hhmm) + min) % (24 * 60);
		return String.format(Locale.ROOT, "%02d:%02d", m / 60, m % 60);
	}

	/** Minutes from dep to arr, over midnight when arr is earlier. */
	private static long span(String dep, String arr) {
		int d = minutes(arr) - minutes(dep);
		return d < 0 ? d + 24 * 60 : d;
	}

	private static long minutesFromNow(String date, String hhmm) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date + " " + hhmm));
		} catch (ParseException e) {
			throw new Fail("航班日期格式错误");
		}
		return (c.getTimeInMillis() - System.currentTimeMillis()) / 60000;
	}

	private static Map<String, Object> one(String key, Object value) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put(key, value);
		return m;
	}
}
