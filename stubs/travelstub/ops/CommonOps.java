// Stand-in for the company travel (B2G) server: common operations of start-up (home background, company
// parameters and pick lists, city lists).
package travelstub.ops;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import travelstub.Data;
import travelstub.Fail;
import travelstub.Ops;
import travelstub.Req;
import travelstub.TravelServer;

public class CommonOps implements Ops, TravelServer.Handler {
	/** Registration pick lists of getParaComps: type -> {prv, pva}. */
	private static final Map<String, String[][]> PICKS = new LinkedHashMap<String, String[][]>();
	static {
		PICKS.put("sshy", new String[][] { { "1005401", "计算机" }, { "1005402", "教育培训" }, { "1005403", "房地产业" },
				{ "1005404", "金融业" } });
		PICKS.put("qygm", new String[][] { { "1-49", "1-49" }, { "50-199", "50-199" }, { "200-500", "200-500" },
				{ "500人以上", "500人以上" } });
		PICKS.put("zctk", new String[][] { { "1", "企业商旅平台注册条款：注册企业须如实填写企业信息；平台为企业员工提供机票、酒店、火车票的预订与差旅管理服务；"
				+ "企业对其员工的预订与支付负责。" } });
	}

	public void register(TravelServer server) {
		server.on("getHomebackground", this);
		server.on("getParas", this);
		server.on("getParaComps", this);
		server.on("getAllCity", this);
		server.on("getHotCity", this);
		new CommonForms().register(server);
	}

	public Object handle(Req req) {
		if ("getHomebackground".equals(req.service)) {
			Data.Company c = Data.company(req.account);
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("tit", c.appTitle);
			res.put("hot", c.hotline);
			res.put("cop", c.name);
			return res;
		} else if ("getParas".equals(req.service)) {
			Data.Company c = req.member().company();
			String no = req.get("paraNoMember", "");
			List<Map<String, String>> pms = new ArrayList<Map<String, String>>();
			for (Map.Entry<String, String[]> e : c.paras.entrySet()) {
				if (no.length() == 0 || no.equals(e.getKey())) {
					pms.add(para(e.getKey(), e.getValue()));
				}
			}
			return one("pms", pms);
		} else if ("getParaComps".equals(req.service)) {
			String type = req.get("paraNoComp", "");
			List<Map<String, String>> pcs = new ArrayList<Map<String, String>>();
			if (type.length() == 0) {
				for (Map.Entry<String, String[]> e : req.member().company().loginParas.entrySet()) {
					pcs.add(para(e.getKey(), e.getValue()));
				}
			} else if (PICKS.containsKey(type)) {
				for (String[] p : PICKS.get(type)) {
					pcs.add(para(type, new String[] { null, p[0], p[1] }));
				}
			} else {
				throw new Fail("参数类型不存在：" + type);
			}
			return one("pcs", pcs);
		} else if ("getAllCity".equals(req.service)) {
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("acts", changed(req.get("airportLastTime", ""), Data.airports));
			res.put("gct", changed(req.get("hotelLastTime", ""), Data.hotelCities));
			res.put("tcts", changed(req.get("trainLastTime", ""), Data.stations));
			res.put("flt", Data.CITY_TIME);
			res.put("hlt", Data.CITY_TIME);
			res.put("tlt", Data.CITY_TIME);
			return res;
		} else {
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			List<Data.Airport> acts = new ArrayList<Data.Airport>();
			for (Data.Airport a : Data.airports) {
				if (a.hot) {
					acts.add(a);
				}
			}
			List<Data.HotelCity> gct = new ArrayList<Data.HotelCity>();
			for (Data.HotelCity h : Data.hotelCities) {
				if (h.hot) {
					gct.add(h);
				}
			}
			List<Data.Station> tcts = new ArrayList<Data.Station>();
			for (Data.Station s : Data.stations) {
				if (s.hot) {
					tcts.add(s);
				}
			}
			res.put("acts", acts);
			res.put("gct", gct);
			res.put("tcts", tcts);
			return res;
		}
	}

	/** The whole list when the app's copy is older than the last change, else none. */
	private static <T> List<T> changed(String lastTime, List<T> all) {
		return lastTime.compareTo(Data.CITY_TIME) < 0 ? all : new ArrayList<T>();
	}

	private static Map<String, String> para(String prn, String[] v) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		m.put("prn", prn);
		m.put("prd", v[0]);
		m.put("prv", v[1]);
		m.put("pva", v[2]);
		return m;
	}

	private static Map<String, Object> one(String key, Object value) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put(key, value);
		return m;
	}
}
