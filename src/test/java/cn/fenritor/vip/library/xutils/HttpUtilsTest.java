/*
 * Starts a local HttpServer on a free port before each test and sends real requests through
 * HttpUtils. It checks the form body and headers the server saw, how a server error and a closed
 * port are reported, and that a cancelled request never calls back. Recorder stores each callback
 * and whether it ran on the main looper. waitFor idles that looper until a callback arrives,
 * because results are delivered there. The slow handler uses three latches, so the test can cancel
 * exactly while the server is holding the request and then let it answer.
 */
package cn.fenritor.vip.library.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.http.RequestParams;
import cn.fenritor.vip.library.xutils.http.ResponseInfo;
import cn.fenritor.vip.library.xutils.http.callback.RequestCallBack;
import cn.fenritor.vip.library.xutils.http.client.HttpRequest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
	/**
	 * A new server is created for each test and stopped in stopServer, so no handler carries over
	 * between tests.
	 */
	private HttpServer server;
	/**
	 * Scheme, host and the chosen port, with no trailing slash.
	 */
	private String base;
	/**
	 * The slow handler counts this down as soon as the request arrives, so the cancel happens
	 * while the request is in flight.
	 */
	private final CountDownLatch received = new CountDownLatch(1);
	/**
	 * The slow handler waits on this until the test has cancelled.
	 */
	private final CountDownLatch release = new CountDownLatch(1);
	/**
	 * Counted down after the slow reply has been written, even if writing throws, so the test
	 * knows the response has gone out.
	 */
	private final CountDownLatch answered = new CountDownLatch(1);

	/** Records what reached the callback, and on which thread. */
	static class Recorder extends RequestCallBack<String> {
		String result;
		HttpException error;
		String msg;
		/**
		 * Either callback sets this; waitFor and the cancel test read it.
		 */
		boolean called;
		/**
		 * True when the callback ran on the main looper.
		 */
		boolean onMainThread;

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			called = true;
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			result = responseInfo.result;
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			called = true;
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			this.error = error;
			this.msg = msg;
		}
	}

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port; the actual port is read back after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Answers with the method, content type and the decoded form fields.
		server.createContext("/echo", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				// The whole body is read before replying and decoded as UTF-8, matching the
				// charset the client declares.
				String body = new String(readAll(ex.getRequestBody()), "UTF-8");
				StringBuilder sb = new StringBuilder(ex.getRequestMethod()).append('|')
						.append(ex.getRequestHeaders().getFirst("Content-Type"));
				// Splitting an empty body gives one empty string, which the length check skips.
				// For a GET only the method and the content type remain, and a missing header
				// prints as null.
				for (String pair : body.split("&")) {
					if (pair.length() > 0) {
						// The limit of 2 keeps any '=' inside a value; keys and values are
						// URL-decoded, so the reply shows them as they were sent.
						String[] kv = pair.split("=", 2);
						sb.append('|').append(URLDecoder.decode(kv[0], "UTF-8")).append('=')
								.append(URLDecoder.decode(kv[1], "UTF-8"));
					}
				}
				reply(ex, 200, sb.toString());
			}
		});
		server.createContext("/broken", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				// A 500 status with an HTML body, so the test can check that the status reaches
				// onFailure.
				reply(ex, 500, "<html>internal error</html>");
			}
		});
		server.createContext("/slow", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				received.countDown();
				try {
					// Waits up to ten seconds; if release never comes, the reply is still written.
					release.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
				try {
					reply(ex, 200, "late");
				} finally {
					answered.countDown();
				}
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Reads the stream to its end in 4 KB chunks.
	 */
	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) {
			out.write(b, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange ex, int status, String text) throws IOException {
		byte[] bytes = text.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		// The length sent is the byte count, not the character count, because the UTF-8 text may
		// contain multibyte characters.
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/**
	 * Gives up after ten seconds. Idling the main looper runs the callbacks posted to it, and the
	 * short sleep lets the worker thread make progress.
	 */
	private static void waitFor(Recorder r) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!r.called && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("no callback", r.called);
	}

	@Test
	public void postSendsUtf8FormAndCallsBackOnMainThread() throws Exception {
		RequestParams params = new RequestParams();
		params.setPath(base + "/echo");
		// The value mixes non-ASCII text, '&' and angle brackets. All of them must be
		// percent-encoded to survive the echo handler's split on '&'.
		params.addBodyParameter("data", "<request><nm>张三 & 李四</nm></request>");
		params.addBodyParameter("service", "getLoginMember");
		Recorder r = new Recorder();
		// send takes the path separately from params.
		new HttpUtils().send(HttpRequest.HttpMethod.POST, params.getPath(), params, r);
		waitFor(r);
		assertTrue(r.onMainThread);
		assertEquals("POST|application/x-www-form-urlencoded; charset=UTF-8"
				+ "|data=<request><nm>张三 & 李四</nm></request>|service=getLoginMember", r.result);

		// The String constructor takes the URL; GET sends no form.
		RequestParams byUrl = new RequestParams(base + "/echo?x=1");
		Recorder g = new Recorder();
		new HttpUtils().send(HttpRequest.HttpMethod.GET, byUrl.getPath(), g);
		waitFor(g);
		// There is no form body and no Content-Type header, so the echo holds only the method and
		// null.
		assertEquals("GET|null", g.result);
	}

	@Test
	public void serverErrorAndUnreachableServerCallOnFailure() throws Exception {
		Recorder r = new Recorder();
		new HttpUtils().send(HttpRequest.HttpMethod.POST, base + "/broken", new RequestParams(), r);
		waitFor(r);
		assertTrue(r.onMainThread);
		assertNull(r.result);
		assertNotNull(r.error);
		// The error's toString includes the status code.
		assertTrue(r.error.toString(), r.error.toString().contains("500"));

		// Binding port 0 and then closing it gives a port that nothing listens on, so the
		// connection is refused.
		ServerSocket s = new ServerSocket(0);
		int closedPort = s.getLocalPort();
		s.close();
		Recorder down = new Recorder();
		new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://127.0.0.1:" + closedPort + "/x", new RequestParams(),
				down);
		waitFor(down);
		assertNull(down.result);
		// ProgressDialog picks its message from the cause's class name in toString().
		assertTrue(down.error.toString(), down.error.toString().contains("ConnectException"));
	}

	@Test
	public void cancelledRequestDoesNotCallBack() throws Exception {
		Recorder r = new Recorder();
		cn.fenritor.vip.library.xutils.http.HttpHandler<String> handler = new HttpUtils().send(
				HttpRequest.HttpMethod.POST, base + "/slow", new RequestParams(), r);
		// Cancel is called only after the server has the request, so it happens mid-flight rather
		// than before sending.
		assertTrue(received.await(10, TimeUnit.SECONDS));
		handler.cancel();
		release.countDown();
		// After the reply has been written, the main looper is idled for half a second so that any
		// late callback would have time to arrive.
		answered.await(10, TimeUnit.SECONDS);
		long until = System.currentTimeMillis() + 500;
		while (System.currentTimeMillis() < until) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertFalse(r.called);
	}
}
