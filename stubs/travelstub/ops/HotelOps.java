// Stand-in for the company travel (B2G) server: the hotel operations (/inf/b2g/hotel.shtml): filter base data,
// nearby city, usual hotels, landmarks and districts, hotel search, rooms and prices, hotel details, travel-standard
// recheck, arrival times, guarantee rules, bookings (with the guarantee card checked), order list, detail and cancel.
// Hotels, rooms and landmarks are a small data set of its own in the cities of travelstub.Data; bookings are kept
// for the run.
package travelstub.ops;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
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

public class HotelOps implements Ops, TravelServer.Handler {
	static final String CHAIN = "1001402", HIGH = "1001404";
	/** Banks whose cards guarantee a booking: {cid, cna} (codes of the app's guarantee bank list). */
	static final String[][] CARDS = { { "1", "招商银行" }, { "4", "中国建设银行" }, { "3", "中国工商银行" }, { "2", "中国银行" },
			{ "11", "VISA" }, { "12", "MASTERCARD" } };
	static final String[][] FACILITIES = { { "1", "WIFI" }, { "2", "停车场" }, { "3", "游泳池" }, { "4", "健身设施" } };
	static final String[][] STARS = { { "2", "二星/经济" }, { "3", "三星/舒适" }, { "4", "四星/高档" }, { "5", "五星/豪华" } };
	/** Brands: {id, name, type}. */
	static final String[][] BRANDS = { { "11", "云居连锁", CHAIN }, { "13", "快程酒店", CHAIN }, { "12", "锦悦", HIGH },
			{ "14", "华庭", HIGH } };
	/** Price ranges: {id, text, sort number, lowest, highest}; sent out of order, the app sorts them by sn. */
	static final String[][] PRICES = { { "3", "300-600元", "3", "300", "600" }, { "1", "150元以下", "1", "0", "150" },
			{ "4", "600元以上", "4", "600", "" }, { "2", "150-300元", "2", "150", "300" } };
	/** Order states: code -> name. */
	static final Map<String, String> STATES = new LinkedHashMap<String, String>();
	static final int MAX_NIGHTS = 15;

	static class City {
		String hid;
		double lat, lon;
		/** Districts (typ 5) and business zones (typ 6): {id, name}. */
		String[][] districts, zones;
		/** Landmarks: {name, district, lat, lon}. */
		String[][] pois;
	}

	static class Hotel {
		String id, cityId, name, star, brand, district, zone, address, tel, desc, leisure, meeting, traffic;
		double lat, lon;
		String[] facilities;
		List<Room> rooms = new ArrayList<Room>();
	}

	static class Room {
		String id, name, area, floor, bed, bedType, net, desc;
		int nog;
		boolean full;
		List<Plan> plans = new ArrayList<Plan>();
	}

	static class Plan {
		String id, name, pmt;
		double price;
	}

	static class Order {
		String no, memberId, compId, businessType, state, checkIn, checkOut, guests, linker, linkTel, email;
		String costCenter, projectId, travelOrderNo, matters, violationItem, violationReason, card;
		int version = 1, rooms, nights;
		double total;
		Hotel hotel;
		Room room;
		Plan plan;
	}

	static final List<City> CITIES = new ArrayList<City>();
	static final List<Hotel> HOTELS = new ArrayList<Hotel>();
	static final List<Order> ORDERS = new ArrayList<Order>();
	static int orderSeq = 0;

