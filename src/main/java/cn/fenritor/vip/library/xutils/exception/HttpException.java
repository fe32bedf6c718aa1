package cn.fenritor.vip.library.xutils.exception;

/**
 * A failed HTTP request: either a status of 300 or more, or the exception that stopped it (whose
 * class name then shows in toString()).
 */
public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;

	public HttpException(Throwable cause) {
		super(cause);
	}

	public HttpException(int status, String message) {
		super(status + " " + message);
	}
}
