// Stand-in for the company travel (B2G) server: the shared booking forms (travel info supplement, cost centres,
// projects, colleagues and departments, approval forms and numbers, reasons for breaking the policy, sending
// orders for approval, the city of a position). Registered by CommonOps.
package travelstub.ops;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import travelstub.Data;
import travelstub.Fail;
import travelstub.Req;
import travelstub.TravelServer;

public class CommonForms implements TravelServer.Handler {
	/** Cost centres: code, name. */
	private static final String[][] COSTS = { { "CC01", "研发中心" }, { "CC02", "市场中心" }, { "CC03", "行政中心" } };
	/** Reasons by type: ticket, train, hotel, refund. */
	private static final Map<String, String[][]> REASONS = new LinkedHashMap<String, String[][]>();
	/** Cities a position is matched to: province id, province, hotel city id, city, area id, area, airport, station, lat, lon. */
	private static final String[][] CITIES = {
			{ "110000", "北京市", "10119", "北京", "110105", "朝阳区", "PEK", "BJP", "39.9042", "116.4074" },
			{ "310000", "上海市", "10308", "上海", "310101", "黄浦区", "SHA", "SHH", "31.2304", "121.4737" },
			{ "440000", "广东省", "10216", "广州", "440106", "天河区", "CAN", "GZQ", "23.1291", "113.2644" },
			{ "440000", "广东省", "10333", "深圳", "440305", "南山区", "SZX", "SZQ", "22.5431", "114.0579" },
			{ "420000", "湖北省", "10458", "武汉", "420111", "洪山区", "WUH", "WHN", "30.5928", "114.3055" },
			{ "510000", "四川省", "10161", "成都", "510107", "武侯区", "CTU", "CDW", "30.5728", "104.0668" } };
	static {
		REASONS.put("312011602tk", new String[][] { { "TK01", "航班时刻不合适" }, { "TK02", "低价航班已售完" }, { "TK03", "客户指定航班" } });
		REASONS.put("312011606tr", new String[][] { { "TR01", "低等级座位已售完" }, { "TR02", "行程时间紧张" } });
		REASONS.put("312011605ht", new String[][] { { "HT01", "协议酒店已满房" }, { "HT02", "靠近客户办公地点" } });
		REASONS.put("312011607rf", new String[][] { { "RF01", "行程变更" }, { "RF02", "航班延误或取消" }, { "RF03", "重复购票" } });
	}

	/** Projects kept for the run: company id -> projects (pid, pnm). */
	private static final Map<String, List<String[]>> projects = new LinkedHashMap<String, List<String[]>>();
	/** Orders sent for approval during the run: order number -> order type. */
	public static final Map<String, String> sentForApproval = new LinkedHashMap<String, String>();
	/** Travel info of orders changed during the run: order number -> fields. */
	public static final Map<String, Map<String, String>> orderTravelInfo = new LinkedHashMap<String, Map<String, String>>();

	void register(TravelServer server) {
		String[] ops = { "getCostCenter", "getProject", "modifyProject", "getBookRange", "getBookRangeDept",
				"getTravelList", "checkTravelOrderNo", "getReasonOfContrary", "modifyTicketOrder", "senApproveList",
				"getLocateCity" };
		for (String op : ops) {
			server.on(op, this);
		}
	}