	static {
		STATES.put("1", "待确认");
		STATES.put("2", "已预订待支付");
		STATES.put("2A", "已支付待确认");
		STATES.put("3A", "已订妥");
		STATES.put("4", "入住中");
		STATES.put("7", "已取消");

		city("10119", 39.904200, 116.407400, new String[][] { { "D201", "东城区" }, { "D202", "西城区" }, { "D203", "海淀区" } },
				new String[][] { { "Z201", "王府井" }, { "Z202", "前门" }, { "Z203", "中关村" } },
				new String[][] { { "天安门", "东城区", "39.908700", "116.397500" }, { "王府井大街", "东城区", "39.914000", "116.411000" },
						{ "西单", "西城区", "39.907500", "116.374000" }, { "中关村", "海淀区", "39.983600", "116.316400" } });
		city("10458", 30.592800, 114.305500, new String[][] { { "D101", "江岸区" }, { "D102", "江汉区" }, { "D103", "洪山区" },
				{ "D104", "武昌区" } }, new String[][] { { "Z101", "江汉路" }, { "Z102", "光谷" }, { "Z103", "中南" } },
				new String[][] { { "黄鹤楼", "武昌区", "30.544600", "114.301700" }, { "江汉路步行街", "江汉区", "30.582800", "114.289100" },
						{ "光谷广场", "洪山区", "30.505500", "114.398200" }, { "武汉站", "洪山区", "30.607200", "114.424000" } });
		city("10308", 31.230400, 121.473700, new String[0][], new String[0][], new String[0][]);
		city("10216", 23.129100, 113.264400, new String[0][], new String[0][], new String[0][]);
		city("10333", 22.543100, 114.057900, new String[0][], new String[0][], new String[0][]);
		city("10161", 30.572800, 104.066800, new String[0][], new String[0][], new String[0][]);

		hotel("H2001", "10119", "长安大饭店", "5", "12", "D201", "Z201", 39.913500, 116.412000, "北京市东城区东长安街8号",
				"010-65120001", "1,2,3,4", 880);
		hotel("H2002", "10119", "王府井商务酒店", "3", "11", "D201", "Z201", 39.917000, 116.411000, "北京市东城区王府井大街56号",
				"010-65120002", "1,2", 360);
		hotel("H2003", "10119", "西单快捷酒店", "2", "13", "D202", "Z202", 39.906000, 116.376000, "北京市西城区西单北大街12号",
				"010-65120003", "1", 220);
		hotel("H2004", "10119", "中关村华庭酒店", "4", "14", "D203", "Z203", 39.983000, 116.316000, "北京市海淀区中关村大街27号",
				"010-65120004", "1,2,4", 520);
		hotel("H1001", "10458", "江城大酒店", "5", "12", "D101", "Z101", 30.588000, 114.295000, "武汉市江岸区沿江大道100号",
				"027-82800001", "1,2,3,4", 680);
		hotel("H1002", "10458", "汉口商务酒店", "3", "11", "D102", "Z101", 30.585000, 114.279000, "武汉市江汉区江汉路88号",
				"027-82800002", "1,2", 320);
		hotel("H1003", "10458", "光谷快捷酒店", "2", "13", "D103", "Z102", 30.506000, 114.400000, "武汉市洪山区珞喻路766号",
				"027-82800003", "1", 180);
		hotel("H1004", "10458", "东湖宾馆", "4", "", "D104", "Z103", 30.544000, 114.360000, "武汉市武昌区东湖路142号",
				"027-82800004", "1,2,4", 450);
	}

	public void register(TravelServer server) {
		for (String op : new String[] { "getHotelBaseDataList", "getNearLocation", "getUsualhotel", "poiList",
				"getDistrict", "getHotelList", "getRoomList", "getHotelInfo", "againStandardHotelTicket", "getArriveTime",
				"valideVouch", "orderCreate", "getHoteOrderList", "getHoteOrderInfo", "orderCancel" }) {
			server.on(op, this);
		}
	}

	public Object handle(Req req) {
		String op = req.service;
		if ("getHotelBaseDataList".equals(op)) {
			return baseData();
		} else if ("getNearLocation".equals(op)) {
			return nearLocation(req);
		} else if ("getUsualhotel".equals(op)) {
			return usualHotels(req);
		} else if ("poiList".equals(op)) {
			return poiList(req);
		} else if ("getDistrict".equals(op)) {
			return districts(req);
		} else if ("getHotelList".equals(op)) {
			return hotelList(req);
		} else if ("getRoomList".equals(op)) {
			return roomList(req);
		} else if ("getHotelInfo".equals(op)) {
			return hotelInfo(req);
		} else if ("againStandardHotelTicket".equals(op)) {
			return againStandard(req);
		} else if ("getArriveTime".equals(op)) {
			return arriveTimes(req);
		} else if ("valideVouch".equals(op)) {
			return valideVouch(req);
		} else if ("orderCreate".equals(op)) {
			return orderCreate(req);
		} else if ("getHoteOrderList".equals(op)) {
			return orderList(req);
		} else if ("getHoteOrderInfo".equals(op)) {
			return orderInfo(req);
		} else {
			return orderCancel(req);
		}
	}

	// ---- search

	private Object baseData() {
		List<Object> das = new ArrayList<Object>();
		for (String[] p : PRICES) {
			das.add(map("id", p[0], "fun", p[1], "sn", p[2], "beg", p[3], "end", p[4]));
		}
		List<Object> bds = new ArrayList<Object>();
		for (String[] b : BRANDS) {
			bds.add(map("id", b[0], "fun", b[1], "typ", b[2]));
		}
		List<Object> str = new ArrayList<Object>();
		for (String[] s : STARS) {
			str.add(map("sn", s[0], "sna", s[1]));
		}
		List<Object> fas = new ArrayList<Object>();
		for (String[] f : FACILITIES) {
			fas.add(map("id", f[0], "nam", f[1]));
		}
		return map("das", das, "bds", bds, "str", str, "fas", fas);
	}

