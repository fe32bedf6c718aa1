/*
 * A callback reporting whether a dialog was confirmed (true) or cancelled (false).
 */
package cn.fenritor.vip.commonly.port;

public interface CommmonDiaogCompleteInterface {
	/**
	 * 点击确认或取消
	 * @param isConfirm
	 */
	public void complete(boolean isConfirm);
}