	public Object handle(Req req) {
		String s = req.service;
		if ("getCostCenter".equals(s)) {
			req.member();
			String name = req.get("costName", "");
			List<Map<String, String>> all = new ArrayList<Map<String, String>>();
			for (String[] c : COSTS) {
				if (c[1].contains(name) || c[0].equalsIgnoreCase(name)) {
					all.add(map("ctn", c[0], "cnm", c[1], "cti", c[0], "sts", "1"));
				}
			}
			Map<String, Object> res = page(req, all, "cos");
			res.put("tol", all.size());
			return res;
		} else if ("getProject".equals(s)) {
			String comp = req.member().compId;
			String name = req.get("proName", "");
			List<Map<String, String>> all = new ArrayList<Map<String, String>>();
			for (String[] p : projects(comp)) {
				if (p[1].contains(name)) {
					all.add(map("pid", p[0], "pnm", p[1], "pjn", p[0], "sts", "1"));
				}
			}
			Map<String, Object> res = page(req, all, "projects");
			res.put("tol", all.size());
			return res;
		} else if ("modifyProject".equals(s)) {
			String comp = req.member().compId;
			String name = req.get("proName", "");
			if (name.length() == 0) {
				throw new Fail("请输入项目名称");
			}
			List<String[]> list = projects(comp);
			for (String[] p : list) {
				if (p[1].equals(name)) {
					throw new Fail("项目已存在");
				}
			}
			String pid = "PJ" + String.format("%02d", list.size() + 1);
			list.add(new String[] { pid, name });
			return map("pid", pid);
		} else if ("getBookRange".equals(s)) {
			Data.Member me = req.member();
			String dept = req.get("deptNo", "");
			String key = req.get("empNo", "");
			List<Map<String, String>> all = new ArrayList<Map<String, String>>();
			for (Data.Member m : Data.members) {
				if (!m.compId.equals(me.compId) || (dept.length() > 0 && !dept.equals(m.deptNo))
						|| (key.length() > 0 && !m.empName.contains(key) && !m.empNo.equalsIgnoreCase(key))) {
					continue;
				}
				Map<String, String> e = map("eid", m.loginUserId, "emn", m.empName, "eno", m.empNo, "cmc",
						m.englishName, "mob", m.mobile, "em", m.email, "cdt", m.cardType, "cdi", m.cardId, "dpm",
						m.deptNo, "dpn", m.deptName, "erk", m.empRank, "lev", m.level, "cct", m.costCenter, "cdh",
						m.costCenter, "cnm", m.costName, "rid", m.ruleId, "rnm", m.policy.name, "ifd", "1");
				all.add(e);
			}
			Map<String, Object> res = page(req, all, "ems");
			res.put("total", all.size());
			return res;
		} else if ("getBookRangeDept".equals(s)) {
			Data.Member me = req.member();
			List<Map<String, String>> ztl = new ArrayList<Map<String, String>>();
			List<String> seen = new ArrayList<String>();
			for (Data.Member m : Data.members) {
				if (m.compId.equals(me.compId) && !seen.contains(m.deptNo)) {
					seen.add(m.deptNo);
					ztl.add(map("dpn", m.deptNo, "sen", m.deptName, "iss", "1"));
				}
			}
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("ztl", ztl);
			return res;
		} else if ("getTravelList".equals(s)) {
			Data.Member me = req.member();
			String person = req.get("travelPerson", "");
			String no = req.get("approvalNo", "");
			List<Map<String, String>> all = new ArrayList<Map<String, String>>();
			for (Map<String, String> t : travelForms(me.compId)) {
				if ((person.length() == 0 || t.get("tpp").contains(person)) && t.get("apn").contains(no)) {
					all.add(t);
				}
			}
			Map<String, Object> res = page(req, all, "tlf");
			res.put("tol", all.size());
			res.put("cot", all.size());
			return res;
		} else if ("checkTravelOrderNo".equals(s)) {
			Data.Member me = req.member();
			String no = req.get("travelOrderNo", "");
			if (no.length() == 0) {
				throw new Fail("请输入企业审批号");
			}
			for (Map<String, String> t : travelForms(me.compId)) {
				if (t.get("apn").equalsIgnoreCase(no)) {
					return null;
				}
			}
			throw new Fail("审批单号" + no + "不存在");
		} else if ("getReasonOfContrary".equals(s)) {
			String[][] rs = REASONS.get(req.get("type", ""));
			if (rs == null) {
				throw new Fail("原因类型不存在");
			}
			List<Map<String, String>> reasons = new ArrayList<Map<String, String>>();
			for (String[] r : rs) {
				reasons.add(map("number", r[0], "reasonName", r[1]));
			}
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("reasons", reasons);
			return res;
		} else if ("modifyTicketOrder".equals(s)) {
			req.member();
			List<Req> infos = req.list("orderInfos");
			if (infos.isEmpty()) {
				throw new Fail("没有要修改的订单");
			}
			for (Req i : infos) {
				if (i.get("orderNo", "").length() == 0) {
					throw new Fail("订单号不能为空");
				}
			}
			for (Req i : infos) {
				orderTravelInfo.put(i.get("orderNo"), map("orderType", i.get("orderType", ""), "approvalNo",
						i.get("approvalNo", ""), "costCenter", i.get("costCenter", ""), "projectId",
						i.get("projectId", ""), "matters", i.get("matters", ""), "violationReason",
						i.get("violationReason", "")));
			}
			return null;
		} else if ("senApproveList".equals(s)) {
			req.member();
			List<Req> orders = req.list("orderList");
			if (orders.isEmpty()) {
				throw new Fail("请选择要送审的订单");
			}
			for (Req o : orders) {
				sentForApproval.put(o.get("orderNo", ""), o.get("orderType", ""));
			}
			return null;
		} else {
			double lat, lon;
			try {
				lat = Double.parseDouble(req.get("lat", ""));
				lon = Double.parseDouble(req.get("lon", ""));
			} catch (NumberFormatException e) {
				throw new Fail("经纬度格式错误");
			}
			String[] best = null;
			double bestDist = Double.MAX_VALUE;
			for (String[] c : CITIES) {
				double d = Math.pow(lat - Double.parseDouble(c[8]), 2) + Math.pow(lon - Double.parseDouble(c[9]), 2);
				if (d < bestDist) {
					bestDist = d;
					best = c;
				}
			}
			if (bestDist > 1.0) {
				throw new Fail("未找到所在城市");
			}
			return map("pri", best[0], "prn", best[1], "cid", best[2], "cna", best[3], "aid", best[4], "anm", best[5],
					"acd", best[6], "tcd", best[7]);
		}
	}

