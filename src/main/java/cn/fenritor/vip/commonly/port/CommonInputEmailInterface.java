package cn.fenritor.vip.commonly.port;

/**
 * Callback for the email input dialog. Confirm carries the entered address.
 */
public interface CommonInputEmailInterface {
	/**
	 * 确认发送邮箱
	 * @param email
	 */
	public void confirm(String email);
	/**
	 * 取消操作
	 */
	public void cancle();
}
