package cn.fenritor.vip.library.xutils.http;

/**
 * The body of a successful response.
 */
public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
