// Stand-in for the company travel (B2G) server: member operations (login, the member's cards, the member account;
// enterprise registration, SMS codes and password reset, password and profile changes, travel info, itinerary mail,
// travel diary, common contacts and addresses).
package travelstub.ops;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import travelstub.Data;
import travelstub.Fail;
import travelstub.Ops;
import travelstub.Req;
import travelstub.TravelServer;

/**
 * Imitates member services by matching req.service inside three handlers that register binds: this
 * object, an Account handler and an AddressBook handler, whose final else branches answer
 * getMemberAccount, getTravelDiary and modifyCommonAddress. Their state lives in static fields
 * kept for the run, namely SMS codes, registrations, itinerary mails, diaries, contact and address
 * lists, and the shared nextId counter. Password and profile changes are also written straight
 * into the Data.Member cards. Before checkValidateCode or getPassword, getCode must store a code
 * for that mobile, or checkCode refuses. Contact and address lists are seeded with one entry the
 * first time a member's list is read. Refusals are thrown as Fail with a message.
 */
public class MemberOps implements Ops, TravelServer.Handler {

	public void register(TravelServer server) {
		server.on("getLoginMember", this);
		server.on("checkLogin", this);
		server.on("getMemberAccount", this);
		TravelServer.Handler account = new Account();
		for (String op : new String[] { "regMember", "getCode", "checkValidateCode", "getPassword", "modifyMM",
				"modifyEmployee", "getMemberBusinessInfo", "sendTravelListService", "getTravelDiary" }) {
			server.on(op, account);
		}
		TravelServer.Handler book = new AddressBook();
		for (String op : new String[] { "getCommonContact", "modifyCommonContact", "getCommonAddress",
				"modifyCommonAddress" }) {
			server.on(op, book);
		}
	}

	public Object handle(Req req) {
		if ("getLoginMember".equals(req.service)) {
			List<Map<String, String>> cards = new ArrayList<Map<String, String>>();
			for (Data.Member m : checkUser(req)) {
				Map<String, String> card = new LinkedHashMap<String, String>();
				card.put("cardNo", m.cardNo);
				card.put("jc", m.company().shortName);
				cards.add(card);
			}
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("memberCards", cards);
			return res;
		} else if ("checkLogin".equals(req.service)) {
			String cardNo = req.get("cardNo", "");
			for (Data.Member m : checkUser(req)) {
				if (m.cardNo.equals(cardNo)) {
					return m.vip();
				}
			}
			throw new Fail("差旅卡号不存在：" + cardNo);
		} else {
			Data.Member m = req.member();
			Map<String, Object> coa = new LinkedHashMap<String, Object>();
			coa.put("mco", m.memberId);
			coa.put("cna", m.cardNo);
			coa.put("csn", m.empName);
			coa.put("bit", "1");
			coa.put("rbr", "0");
			coa.put("pde", 0);
			coa.put("mde", "0");
			coa.put("deb", 0);
			coa.put("sle", "0");
			coa.put("pay", m.company().payOnline);
			coa.put("pnu", "0");
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("coa", coa);
			return res;
		}
	}

	/** The cards of the user name and password the request gives; refused when either is wrong. */
	private static List<Data.Member> checkUser(Req req) {
		List<Data.Member> cards = Data.cardsOf(req.get("userName", ""));
		if (cards.isEmpty()) {
			throw new Fail("用户名不存在");
		}
		if (!cards.get(0).password.equals(req.get("password", ""))) {
			throw new Fail("密码错误");
		}
		return cards;
	}


	/** SMS codes sent by getCode (mobile -> code). The stand-in sends no SMS: a test reads the code here. */
	public static final Map<String, String> codes = new HashMap<String, String>();
	/** Enterprise registrations (regMember) and itinerary mails (sendTravelListService) received during the run. */
	public static final List<Map<String, String>> registrations = new ArrayList<Map<String, String>>();
	public static final List<Map<String, String>> itineraries = new ArrayList<Map<String, String>>();
	/** Travel diary of members who have travelled: memberId -> trips, flights, km, cities, hotels, nights, first trip. */
	private static final Map<String, String[]> diaries = new HashMap<String, String[]>();
	/** Common contacts and addresses of each member (memberId -> entries), kept for the run. */
	private static final Map<String, List<Map<String, String>>> contacts = new HashMap<String, List<Map<String, String>>>();
	private static final Map<String, List<Map<String, String>>> addresses = new HashMap<String, List<Map<String, String>>>();
	private static final Random random = new Random();
	private static int nextId = 1;

