/*
 * Lets an order-detail screen ask to re-request and redraw its view.
 */
package cn.fenritor.vip.commonly.port;

public interface OrderDetailInterface {
	/**
	 * 刷新视图请求
	 */
	public void refreshViewRequest();
}
