package cn.fenritor.vip.library.xutils.exception;

/**
 * A failed database operation of DbUtils.
 */
public class DbException extends Exception {
	private static final long serialVersionUID = 1L;

	public DbException(String message) {
		super(message);
	}

	public DbException(Throwable cause) {
		super(cause);
	}
}