	static {
		diaries.put("M1001", new String[] { "18", "12", "15620", "6", "9", "21", "2015-03-16" });
		diaries.put("M1002", new String[] { "42", "35", "48310", "11", "20", "57", "2012-07-02" });
	}

	/** The card of a member card number and user name (or employee number). */
	private static Data.Member card(String cardNo, String userName) {
		for (Data.Member m : Data.members) {
			if (m.cardNo.equals(cardNo) && (m.userName.equals(userName) || userName.equals(m.empNo))) {
				return m;
			}
		}
		throw new Fail("卡号或工号不存在");
	}

	/** Checks the code sent to the mobile the request gives. */
	private static void checkCode(Req req) {
		String code = codes.get(req.get("mobile", ""));
		if (code == null) {
			throw new Fail("请先获取验证码");
		}
		if (!code.equals(req.get("code", ""))) {
			throw new Fail("验证码错误");
		}
	}

	/** A user's password is the same on each of the user's cards. */
	private static void setPassword(String userName, String password) {
		if (password.length() < 6) {
			throw new Fail("密码长度不能少于6位");
		}
		for (Data.Member m : Data.cardsOf(userName)) {
			m.password = password;
		}
	}

	private static java.util.Date date(String s, String name) {
		try {
			java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
			f.setLenient(false);
			return f.parse(s);
		} catch (java.text.ParseException e) {
			throw new Fail(name + "格式错误：" + s);
		}
	}

