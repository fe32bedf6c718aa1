// Stand-in for the company travel (B2G) server: the data set it answers from (companies, members with passwords,
// cards and travel policies, cities). What the app books or changes is kept here for the run by the module ops.
//
// Codes shared with the app's raw city databases (res/raw/fenritor_b2g_161024.db) and the settings assets:
//   flight  airport code acd -> city code ccd: PEK, PKX -> BJS 北京; SHA, PVG -> SHA 上海; CAN 广州; SZX 深圳;
//           WUH 武汉; CTU 成都 (domestic, dfg "1")
//   hotel   city id hid: 10119 北京, 10308 上海, 10216 广州, 10333 深圳, 10458 武汉, 10161 成都
//   train   station telecode tcd: BJP 北京, BXP 北京西, SHH 上海, AOH 上海虹桥, GZQ 广州, IZQ 广州南, SZQ 深圳,
//           WHN 武汉, CDW 成都
//   app defaults (system_no_encryption.properties): 武汉 WUH / WHN / 10458
package travelstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Data {
	/** Last change of the city lists (getAllCity answers the cities changed after the time the app sends). */
	public static final String CITY_TIME = "2016-10-24 00:00:00";

	public static class Company {
		public String id, name, shortName, appTitle, hotline, payOnline;
		/** getParas: prn -> {prd, prv, pva}. */
		public Map<String, String[]> paras = new LinkedHashMap<String, String[]>();
		/** getParaComps with no type (cached by the app as CACHE_LOGIN_INFO): prn -> {prd, prv, pva}. */
		public Map<String, String[]> loginParas = new LinkedHashMap<String, String[]>();

		Company(String id, String name, String shortName, String appTitle, String hotline, String payOnline) {
			this.id = id;
			this.name = name;
			this.shortName = shortName;
			this.appTitle = appTitle;
			this.hotline = hotline;
			this.payOnline = payOnline;
		}
	}

	/** A travel policy: the cabins and the highest discount (1.0 = full fare) of flights, a hotel night's top price, train seats. */
	public static class Policy {
		public String id, name, flightCabins, trainSeats;
		public double flightDiscount, hotelPrice;

		Policy(String id, String name, String flightCabins, double flightDiscount, double hotelPrice, String trainSeats) {
			this.id = id;
			this.name = name;
			this.flightCabins = flightCabins;
			this.flightDiscount = flightDiscount;
			this.hotelPrice = hotelPrice;
			this.trainSeats = trainSeats;
		}

		public String text() {
			return "机票：" + flightCabins + "舱" + (flightDiscount >= 1 ? "全价" : Math.round(flightDiscount * 10) + "折")
					+ "及以下；酒店：每晚" + Math.round(hotelPrice) + "元以内；火车：" + trainSeats;
		}
	}

	/** A member card: one user (userName, password) in one company. */
	public static class Member {
		public String userName, password, cardNo, compId, memberId, loginUserId;
		public String empName, englishName, empNo, mobile, email, cardType = "NI", cardId, passport, address;
		public String deptNo, deptName, costCenter, costName, level, empRank, isBooker, bookRange, isChecker, ruleId;
		/** memberId of who approves this member's trips (null: none). */
		public String approver;
		public Policy policy;

		public Company company() {
			return Data.company(compId);
		}

		/** The login reply (VipMember keys). */
		public Map<String, Object> vip() {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("memberId", memberId);
			m.put("loginUserId", loginUserId);
			m.put("cardNo", cardNo);
			m.put("empName", empName);
			m.put("englishName", englishName);
			m.put("empNo", empNo);
			m.put("mobile", mobile);
			m.put("email", email);
			m.put("cardType", cardType);
			m.put("cardId", cardId);
			m.put("passport", passport);
			m.put("address", address);
			m.put("compName", company().name);
			m.put("deptNo", deptNo);
			m.put("deptname", deptName);
			m.put("costCenter", costCenter);
			m.put("costName", costName);
			m.put("level", level);
			m.put("empRank", empRank);
			m.put("isBooker", isBooker);
			m.put("bookRange", bookRange);
			m.put("isChecker", isChecker);
			m.put("ruleId", ruleId);
			m.put("mbr", compId);
			m.put("mbs", cardNo);
			m.put("ifd", "1");
			return m;
		}
	}

	public static class Airport {
		public String acd, ccd, cnm, apn, asn, aen, sen, dfg = "1", icc, cty = "city";
		public transient boolean hot;
	}

	public static class HotelCity {
		public String hid, hna, hen, hst, hsf, dfg = "1";
		public transient boolean hot;
	}

	public static class Station {
		public String tcd, tnm, ten, tst, tsf;
		public transient boolean hot;
	}

	public static final List<Company> companies = new ArrayList<Company>();
	public static final List<Policy> policies = new ArrayList<Policy>();
	public static final List<Member> members = new ArrayList<Member>();
	public static final List<Airport> airports = new ArrayList<Airport>();
	public static final List<HotelCity> hotelCities = new ArrayList<HotelCity>();
	public static final List<Station> stations = new ArrayList<Station>();

	static {
		Company c = new Company("CSGS", "测试科技有限公司", "测试科技", "测试科技商旅平台", "027-87650000", "1");
		c.paras.put("1007", new String[] { "出差审批开关", "0", "" });
		c.paras.put("1010", new String[] { "机票差旅标准开关", "1", "" });
		c.paras.put("1012", new String[] { "机票差旅标准", "经济舱8折及以下", "" });
		c.paras.put("1020", new String[] { "地址选择", "1", "" });
		c.paras.put("1022", new String[] { "保险", "1", "" });
		c.paras.put("2007", new String[] { "保险服务费", "20", "" });
		c.paras.put("1049", new String[] { "值机", "1", "" });
		c.paras.put("1051", new String[] { "酒店预订", "1", "" });
		c.paras.put("1052", new String[] { "火车票预订", "1", "" });
		c.paras.put("1062", new String[] { "证件手机号加密", "0", "" });
		c.loginParas.put("1001", new String[] { "火车票预售天数", "30", "" });
		c.loginParas.put("1002", new String[] { "预订须知", "1.请携带有效证件乘车；", "" });
		c.loginParas.put("1003", new String[] { "预订须知", "2.退票、改签请在开车前办理。", "" });
		companies.add(c);
		Company f = new Company("CSFZ", "测试科技有限公司武汉分公司", "武汉分公司", "测试科技商旅平台", "027-87650001", "0");
		f.paras.putAll(c.paras);
		f.paras.put("1051", new String[] { "酒店预订", "0", "" });
		f.loginParas.putAll(c.loginParas);
		companies.add(f);

		Policy p1 = new Policy("P1", "员工差旅标准", "Y", 0.8, 400, "二等座");
		Policy p3 = new Policy("P3", "主任差旅标准", "Y", 1.0, 600, "二等座,一等座");
		Policy p5 = new Policy("P5", "经理差旅标准", "Y,C", 1.0, 900, "二等座,一等座,商务座");
		policies.add(p1);
		policies.add(p3);
		policies.add(p5);

		Member m = member("zhangwei", "123456", "CSGS0001", "CSGS", "M1001", "U1001", "张伟", "ZHANG/WEI", "E1001",
				"13800000001", "420102198501010016", "E01010011", "1", "1", p1);
		m.approver = "M1002";
		m = member("lina", "654321", "CSGS0002", "CSGS", "M1002", "U1002", "李娜", "LI/NA", "E1002", "13800000002",
				"420102198203020021", "E03020022", "5", "5", p5);
		m.isChecker = "1";
		member("lina", "654321", "CSFZ0001", "CSFZ", "M2001", "U2001", "李娜", "LI/NA", "W0001", "13800000002",
				"420102198203020021", "E03020022", "5", "5", p5);
		m = member("wangfang", "888888", "CSGS0003", "CSGS", "M1003", "U1003", "王芳", "WANG/FANG", "E1003",
				"13800000003", "420102199004050038", "E04050033", "3", "3", p3);
		m.isBooker = "否";
		m.approver = "M1002";

		airport("PEK", "BJS", "北京", "北京首都国际机场", "首都", "beijing", "BJ", "010", true);
		airport("PKX", "BJS", "北京", "北京大兴国际机场", "大兴", "beijing", "BJ", "010", false);
		airport("SHA", "SHA", "上海", "上海虹桥国际机场", "虹桥", "shanghai", "SH", "021", true);
		airport("PVG", "SHA", "上海", "上海浦东国际机场", "浦东", "shanghai", "SH", "021", false);
		airport("CAN", "CAN", "广州", "广州白云国际机场", "白云", "guangzhou", "GZ", "020", true);
		airport("SZX", "SZX", "深圳", "深圳宝安国际机场", "宝安", "shenzhen", "SZ", "0755", true);
		airport("WUH", "WUH", "武汉", "武汉天河国际机场", "天河", "wuhan", "WH", "027", true);
		airport("CTU", "CTU", "成都", "成都双流国际机场", "双流", "chengdu", "CD", "028", false);

		hotelCity("10119", "北京", "beijing", "BJ", "北京", true);
		hotelCity("10308", "上海", "shanghai", "SH", "上海", true);
		hotelCity("10216", "广州", "guangzhou", "GZ", "广东", true);
		hotelCity("10333", "深圳", "shenzhen", "SZ", "广东", false);
		hotelCity("10458", "武汉", "wuhan", "WH", "湖北", true);
		hotelCity("10161", "成都", "chengdu", "CD", "四川", false);

		station("BJP", "北京", "beijing", "BJ", "北京", true);
		station("BXP", "北京西", "beijingxi", "BJX", "北京", false);
		station("SHH", "上海", "shanghai", "SH", "上海", true);
		station("AOH", "上海虹桥", "shanghaihongqiao", "SHHQ", "上海", false);
		station("GZQ", "广州", "guangzhou", "GZ", "广州", true);
		station("IZQ", "广州南", "guangzhounan", "GZN", "广州", false);
		station("SZQ", "深圳", "shenzhen", "SZ", "深圳", false);
		station("WHN", "武汉", "wuhan", "WH", "武汉", true);
		station("CDW", "成都", "chengdu", "CD", "成都", false);
	}

	public static Company company(String id) {
		for (Company c : companies) {
			if (c.id.equals(id)) {
				return c;
			}
		}
		return null;
	}

	public static Member memberById(String memberId) {
		for (Member m : members) {
			if (m.memberId.equals(memberId)) {
				return m;
			}
		}
		return null;
	}

	/** The cards of a user name (empty when nobody has that name). */
	public static List<Member> cardsOf(String userName) {
		List<Member> out = new ArrayList<Member>();
		for (Member m : members) {
			if (m.userName.equals(userName)) {
				out.add(m);
			}
		}
		return out;
	}

	/** An airport by its code. */
	public static Airport airport(String acd) {
		for (Airport a : airports) {
			if (a.acd.equals(acd)) {
				return a;
			}
		}
		return null;
	}

	/** The airports of a city code or of the city of an airport code (empty when unknown). */
	public static List<Airport> airportsOf(String code) {
		Airport a = airport(code);
		String ccd = a == null ? code : a.ccd;
		List<Airport> out = new ArrayList<Airport>();
		for (Airport x : airports) {
			if (x.ccd.equals(ccd)) {
				out.add(x);
			}
		}
		return out;
	}

	public static HotelCity hotelCity(String hid) {
		for (HotelCity h : hotelCities) {
			if (h.hid.equals(hid)) {
				return h;
			}
		}
		return null;
	}

	public static Station station(String tcd) {
		for (Station s : stations) {
			if (s.tcd.equals(tcd)) {
				return s;
			}
		}
		return null;
	}

	private static Member member(String userName, String password, String cardNo, String compId, String memberId,
			String loginUserId, String empName, String englishName, String empNo, String mobile, String cardId,
			String passport, String level, String empRank, Policy policy) {
		Member m = new Member();
		m.userName = userName;
		m.password = password;
		m.cardNo = cardNo;
		m.compId = compId;
		m.memberId = memberId;
		m.loginUserId = loginUserId;
		m.empName = empName;
		m.englishName = englishName;
		m.empNo = empNo;
		m.mobile = mobile;
		m.email = userName + "@csgs.example";
		m.cardId = cardId;
		m.passport = passport;
		m.address = "湖北省武汉市洪山区珞喻路1号";
		m.deptNo = "D01";
		m.deptName = "研发部";
		m.costCenter = "CC01";
		m.costName = "研发中心";
		m.level = level;
		m.empRank = empRank;
		m.isBooker = "是";
		m.bookRange = "1";
		m.isChecker = "0";
		m.ruleId = "R01";
		m.policy = policy;
		members.add(m);
		return m;
	}

	private static void airport(String acd, String ccd, String cnm, String apn, String asn, String aen, String sen,
			String icc, boolean hot) {
		Airport a = new Airport();
		a.acd = acd;
		a.ccd = ccd;
		a.cnm = cnm;
		a.apn = apn;
		a.asn = asn;
		a.aen = aen;
		a.sen = sen;
		a.icc = icc;
		a.hot = hot;
		airports.add(a);
	}

	private static void hotelCity(String hid, String hna, String hen, String hst, String hsf, boolean hot) {
		HotelCity h = new HotelCity();
		h.hid = hid;
		h.hna = hna;
		h.hen = hen;
		h.hst = hst;
		h.hsf = hsf;
		h.hot = hot;
		hotelCities.add(h);
	}

	private static void station(String tcd, String tnm, String ten, String tst, String tsf, boolean hot) {
		Station s = new Station();
		s.tcd = tcd;
		s.tnm = tnm;
		s.ten = ten;
		s.tst = tst;
		s.tsf = tsf;
		s.hot = hot;
		stations.add(s);
	}
}