	/** The name of a company's cost centre or project (the order detail's name slots); the code when none has it. */
	static String name(String comp, String code) {
		List<String[]> all = new ArrayList<String[]>(Arrays.asList(COSTS));
		all.addAll(projects(comp));
		for (String[] c : all) {
			if (c[0].equals(code)) {
				return c[1];
			}
		}
		return code;
	}

	private static List<String[]> projects(String comp) {
		List<String[]> list = projects.get(comp);
		if (list == null) {
			list = new ArrayList<String[]>();
			list.add(new String[] { "PJ01", "商旅平台升级项目" });
			list.add(new String[] { "PJ02", "华中区客户拓展" });
			projects.put(comp, list);
		}
		return list;
	}

	/** The approval forms of a company (apn is the approval number checked by checkTravelOrderNo). */
	private static List<Map<String, String>> travelForms(String comp) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		list.add(map("apn", comp + "-SP001", "tpn", comp + "-SP001", "tpp", "张伟", "spz", "1", "std", "2016-10-24",
				"end", "2016-10-28", "det", "北京", "tlr", "客户拜访"));
		list.add(map("apn", comp + "-SP002", "tpn", comp + "-SP002", "tpp", "张伟,李娜", "spz", "1", "std",
				"2016-11-01", "end", "2016-11-03", "det", "上海", "tlr", "技术交流会"));
		return list;
	}

	/** One page (start, count of the request) of all, under key. */
	private static Map<String, Object> page(Req req, List<Map<String, String>> all, String key) {
		int start = Math.max(0, req.getInt("start", 0));
		int count = req.getInt("count", 20);
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put(key, all.subList(Math.min(start, all.size()), Math.min(all.size(), start + Math.max(count, 0))));
		return res;
	}

	private static Map<String, String> map(String... kv) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}
}