	/** Registration, passwords, profile and travel information of the member. */
	static class Account implements TravelServer.Handler {
		public Object handle(Req req) {
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			if ("regMember".equals(req.service)) {
				Map<String, String> reg = new LinkedHashMap<String, String>();
				for (String k : new String[] { "gsmc", "csbh", "sshy", "qygm", "gsdz", "yzbm", "lxr", "lxsj", "dzyx" }) {
					String v = req.get(k, "");
					if (v.length() == 0) {
						throw new Fail("注册信息不完整：" + k);
					}
					reg.put(k, v);
				}
				for (Data.Company c : Data.companies) {
					if (c.name.equals(reg.get("gsmc"))) {
						throw new Fail("企业已开通商旅平台：" + c.name);
					}
				}
				for (Map<String, String> r : registrations) {
					if (r.get("gsmc").equals(reg.get("gsmc"))) {
						throw new Fail("该企业的注册申请已提交，请等待审核");
					}
				}
				registrations.add(reg);
			} else if ("getCode".equals(req.service)) {
				String mobile = req.get("mobile", "");
				Data.Member m = card(req.get("hykh", ""), req.get("userName", ""));
				if (!mobile.equals(m.mobile)) {
					throw new Fail("手机号与账号登记的手机号不一致");
				}
				codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
				res.put("mob", mobile);
			} else if ("checkValidateCode".equals(req.service)) {
				checkCode(req);
			} else if ("getPassword".equals(req.service)) {
				checkCode(req);
				Data.Member m = card(req.get("hykh", ""), req.get("userName", ""));
				if (!req.get("mobile", "").equals(m.mobile)) {
					throw new Fail("手机号与账号登记的手机号不一致");
				}
				setPassword(m.userName, req.get("newPassword", ""));
				codes.remove(m.mobile);
			} else if ("modifyMM".equals(req.service)) {
				Data.Member m = req.member();
				if (!m.password.equals(req.get("oldMm", ""))) {
					throw new Fail("原密码错误");
				}
				setPassword(m.userName, req.get("mm", ""));
			} else if ("modifyEmployee".equals(req.service)) {
				Data.Member m = req.member();
				if (!"U".equals(req.get("modifyType"))) {
					throw new Fail("不支持的修改类型：" + req.get("modifyType", ""));
				}
				if (req.get("empName", "").length() == 0) {
					throw new Fail("姓名不能为空");
				}
				m.empName = req.get("empName");
				m.englishName = req.get("englishName", "");
				m.cardId = req.get("cardId", m.cardId);
				m.mobile = req.get("mobile", m.mobile);
				m.email = req.get("email", m.email);
				m.address = req.get("address", "");
			} else if ("getMemberBusinessInfo".equals(req.service)) {
				Data.Member m = req.member();
				Data.Member approver = m.approver == null ? null : Data.memberById(m.approver);
				res.put("sds", m.policy.text());
				res.put("tsds", "出差补助每天" + (50 + 25 * Integer.parseInt(m.level)) + "元");
				res.put("arl", approver == null ? "无需审批" : "出差申请由" + approver.empName + "审批");
				res.put("sby", "1".equals(m.isChecker) ? "Y" : "N");
			} else if ("sendTravelListService".equals(req.service)) {
				Data.Member m = req.member();
				String email = req.get("emailAddr", "");
				if (!email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) {
					throw new Fail("邮箱格式错误：" + email);
				}
				if (date(req.get("startDate", ""), "开始日期").after(date(req.get("endDate", ""), "截止日期"))) {
					throw new Fail("开始日期不能晚于截止日期");
				}
				String types = req.get("searchType", "");
				if (!types.matches("^[123](,[123])*$")) {
					throw new Fail("行程类型错误：" + types);
				}
				Map<String, String> mail = new LinkedHashMap<String, String>();
				mail.put("memberId", m.memberId);
				mail.put("emailAddr", email);
				mail.put("startDate", req.get("startDate"));
				mail.put("endDate", req.get("endDate"));
				mail.put("searchType", types);
				itineraries.add(mail);
			} else {
				Data.Member m = req.member();
				String[] d = diaries.containsKey(m.memberId) ? diaries.get(m.memberId)
						: new String[] { "0", "0", "0", "0", "0", "0", "" };
				res.put("fnu", d[0]);
				res.put("fyt", d[1] + "次");
				res.put("fds", d[2]);
				res.put("chc", d[3]);
				res.put("chh", d[4]);
				res.put("chn", d[5]);
				res.put("mrg", m.company().name);
				res.put("mtp", "5".equals(m.level) ? "铂金会员" : "3".equals(m.level) ? "金卡会员" : "银卡会员");
				res.put("mal", m.empName + " " + m.cardNo);
				res.put("mct", m.address.length() >= 6 ? m.address.substring(3, 6) : m.address);
				res.put("mht", d[6]);
			}
			return res;
		}
	}

