// Stand-in for the company travel (B2G) server: common operations of start-up (home background, company
// parameters and pick lists, city lists), the pictures the home background names (GET /upload/<company>/<file>,
// files of stubs/travelstub/files), and the app update server that the VDMS_NAMESPACE setting points at
// (/customer/download/checkVersion offers LATEST to an older version, downloadApp hands out its file), which also
// takes the app's crash reports (/customer/download/uploadError, reached through the JVM's http proxy setting of
// pom.xml) and keeps them in CRASH_REPORTS.
package travelstub.ops;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import travelstub.Data;
import travelstub.Fail;
import travelstub.Ops;
import travelstub.Req;
import travelstub.TravelServer;

public class CommonOps implements Ops, TravelServer.Handler {
	/** The app's newest version on the update server: version name, what is new, its file. */
	private static final String[] LATEST = { "1.1", "1.新增行程备忘录提醒；2.优化酒店预订流程。", "update.apk" };
	/** The crash reports posted to uploadError (their xml), in the order they came. */
	public static final List<String> CRASH_REPORTS = new ArrayList<String>();
	/** The home pictures (pcs): file, name. */
	private static final String[][] PICTURES = { { "home1.png", "商旅预订" }, { "home2.png", "差旅管理" } };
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
		server.context("/upload/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				// /upload/<company>/<file>
				String[] path = ex.getRequestURI().getPath().split("/");
				File f = path.length == 4 && Data.company(path[2]) != null ? TravelServer.file(path[3]) : null;
				byte[] png = f == null ? null : Files.readAllBytes(f.toPath());
				TravelServer.send(ex, f == null ? 404 : 200, "image/png", png);
			}
		});
		server.context("/customer/download/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				Map<String, String> q = TravelServer.params(ex);
				boolean known = Data.company(q.get("vdmszgs")) != null;
				if (ex.getRequestURI().getPath().endsWith("/checkVersion")) {
					JsonObject info = new JsonObject();
					boolean older = known && newer(LATEST[0], q.get("cxbb"));
					info.addProperty("sts", older ? "1" : "0");
					if (older) {
						info.addProperty("bbh", LATEST[0]);
						info.addProperty("gxsm", LATEST[1]);
						info.addProperty("qzgx", "0");
					}
					JsonObject res = new JsonObject();
					res.add("result", info);
					TravelServer.send(ex, 200, "application/json;charset=UTF-8", res.toString().getBytes("UTF-8"));
				} else if (ex.getRequestURI().getPath().endsWith("/uploadError") && q.get("xml") != null) {
					synchronized (CRASH_REPORTS) {
						CRASH_REPORTS.add(q.get("xml"));
					}
					TravelServer.send(ex, 200, "application/json;charset=UTF-8", "{\"result\":{\"sts\":\"1\"}}".getBytes("UTF-8"));
				} else if (ex.getRequestURI().getPath().endsWith("/downloadApp") && known) {
					byte[] apk = Files.readAllBytes(TravelServer.file(LATEST[2]).toPath());
					TravelServer.send(ex, 200, "application/vnd.android.package-archive", apk);
				} else {
					TravelServer.send(ex, 404, null, null);
				}
			}
		});
	}

	public Object handle(Req req) {
		if ("getHomebackground".equals(req.service)) {
			Data.Company c = Data.company(req.account);
			Map<String, Object> res = new LinkedHashMap<String, Object>();
			res.put("tit", c.appTitle);
			res.put("hot", c.hotline);
			res.put("cop", c.name);
			// the company's pictures, fetched by the app from NAMESPACE + path
			String dir = "/upload/" + c.id + "/";
			res.put("lur", dir + "icon.png");
			res.put("dur", dir + "start.png");
			res.put("ewm", dir + "ewm.png");
			List<Map<String, String>> pcs = new ArrayList<Map<String, String>>();
			for (int i = 0; i < PICTURES.length; i++) {
				Map<String, String> p = new LinkedHashMap<String, String>();
				p.put("pci", String.valueOf(i + 1));
				p.put("pur", dir + PICTURES[i][0]);
				p.put("pnt", PICTURES[i][1]);
				p.put("plk", "");
				pcs.add(p);
			}
			res.put("pcs", pcs);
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

	/** Whether version a (dotted numbers) is after version b; a missing or malformed b is not older. */
	private static boolean newer(String a, String b) {
		if (b == null || !b.matches("\\d+(\\.\\d+)*")) {
			return false;
		}
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d > 0;
			}
		}
		return false;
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
