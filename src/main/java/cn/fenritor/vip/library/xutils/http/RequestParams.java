package cn.fenritor.vip.library.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The URL of a request (its path) and the body parameters sent as a UTF-8
 * application/x-www-form-urlencoded form.
 */
public class RequestParams {
	private String path;
	private final List<String[]> bodyParams = new ArrayList<String[]>();

	public RequestParams() {
	}

	public RequestParams(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new String[] { name, value });
	}

	/**
	 * The form body: name=value pairs joined by '&', each part URL-encoded as UTF-8. A null value
	 * is sent as empty.
	 */
	public String toFormBody() {
		StringBuilder sb = new StringBuilder();
		try {
			for (String[] p : bodyParams) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=');
				if (p[1] != null) {
					sb.append(URLEncoder.encode(p[1], "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return path + "?" + toFormBody();
	}
}