	/** The nearest city with hotels (within 100 km), its nearest landmark and the landmark's district. */
	private Object nearLocation(Req req) {
		double lat = number(req, "lat"), lon = number(req, "lon");
		City best = null;
		for (City c : CITIES) {
			if (best == null || km(lat, lon, c.lat, c.lon) < km(lat, lon, best.lat, best.lon)) {
				best = c;
			}
		}
		if (best == null || km(lat, lon, best.lat, best.lon) > 100) {
			throw new Fail("当前位置附近没有可预订酒店的城市");
		}
		String name = Data.hotelCity(best.hid).hna;
		String add = name + "市", arn = "";
		String[] near = null;
		for (String[] p : best.pois) {
			if (near == null || km(lat, lon, d(p[2]), d(p[3])) < km(lat, lon, d(near[2]), d(near[3]))) {
				near = p;
			}
		}
		if (near != null) {
			add = add + near[1];
			arn = "（" + near[0] + "附近）";
		}
		return map("add", add, "arn", arn, "cid", best.hid);
	}

	/** The hotels this member has booked, newest first, one group per city. */
	private Object usualHotels(Req req) {
		Data.Member m = req.member();
		Map<String, List<Object>> byCity = new LinkedHashMap<String, List<Object>>();
		List<String> seen = new ArrayList<String>();
		for (int i = ORDERS.size() - 1; i >= 0; i--) {
			Order o = ORDERS.get(i);
			if (o.memberId.equals(m.memberId) && !seen.contains(o.hotel.id)) {
				seen.add(o.hotel.id);
				if (!byCity.containsKey(o.hotel.cityId)) {
					byCity.put(o.hotel.cityId, new ArrayList<Object>());
				}
				byCity.get(o.hotel.cityId).add(hotelRow(o.hotel, null));
			}
		}
		List<Object> ctys = new ArrayList<Object>();
		for (List<Object> hts : byCity.values()) {
			ctys.add(map("hts", hts));
		}
		return map("ctys", page(ctys, req), "tct", ctys.size());
	}

	private Object poiList(Req req) {
		City c = city(req.get("cityId"));
		String value = req.get("value", "");
		List<Object> pos = new ArrayList<Object>();
		for (String[] p : c.pois) {
			if (p[0].contains(value)) {
				pos.add(map("pnm", p[0], "dnm", p[1], "lat", p[2], "lon", p[3], "cnm", c.hid, "type", "2"));
			}
		}
		return map("pos", pos);
	}

	/** needType 1: administrative districts (typ 5); 0: business zones (typ 6). */
	private Object districts(Req req) {
		City c = city(req.get("cityId"));
		boolean admin = "1".equals(req.get("needType"));
		List<Object> bus = new ArrayList<Object>();
		for (String[] d : admin ? c.districts : c.zones) {
			bus.add(map("id", d[0], "nam", d[1], "typ", admin ? "5" : "6"));
		}
		return map("bus", bus);
	}

	/**
	 * Hotels of the city asked. type 2 (landmark) and 4 (nearby) keep those within range of the position asked
	 * (range km, 5 km for a landmark) and sort them by distance; 3 matches the name, 5/6 the district/zone. Price,
	 * star, brand and facility filters; orderBy 0 price up, 2 price down, 3 star up, 1 star down.
	 */
	private Object hotelList(Req req) {
		City c = city(req.get("cityId"));
		String type = req.get("type", "");
		String lat = req.get("latitude", ""), lon = req.get("longitude", "");
		boolean near = lat.length() > 0 && lon.length() > 0 && ("2".equals(type) || "4".equals(type));
		double range = near ? number(req, "range", "4".equals(type) ? 3 : 5) : 0;
		String name = req.get("hotelName", ""), location = req.get("locationId", "");
		String min = req.get("minPrice", ""), max = req.get("maxPrice", "");
		List<String> stars = codes(req.get("star")), brands = codes(req.get("brand")), fas = codes(req.get("facility"));
		final Map<Hotel, Double> distance = new LinkedHashMap<Hotel, Double>();
		List<Hotel> found = new ArrayList<Hotel>();
		for (Hotel h : HOTELS) {
			if (!h.cityId.equals(c.hid)) {
				continue;
			}
			if (near) {
				double km = km(d(lat), d(lon), h.lat, h.lon);
				if (km > range) {
					continue;
				}
				distance.put(h, km);
			}
			if ("3".equals(type) && !h.name.contains(name)) {
				continue;
			}
			if (("5".equals(type) && !h.district.equals(location)) || ("6".equals(type) && !h.zone.equals(location))) {
				continue;
			}
			double price = minPrice(h);
			if ((min.length() > 0 && price < d(min)) || (max.length() > 0 && price > d(max))) {
				continue;
			}
			if ((!stars.isEmpty() && !stars.contains(h.star)) || (!brands.isEmpty() && !brands.contains(h.brand))) {
				continue;
			}
			boolean hasAll = true;
			for (String f : fas) {
				hasAll &= java.util.Arrays.asList(h.facilities).contains(f);
			}
			if (hasAll) {
				found.add(h);
			}
		}
		final String orderBy = req.get("orderBy", "");
		Collections.sort(found, new Comparator<Hotel>() {
			public int compare(Hotel a, Hotel b) {
				if ("0".equals(orderBy)) {
					return Double.compare(minPrice(a), minPrice(b));
				} else if ("2".equals(orderBy)) {
					return Double.compare(minPrice(b), minPrice(a));
				} else if ("3".equals(orderBy)) {
					return a.star.compareTo(b.star);
				} else if ("1".equals(orderBy)) {
					return b.star.compareTo(a.star);
				} else if (!distance.isEmpty()) {
					return Double.compare(distance.get(a), distance.get(b));
				}
				return 0;
			}
		});
		List<Object> rows = new ArrayList<Object>();
		for (Hotel h : found) {
			rows.add(hotelRow(h, distance.get(h)));
		}
		return map("hotelDatas", page(rows, req), "act", rows.size());
	}

