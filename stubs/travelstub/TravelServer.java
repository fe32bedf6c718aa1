// Stand-in for the company travel (B2G) server that the app posts to (library/httputils/RequestForJson): it runs
// in-process on the address of the NAMESPACE setting (src/main/assets/system.properties) and answers form POSTs
// (data = request XML, service, account) with {"res": {...}}: sts "1" on success, sts "0" and rtp on a refusal.
// Its modules may serve other paths too (context): the files the app downloads (stubs/travelstub/files).
package travelstub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class TravelServer implements HttpHandler {
	/** One operation: returns what goes under "res" (sts "1" is added), or throws Fail to refuse. */
	public interface Handler {
		Object handle(Req req);
	}

	private static final String[] PATHS = { "/inf/b2g/common.shtml", "/inf/b2g/member.shtml", "/inf/b2g/ticket.shtml",
			"/inf/b2g/hotel.shtml", "/inf/b2g/train.shtml", "/inf/b2g/checkin.shtml", "/inf/b2g/flightDynamic.shtml",
			"/inf/b2g/pay.shtml", "/inf/b2g/insurance.shtml" };
	private static final String[] MODULES = { "CommonOps", "MemberOps", "FlightOps", "FlightOrderOps", "HotelOps",
			"TrainOps", "CheckinOps", "DynamicOps", "ApproveOps", "PayOps", "WeatherOps" };
	/** Key of the stopper in the system properties: a copy loaded by another class loader gives way to this one. */
	private static final String STOPPER = "travelstub.stop";

	private static TravelServer running;

	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final Map<String, HttpHandler> contexts = new LinkedHashMap<String, HttpHandler>();
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private HttpServer http;

	/** Starts the server once (later calls return it) on the host and port of NAMESPACE. */
	public static synchronized TravelServer start() {
		if (running != null) {
			return running;
		}
		Object other = System.getProperties().get(STOPPER);
		if (other instanceof Runnable) {
			((Runnable) other).run();
		}
		TravelServer server = new TravelServer();
		for (String module : MODULES) {
			try {
				Class<?> c = Class.forName("travelstub.ops." + module, true, TravelServer.class.getClassLoader());
				((Ops) c.getDeclaredConstructor().newInstance()).register(server);
			} catch (ClassNotFoundException e) {
				// that module's operations are not written yet
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		URI at = URI.create(setting("NAMESPACE"));
		server.http = bind(at.getHost(), at.getPort());
		for (String path : PATHS) {
			server.http.createContext(path, server);
		}
		for (Map.Entry<String, HttpHandler> e : server.contexts.entrySet()) {
			server.http.createContext(e.getKey(), e.getValue());
		}
		server.http.start();
		running = server;
		System.getProperties().put(STOPPER, new Runnable() {
			public void run() {
				stop();
			}
		});
		return server;
	}

	/** Binds the port of NAMESPACE. */
	private static HttpServer bind(String host, int port) {
		try {
			return HttpServer.create(new InetSocketAddress(host, port), 0);
		} catch (BindException e) {
			throw new IllegalStateException("port " + port + " of NAMESPACE is taken", e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running = null;
			System.getProperties().remove(STOPPER);
		}
	}

	public void on(String name, Handler handler) {
		handlers.put(name, handler);
	}

	/** Serves the requests of a path other than the operations' (e.g. GET of a file) with handler. */
	public void context(String path, HttpHandler handler) {
		contexts.put(path, handler);
	}

	/** The project folder: the working directory or the folder above it that holds the settings. */
	private static File project() {
		File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
		while (dir != null && !new File(dir, "src/main/assets/system.properties").isFile()) {
			dir = dir.getParentFile();
		}
		if (dir == null) {
			throw new IllegalStateException("src/main/assets/system.properties not found");
		}
		return dir;
	}

	/** A file the stand-in serves (stubs/travelstub/files/name); null when there is none. */
	public static File file(String name) {
		File f = new File(project(), "stubs/travelstub/files/" + name);
		return name.length() > 0 && name.indexOf('/') < 0 && f.isFile() ? f : null;
	}

	/** Answers with status code and body (null: none). */
	public static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		try {
			if (type != null) {
				ex.getResponseHeaders().set("Content-Type", type);
			}
			ex.sendResponseHeaders(code, body == null ? -1 : body.length);
			if (body != null) {
				OutputStream os = ex.getResponseBody();
				os.write(body);
				os.close();
			}
		} finally {
			ex.close();
		}
	}

	/** The form fields of a request: its query and its body. */
	public static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> form = form(ex.getRequestURI().getRawQuery());
		form.putAll(form(new String(readAll(ex.getRequestBody()), "UTF-8")));
		return form;
	}

	/** A value of src/main/assets/system.properties, found from the working directory or a folder above it. */
	public static String setting(String key) {
		Properties p = new Properties();
		try {
			InputStream in = new FileInputStream(new File(project(), "src/main/assets/system.properties"));
			try {
				p.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return p.getProperty(key);
	}

	public void handle(HttpExchange ex) throws IOException {
		try {
			if (!"POST".equals(ex.getRequestMethod())) {
				send(ex, 405, null, null);
				return;
			}
			Map<String, String> form = params(ex);
			byte[] out = answer(form.get("service"), form.get("account"), form.get("data")).getBytes("UTF-8");
			send(ex, 200, "application/json;charset=UTF-8", out);
		} finally {
			ex.close();
		}
	}

	String answer(String service, String account, String data) {
		String name = service == null ? "" : service.trim();
		JsonObject res;
		try {
			Handler handler = handlers.get(name);
			if (handler == null) {
				throw new Fail("未知的服务：" + name);
			}
			if (Data.company(account) == null) {
				throw new Fail("企业账号不存在");
			}
			Object out = handler.handle(new Req(name, account, data));
			res = out == null ? new JsonObject() : gson.toJsonTree(out).getAsJsonObject();
			if (!res.has("sts")) {
				res.addProperty("sts", "1");
			}
		} catch (Fail f) {
			res = new JsonObject();
			res.addProperty("sts", "0");
			res.addProperty("rtp", f.getMessage());
			res.addProperty("erm", f.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			res = new JsonObject();
			res.addProperty("sts", "-1");
			res.addProperty("rtp", "服务器内部错误：" + e);
		}
		System.out.println("[travelstub] " + name + " -> sts " + res.get("sts").getAsString());
		JsonObject all = new JsonObject();
		all.add("res", res);
		return gson.toJson(all);
	}

	private static Map<String, String> form(String s) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		if (s != null && s.length() > 0) {
			for (String pair : s.split("&")) {
				int i = pair.indexOf('=');
				String k = i < 0 ? pair : pair.substring(0, i);
				String v = i < 0 ? "" : pair.substring(i + 1);
				m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			}
		}
		return m;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			b.write(buf, 0, n);
		}
		return b.toByteArray();
	}
}
