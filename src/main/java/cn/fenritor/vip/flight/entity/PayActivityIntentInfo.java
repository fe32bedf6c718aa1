/*
 * Bundles what the pay screen needs: the scene type, a product description, the orders to pay and
 * whether the trip is for business. The orders are held as an ArrayList rather than a List because
 * ArrayList itself implements Serializable, which lets the whole object go into an intent extra as
 * long as each OrderInfo can be serialized. startPay sends the same four values as separate
 * extras.
 */
package cn.fenritor.vip.flight.entity;

import cn.fenritor.vip.pay.entity.OrderInfo;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 打开支付页面所需的数据(extra "payintentinfo")
 */
@SuppressWarnings("serial")
public class PayActivityIntentInfo implements Serializable {
	private String sceneType;//支付场景
	private String introduce;//商品说明
	private ArrayList<OrderInfo> orderInfos;//待支付订单
	private boolean isPublicTravelType;//是否因公

	public String getSceneType() {
		return sceneType;
	}
	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public ArrayList<OrderInfo> getOrderInfos() {
		return orderInfos;
	}
	public void setOrderInfos(ArrayList<OrderInfo> orderInfos) {
		this.orderInfos = orderInfos;
	}
	public boolean isIsPublicTravelType() {
		return isPublicTravelType;
	}
	public void setIsPublicTravelType(boolean isPublicTravelType) {
		this.isPublicTravelType = isPublicTravelType;
	}
}