	private Map<String, Object> hotelRow(Hotel h, Double km) {
		return map("hotelId", h.id, "hotelName", h.name, "address", h.address, "telphone", h.tel, "star", h.star,
				"minPrice", money(minPrice(h)), "imageUrl", "", "lat", h.lat, "lon", h.lon, "distance",
				km == null ? "" : String.format(Locale.US, "%.3f", km), "cityname", Data.hotelCity(h.cityId).hna);
	}

	// ---- rooms, details

	/** Room types with their rate plans and a price for each night of the stay asked. */
	private Object roomList(Req req) {
		Data.Member m = req.member();
		Hotel h = hotel(req.get("hotelId"));
		List<String> nights = stay(req.get("checkInDate"), req.get("checkOutDate"));
		List<Object> rms = new ArrayList<Object>();
		for (Room r : h.rooms) {
			List<Object> rps = new ArrayList<Object>();
			double lowest = -1;
			for (Plan p : r.plans) {
				List<Object> pls = new ArrayList<Object>();
				double total = 0;
				for (String day : nights) {
					double price = nightPrice(p, day);
					total += price;
					pls.add(map("dat", day, "spr", price));
				}
				lowest = lowest < 0 ? p.price : Math.min(lowest, p.price);
				boolean over = p.price > m.policy.hotelPrice;
				rps.add(map("rpi", p.id, "rpn", p.name, "pmt", p.pmt, "fpr", nightPrice(p, nights.get(0)), "tpr",
						money(total), "fst", r.full ? "2" : "0", "ifs", over ? "1" : "0", "sde",
						over ? "超出差旅标准：酒店每晚" + Math.round(m.policy.hotelPrice) + "元以内" : "", "grd",
						"0".equals(p.pmt) ? "现付房型18点后到店或预订3间及以上，须用信用卡担保首晚房费" : "", "crd",
						"入住前一天18点前可免费取消", "fpf", "F1", "pls", pls));
			}
			rms.add(map("rmi", r.id, "rnm", r.name, "rma", r.area, "flr", r.floor, "bdd", r.bed, "bdt", r.bedType,
					"net", r.net, "dsp", r.desc, "iur", "", "mpr", money(lowest), "nog", r.nog, "rps", rps));
		}
		return map("hid", h.id, "hnm", h.name, "cid", h.cityId, "cod", Data.hotelCity(h.cityId).hst, "him", "",
				"rms", rms);
	}

	private Object hotelInfo(Req req) {
		Hotel h = hotel(req.get("hotelId"));
		City c = city(h.cityId);
		String star = "";
		for (String[] s : STARS) {
			star = s[0].equals(h.star) ? s[1] : star;
		}
		StringBuilder svs = new StringBuilder();
		for (String f : h.facilities) {
			for (String[] x : FACILITIES) {
				if (x[0].equals(f)) {
					svs.append(svs.length() > 0 ? "," : "").append(x[1]);
				}
			}
		}
		return map("hid", h.id, "hnm", h.name, "htd", h.desc, "ciy", Data.hotelCity(h.cityId).hna, "dst",
				name(c.districts, h.district), "bsz", name(c.zones, h.zone), "mpr", money(minPrice(h)), "sar", h.star,
				"san", star, "lon", String.valueOf(h.lon), "ltt", String.valueOf(h.lat), "add", h.address, "tel", h.tel,
				"iur", "", "svs", svs.toString(), "lfa", h.leisure, "cfa", h.meeting, "sut", h.traffic, "ims",
				new ArrayList<Object>());
	}

	/** Rechecks the night price against the policy of each traveller (memberId or employee number). */
	private Object againStandard(Req req) {
		double price = number(req, "nowPrice");
		List<Data.Member> travellers = new ArrayList<Data.Member>();
		for (String id : codes(req.get("travelpersonId"))) {
			for (Data.Member x : Data.members) {
				if ((id.equals(x.memberId) || id.equals(x.empNo)) && !travellers.contains(x)) {
					travellers.add(x);
				}
			}
		}
		if (travellers.isEmpty()) {
			travellers.add(req.member());
		}
		List<Object> list = new ArrayList<Object>();
		for (Data.Member t : travellers) {
			List<Object> v = new ArrayList<Object>();
			if (price > t.policy.hotelPrice) {
				v.add(map("vic", t.empName + "超出差旅标准：酒店每晚" + Math.round(t.policy.hotelPrice) + "元以内", "vii", "H01"));
			}
			list.add(map("violationList", v));
		}
		return map("violationsList", list);
	}