	/** The member's common contacts and addresses. */
	static class AddressBook implements TravelServer.Handler {
		public Object handle(Req req) {
			Data.Member m = req.member();
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			if ("getCommonContact".equals(req.service)) {
				String key = req.get("searchKey", req.get("cnm", ""));
				List<Map<String, String>> found = new ArrayList<Map<String, String>>();
				for (Map<String, String> c : contactsOf(m)) {
					if (c.get("cnm").contains(key) || c.get("enm").toUpperCase().contains(key.toUpperCase())) {
						found.add(c);
					}
				}
				res.put("cos", page(found, req));
				res.put("total", found.size());
			} else if ("modifyCommonContact".equals(req.service)) {
				List<Map<String, String>> list = contactsOf(m);
				String type = req.get("modifyType", "");
				Map<String, String> c = "I".equals(type) ? new LinkedHashMap<String, String>()
						: find(list, "cid", req.get("conId", ""), "常用联系人不存在");
				if ("D".equals(type)) {
					list.remove(c);
					return res;
				} else if (!"I".equals(type) && !"U".equals(type)) {
					throw new Fail("不支持的修改类型：" + type);
				}
				String idNo = req.get("idNo", "");
				if (req.get("conName", "").length() == 0) {
					throw new Fail("姓名不能为空");
				}
				if (idNo.length() == 0 && req.get("passport", "").length() == 0 && req.get("qt", "").length() == 0) {
					throw new Fail("请填写至少一种证件号码");
				}
				for (Map<String, String> o : list) {
					if (o != c && idNo.length() > 0 && idNo.equalsIgnoreCase(o.get("idn"))) {
						throw new Fail("证件号为" + idNo + "的常用联系人已存在");
					}
				}
				if ("I".equals(type)) {
					c.put("cid", "C" + (nextId++));
					list.add(c);
				}
				contact(c, req.get("conName"), req.get("englishName", ""), idNo, req.get("passport", ""),
						req.get("qt", ""), req.get("mobilephone", ""), req.get("relation", ""), req.get("contactType", ""));
			} else if ("getCommonAddress".equals(req.service)) {
				List<Map<String, String>> list = addressesOf(m);
				res.put("ars", page(list, req));
				res.put("total", list.size());
			} else {
				List<Map<String, String>> list = addressesOf(m);
				String type = req.get("modifyType", "");
				Map<String, String> a = "I".equals(type) ? new LinkedHashMap<String, String>()
						: find(list, "id", req.get("id", ""), "常用地址不存在");
				if ("D".equals(type)) {
					list.remove(a);
					return res;
				} else if (!"I".equals(type) && !"U".equals(type)) {
					throw new Fail("不支持的修改类型：" + type);
				}
				if (req.get("name", "").length() == 0 || req.get("tel", "").length() == 0
						|| req.get("address", "").length() == 0) {
					throw new Fail("收件人、手机和地址不能为空");
				}
				if ("I".equals(type)) {
					a.put("id", "A" + (nextId++));
					list.add(a);
				}
				address(a, req.get("name"), req.get("tel"), req.get("address"), req.get("postcode", ""));
			}
			return res;
		}

		private static List<Map<String, String>> page(List<Map<String, String>> list, Req req) {
			int start = Math.max(0, req.getInt("start", 0));
			int end = Math.min(list.size(), start + Math.max(1, req.getInt("count", 20)));
			return start >= end ? new ArrayList<Map<String, String>>() : list.subList(start, end);
		}

		private static Map<String, String> find(List<Map<String, String>> list, String key, String id, String missing) {
			for (Map<String, String> e : list) {
				if (e.get(key).equals(id)) {
					return e;
				}
			}
			throw new Fail(missing);
		}
	}

	/** A member's contacts: first asked for, the list holds one frequent traveller. */
	private static List<Map<String, String>> contactsOf(Data.Member m) {
		List<Map<String, String>> list = contacts.get(m.memberId);
		if (list == null) {
			list = new ArrayList<Map<String, String>>();
			Map<String, String> c = new LinkedHashMap<String, String>();
			c.put("cid", "C" + (nextId++));
			contact(c, "刘洋", "LIU/YANG", "110105199003070017", "E12345678", "", "13900000001", "同事", "1990-03-07");
			list.add(c);
			contacts.put(m.memberId, list);
		}
		return list;
	}

	/** A member's addresses: first asked for, the list holds the member's own address. */
	private static List<Map<String, String>> addressesOf(Data.Member m) {
		List<Map<String, String>> list = addresses.get(m.memberId);
		if (list == null) {
			list = new ArrayList<Map<String, String>>();
			Map<String, String> a = new LinkedHashMap<String, String>();
			a.put("id", "A" + (nextId++));
			address(a, m.empName, m.mobile, m.address, "430074");
			list.add(a);
			addresses.put(m.memberId, list);
		}
		return list;
	}

	/** ContactMx keys. */
	private static void contact(Map<String, String> c, String cnm, String enm, String idn, String pp, String qt,
			String mb, String rl, String llx) {
		c.put("cnm", cnm);
		c.put("enm", enm);
		c.put("idtype", idn.length() > 0 ? "NI" : pp.length() > 0 ? "PP" : "ID");
		c.put("idn", idn);
		c.put("pp", pp);
		c.put("qt", qt);
		c.put("mb", mb);
		c.put("rl", rl);
		c.put("llx", llx);
		c.put("ifd", "1");
	}

	/** Addrs keys. */
	private static void address(Map<String, String> a, String nm, String tel, String add, String pcd) {
		a.put("nm", nm);
		a.put("tel", tel);
		a.put("add", add);
		a.put("pcd", pcd);
	}
}
