package cn.fenritor.vip.library.xutils.http;

/**
 * A successful response: its status and body.
 */
public class ResponseInfo<T> {
	public final int statusCode;
	public final T result;

	public ResponseInfo(int statusCode, T result) {
		this.statusCode = statusCode;
		this.result = result;
	}
}