	/** Arrival windows of the check-in day; on the day itself only those still to come. */
	private Object arriveTimes(Req req) {
		String day = req.get("checkInDate");
		stay(day, addDays(day, 1));
		int hour = today().equals(day) ? Calendar.getInstance().get(Calendar.HOUR_OF_DAY) : 0;
		String[][] windows = { { "18点之前", "12:00", "18:00", "18" }, { "20点之前", "18:00", "20:00", "20" },
				{ "24点之前", "20:00", "24:00", "24" }, { "次日6点之前", "24:00", "6:00", "30" } };
		List<Object> tms = new ArrayList<Object>();
		for (String[] w : windows) {
			if (hour < Integer.parseInt(w[3])) {
				tms.add(map("display", w[0], "earliestTime", w[1], "latestTime", w[2]));
			}
		}
		return map("tms", tms);
	}

	// ---- booking

	/** isv "1" when a pay-at-hotel plan is booked for an arrival after 18:00 or for 3 rooms or more. */
	private Object valideVouch(Req req) {
		Hotel h = hotel(req.get("hotelId"));
		stay(req.get("checkInDate"), req.get("checkOutDate"));
		boolean late = late(req.get("earliestArrTime", ""), req.get("latestArrTime", ""));
		List<Object> rms = new ArrayList<Object>();
		double amount = 0;
		boolean any = false;
		for (Req model : req.list("roomModels")) {
			Room r = room(h, model.get("roomId"));
			Plan p = plan(r, model.get("ratePlanId"));
			int rooms = model.getInt("roomNum", 1);
			boolean vouch = "0".equals(p.pmt) && (late || rooms >= 3);
			if (vouch) {
				any = true;
				amount += nightPrice(p, req.get("checkInDate")) * rooms;
			}
			rms.add(map("rmi", r.id, "rpd", p.id, "isv", vouch ? "1" : "0"));
		}
		if (rms.isEmpty()) {
			throw new Fail("请选择房型");
		}
		List<Object> cas = new ArrayList<Object>();
		for (String[] c : CARDS) {
			cas.add(map("cid", c[0], "cna", c[1]));
		}
		return map("isv", any ? "1" : "0", "grt", "31200801", "rd",
				any ? "现付房型18点后到店或预订3间及以上，须用信用卡担保首晚房费" : "", "amt", money(amount), "rms", rms, "cas", cas);
	}

	/** One order per room model; a booking that needs a guarantee is refused without a valid card. */
	private Object orderCreate(Req req) {
		Data.Member m = req.member();
		Hotel h = hotel(req.get("hotelId"));
		String in = req.get("checkInDate"), out = req.get("checkOutDate");
		List<String> nights = stay(in, out);
		Req link = req.node("linkInfo");
		if (link == null || link.get("linker", "").length() == 0 || link.get("linkTel", "").length() == 0) {
			throw new Fail("请填写联系人及电话");
		}
		boolean late = late(req.get("earliestArrTime", ""), req.get("latestArrTime", ""));
		boolean business = "1".equals(req.get("tripType"));
		List<Req> models = req.list("roomModels");
		if (models.isEmpty()) {
			throw new Fail("请选择房型");
		}
		List<Object> ods = new ArrayList<Object>();
		for (Req model : models) {
			Room r = room(h, model.get("roomId"));
			Plan p = plan(r, model.get("ratePlanId"));
			Order o;
			try {
				o = order(m, h, r, p, model, business, req.get("violationReason", "").length() > 0, late, req.node("creditCard"));
			} catch (Fail f) {
				// this room's order fails with its reason; the others go on
				ods.add(map("odn", "", "odm", f.getMessage(), "rnm", r.name));
				continue;
			}
			o.checkIn = in;
			o.checkOut = out;
			o.nights = nights.size();
			o.linker = link.get("linker");
			o.linkTel = link.get("linkTel");
			o.email = link.get("email", "");
			for (String day : nights) {
				o.total += nightPrice(p, day) * o.rooms;
			}
			if (business) {
				o.costCenter = req.get("costCenter", "");
				o.projectId = req.get("projectId", "");
				o.travelOrderNo = req.get("travelOrderNo", "");
				o.matters = req.get("matters", "");
				o.violationItem = req.get("violationItem", "");
				o.violationReason = req.get("violationReason", "");
			}
			o.no = "HT" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format("%04d", ++orderSeq);
			ORDERS.add(o);
			ods.add(map("odn", o.no, "odm", "1", "rnm", r.name));
		}
		return map("ods", ods);
	}

