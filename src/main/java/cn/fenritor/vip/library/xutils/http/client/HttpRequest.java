package cn.fenritor.vip.library.xutils.http.client;

/**
 * Holds the request methods HttpUtils sends.
 */
public class HttpRequest {

	private HttpRequest() {
	}

	public enum HttpMethod {
		GET, POST
	}
}