	/** The order of one room model: its guests, the travel standard and, when the hotel wants it, the guarantee card. */
	private Order order(Data.Member m, Hotel h, Room r, Plan p, Req model, boolean business, boolean reasonGiven,
			boolean late, Req card) {
		if (r.full) {
			throw new Fail(r.name + "已满房");
		}
		List<String> guests = new ArrayList<String>();
		for (Req room : model.list("checkInInfos")) {
			StringBuilder names = new StringBuilder();
			for (Req psg : room.list("psgInfos")) {
				names.append(names.length() > 0 ? "," : "").append(psg.get("name", ""));
			}
			if (names.toString().replace(",", "").trim().length() == 0) {
				throw new Fail("请填写每间房的入住人");
			}
			guests.add(names.toString());
		}
		if (guests.isEmpty()) {
			throw new Fail("请填写入住人");
		}
		if (business && p.price > m.policy.hotelPrice && !reasonGiven) {
			throw new Fail("超出差旅标准，请选择违背原因");
		}
		Order o = new Order();
		if ("0".equals(p.pmt) && (late || guests.size() >= 3)) {
			o.card = checkCard(card);
		}
		o.memberId = m.memberId;
		o.compId = m.compId;
		o.businessType = business ? "1" : "2";
		o.state = "1".equals(p.pmt) ? "2" : "1";
		o.hotel = h;
		o.room = r;
		o.plan = p;
		o.rooms = guests.size();
		o.guests = join(guests);
		return o;
	}

	/** The guarantee card: number (Luhn), accepted bank, not expired, CVV, holder, ID and phone. Returns its last digits. */
	private String checkCard(Req card) {
		if (card == null) {
			throw new Fail("该房型需要信用卡担保");
		}
		String no = card.get("cardNo", "");
		if (!no.matches("\\d{13,19}") || !luhn(no)) {
			throw new Fail("信用卡号无效");
		}
		boolean accepted = false;
		for (String[] c : CARDS) {
			accepted |= c[0].equals(card.get("issuingBank"));
		}
		if (!accepted) {
			throw new Fail("不支持该银行的信用卡担保");
		}
		String year = card.get("year", ""), month = card.get("month", "");
		if (!year.matches("\\d{2}|\\d{4}") || !month.matches("\\d{1,2}")) {
			throw new Fail("请填写信用卡有效期");
		}
		int y = Integer.parseInt(year) + (year.length() == 2 ? 2000 : 0);
		Calendar now = Calendar.getInstance();
		if (y * 100 + Integer.parseInt(month) < now.get(Calendar.YEAR) * 100 + now.get(Calendar.MONTH) + 1) {
			throw new Fail("信用卡已过有效期");
		}
		if (!card.get("cvv", "").matches("\\d{3}")) {
			throw new Fail("信用卡验证码有误");
		}
		if (card.get("owner", "").length() == 0 || card.get("identificationNum", "").length() == 0) {
			throw new Fail("请填写持卡人及证件号码");
		}
		if (!card.get("idPhone", "").matches("1\\d{10}")) {
			throw new Fail("持卡人手机号有误");
		}
		return no.substring(no.length() - 4);
	}

	// ---- orders

	/** The member's orders (queryRange 2: the company's, for members above level 1), filtered as asked. */
	private Object orderList(Req req) {
		Data.Member m = req.member();
		boolean all = "2".equals(req.get("queryRange")) && !"1".equals(m.level);
		String cityId = req.get("cityId", ""), hotelName = req.get("hotelName", ""), guest = req.get("guest", "");
		String from = req.get("startDate", ""), to = req.get("endDate", ""), state = req.get("orderStatus", "");
		List<Object> orders = new ArrayList<Object>();
		for (int i = ORDERS.size() - 1; i >= 0; i--) {
			Order o = ORDERS.get(i);
			if (!(all ? o.compId.equals(m.compId) : o.memberId.equals(m.memberId))) {
				continue;
			}
			if ((cityId.length() > 0 && !cityId.equals(o.hotel.cityId)) || !o.hotel.name.contains(hotelName)
					|| !o.guests.contains(guest) || (state.length() > 0 && !state.equals(o.state))) {
				continue;
			}
			if ((from.length() > 0 && o.checkIn.compareTo(from) < 0) || (to.length() > 0 && o.checkIn.compareTo(to) > 0)) {
				continue;
			}
			orders.add(map("orderNo", o.no, "hotelName", o.hotel.name, "guest", o.guests, "payment", payment(o),
					"payMoney", money(o.total), "orderStatusName", STATES.get(o.state), "roomNum", String.valueOf(o.rooms),
					"jys", String.valueOf(o.nights), "checkInDate", o.checkIn, "checkOutDate", o.checkOut));
		}
		Map<String, Object> res = map("orders", page(orders, req), "totalCount", orders.size());
		if (orders.isEmpty()) {
			res.put("rtp", "暂无酒店订单");
		}
		return res;
	}

	private Object orderInfo(Req req) {
		Order o = order(req, req.get("orderId"));
		Data.Member m = Data.memberById(o.memberId);
		boolean business = "1".equals(o.businessType);
		boolean approve = business && m.approver != null;
		// sent once (then pending or decided by the approver): not again
		boolean sent = CommonForms.sentForApproval.containsKey(o.no) || ApproveOps.DECISIONS.containsKey(o.no);
		List<Object> pay = new ArrayList<Object>();
		pay.add(map("orderNo", o.no, "transAmt", money(o.total)));
		return map("orderNo", o.no, "version", String.valueOf(o.version), "orderStatus", STATES.get(o.state),
				"businessType", o.businessType, "hotelName", o.hotel.name, "telphone", o.hotel.tel, "roomName",
				o.room.name + "（" + o.plan.name + "）", "roomNum", String.valueOf(o.rooms), "roomNight",
				String.valueOf(o.rooms * o.nights), "checkInDate", o.checkIn, "checkOutDate", o.checkOut, "nameList",
				o.guests, "totalPrice", o.total, "payment", payment(o), "payFlag", "0", "canCancel",
				cancellable(o) ? "1" : "0", "canPay", "2".equals(o.state) ? "1" : "0", "canSendApprove",
				approve && !sent && !"7".equals(o.state) ? "1" : "0", "aps", approve ? "待送审" : "无需审批", "linkInfo",
				map("lkm", o.linker, "mob", o.linkTel, "ema", o.email), "orderInfo", pay, "travelOrderNo",
				o.travelOrderNo, "cnc", o.costCenter, "costCenterName", CommonForms.name(o.compId, o.costCenter),
				"projectNo", o.projectId, "projectName", CommonForms.name(o.compId, o.projectId), "travelReason",
				o.matters, "ivt",
				business && o.violationItem != null && o.violationItem.length() > 0 ? "1" : "0", "violateItem",
				o.violationItem, "violateReason", o.violationReason);
	}

	/** Cancels an order that is not yet stayed in, if the version sent is the current one. */
	private Object orderCancel(Req req) {
		Order o = order(req, req.get("orderNo"));
		if (!String.valueOf(o.version).equals(req.get("version"))) {
			throw new Fail("订单已变更，请刷新后再试");
		}
		if (!cancellable(o)) {
			throw new Fail("该订单当前状态不能取消");
		}
		o.state = "7";
		o.version++;
		return null;
	}

	// ---- helpers

	private static boolean cancellable(Order o) {
		return "1".equals(o.state) || "2".equals(o.state) || "3A".equals(o.state);
	}

	private static String payment(Order o) {
		return "1".equals(o.plan.pmt) ? "预付" : "现付";
	}

	/** An order of the member's company; refused when unknown. */
	private Order order(Req req, String no) {
		Data.Member m = req.member();
		for (Order o : ORDERS) {
			if (o.no.equals(no) && (o.memberId.equals(m.memberId) || o.compId.equals(m.compId))) {
				return o;
			}
		}
		throw new Fail("订单不存在");
	}

	/** An arrival after 18:00 (a window ending past 18, or one starting at midnight), or none given. */
	private static boolean late(String earliest, String latest) {
		if (latest.length() == 0 || earliest.startsWith("24")) {
			return true;
		}
		return Integer.parseInt(latest.split(":")[0]) > 18;
	}

	/** Friday and Saturday nights cost a tenth more. */
	private static double nightPrice(Plan p, String day) {
		Calendar c = Calendar.getInstance();
		c.setTime(date(day));
		int dow = c.get(Calendar.DAY_OF_WEEK);
		return dow == Calendar.FRIDAY || dow == Calendar.SATURDAY ? Math.round(p.price * 1.1) : p.price;
	}

	private static double minPrice(Hotel h) {
		double min = Double.MAX_VALUE;
		for (Room r : h.rooms) {
			for (Plan p : r.plans) {
				min = Math.min(min, p.price);
			}
		}
		return min;
	}

	/** The nights of a stay (check-in day up to the day before check-out); refused when the dates are wrong. */
	private static List<String> stay(String in, String out) {
		Date a = date(in), b = date(out);
		if (a.before(date(today()))) {
			throw new Fail("入住日期不能早于今天");
		}
		if (!b.after(a)) {
			throw new Fail("离店日期须晚于入住日期");
		}
		List<String> nights = new ArrayList<String>();
		for (String day = in; day.compareTo(out) < 0; day = addDays(day, 1)) {
			nights.add(day);
		}
		if (nights.size() > MAX_NIGHTS) {
			throw new Fail("最多可连续入住" + MAX_NIGHTS + "晚");
		}
		return nights;
	}

	private static Date date(String day) {
		if (day == null || !day.matches("\\d{4}-\\d{2}-\\d{2}")) {
			throw new Fail("日期格式错误：" + day);
		}
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			f.setLenient(false);
			return f.parse(day);
		} catch (ParseException e) {
			throw new Fail("日期格式错误：" + day);
		}
	}

	private static String addDays(String day, int n) {
		Calendar c = Calendar.getInstance();
		c.setTime(date(day));
		c.add(Calendar.DATE, n);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}

	private static City city(String hid) {
		for (City c : CITIES) {
			if (c.hid.equals(hid)) {
				return c;
			}
		}
		throw new Fail(hid == null || hid.length() == 0 ? "请选择城市" : "该城市暂无可预订酒店");
	}

	private static Hotel hotel(String id) {
		for (Hotel h : HOTELS) {
			if (h.id.equals(id)) {
				return h;
			}
		}
		throw new Fail("酒店不存在");
	}

	private static Room room(Hotel h, String id) {
		for (Room r : h.rooms) {
			if (r.id.equals(id)) {
				return r;
			}
		}
		throw new Fail("房型不存在");
	}

	private static Plan plan(Room r, String id) {
		for (Plan p : r.plans) {
			if (p.id.equals(id)) {
				return p;
			}
		}
		throw new Fail("价格计划不存在");
	}

	private static String name(String[][] list, String id) {
		for (String[] x : list) {
			if (x[0].equals(id)) {
				return x[1];
			}
		}
		return "";
	}

	private static List<Object> page(List<Object> all, Req req) {
		int start = Math.max(0, req.getInt("start", 0)), count = req.getInt("count", 20);
		return new ArrayList<Object>(all.subList(Math.min(start, all.size()), Math.min(start + count, all.size())));
	}

	private static List<String> codes(String s) {
		List<String> out = new ArrayList<String>();
		if (s != null) {
			for (String x : s.split(",")) {
				if (x.trim().length() > 0) {
					out.add(x.trim());
				}
			}
		}
		return out;
	}

	private static String join(List<String> list) {
		StringBuilder b = new StringBuilder();
		for (String s : list) {
			b.append(b.length() > 0 ? "," : "").append(s);
		}
		return b.toString();
	}

	private static double number(Req req, String name) {
		String v = req.get(name, "");
		if (v.length() == 0) {
			throw new Fail("缺少" + name);
		}
		return number(req, name, 0);
	}

	private static double number(Req req, String name, double def) {
		try {
			return Double.parseDouble(req.get(name, String.valueOf(def)));
		} catch (NumberFormatException e) {
			throw new Fail(name + "格式错误");
		}
	}

	private static double d(String s) {
		return Double.parseDouble(s);
	}

	private static String money(double v) {
		return v == Math.floor(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.2f", v);
	}

	private static boolean luhn(String no) {
		int sum = 0;
		for (int i = 0; i < no.length(); i++) {
			int digit = no.charAt(no.length() - 1 - i) - '0';
			if (i % 2 == 1) {
				digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
			}
			sum += digit;
		}
		return sum % 10 == 0;
	}

	/** Great-circle distance in km. */
	static double km(double lat1, double lon1, double lat2, double lon2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static void city(String hid, double lat, double lon, String[][] districts, String[][] zones, String[][] pois) {
		City c = new City();
		c.hid = hid;
		c.lat = lat;
		c.lon = lon;
		c.districts = districts;
		c.zones = zones;
		c.pois = pois;
		CITIES.add(c);
	}

	/** A hotel with two room types, each with a pay-at-hotel plan and a prepaid plan with breakfast. */
	private static void hotel(String id, String cityId, String name, String star, String brand, String district,
			String zone, double lat, double lon, String address, String tel, String facilities, double price) {
		Hotel h = new Hotel();
		h.id = id;
		h.cityId = cityId;
		h.name = name;
		h.star = star;
		h.brand = brand;
		h.district = district;
		h.zone = zone;
		h.lat = lat;
		h.lon = lon;
		h.address = address;
		h.tel = tel;
		h.facilities = facilities.split(",");
		h.desc = name + "位于" + address + "，交通便利，设施齐全。";
		h.leisure = facilities.contains("3") ? "室内游泳池、健身房" : "无";
		h.meeting = Integer.parseInt(star) >= 4 ? "多功能会议厅，可容纳200人" : "小型会议室";
		h.traffic = "距最近地铁站步行约" + (Integer.parseInt(star) + 3) + "分钟";
		h.rooms.add(room(id + "R1", "标准间", "28", "3-8", "两张1.2米单人床", "双床", 2, false, price));
		h.rooms.add(room(id + "R2", "大床房", "32", "9-15", "一张1.8米大床", "大床", 1, "2".equals(star), price + 60));
		HOTELS.add(h);
	}

	private static Room room(String id, String name, String area, String floor, String bed, String bedType, int nog,
			boolean full, double price) {
		Room r = new Room();
		r.id = id;
		r.name = name;
		r.area = area;
		r.floor = floor;
		r.bed = bed;
		r.bedType = bedType;
		r.net = "免费WIFI";
		r.desc = name + "，" + area + "平方米，" + bed;
		r.nog = nog;
		r.full = full;
		Plan pay = new Plan();
		pay.id = id + "P1";
		pay.name = "不含早";
		pay.pmt = "0";
		pay.price = price;
		Plan pre = new Plan();
		pre.id = id + "P2";
		pre.name = "含早";
		pre.pmt = "1";
		pre.price = price + 40;
		r.plans.add(pay);
		r.plans.add(pre);
		return r;
	}
}
