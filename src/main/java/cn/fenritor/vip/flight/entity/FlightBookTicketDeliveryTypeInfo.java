/*
 * Carries a booking's delivery details as plain strings: method, recipient, address, postcode,
 * fee, date, time and remark. The class never parses or validates them, so the fee, date and time
 * stay text here. Without a declared serialVersionUID, any field change alters the derived one and
 * breaks earlier serialized copies.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 下单请求的配送信息 <deliveryInfo>
 */
@SuppressWarnings("serial")
public class FlightBookTicketDeliveryTypeInfo implements Serializable {
	private String deliveryType;//配送方式
	private String recipient;//收件人
	private String deliveryAddress;//配送地址
	/**
	 * Nothing here checks the value, whereas InputCheck.checkyoubian accepts exactly six digits.
	 */
	private String post;//邮编
	private String postPrice;//配送费
	private String deliveryDate;//配送日期
	private String deliveryTime;//配送时间
	private String distrRemark;//配送备注

	public String getDeliveryType() {
		return deliveryType;
	}
	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}
	public String getRecipient() {
		return recipient;
	}
	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
	public String getDeliveryAddress() {
		return deliveryAddress;
	}
	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}
	public String getPost() {
		return post;
	}
	public void setPost(String post) {
		this.post = post;
	}
	public String getPostPrice() {
		return postPrice;
	}
	public void setPostPrice(String postPrice) {
		this.postPrice = postPrice;
	}
	public String getDeliveryDate() {
		return deliveryDate;
	}
	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	public String getDeliveryTime() {
		return deliveryTime;
	}
	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}
	public String getDistrRemark() {
		return distrRemark;
	}
	public void setDistrRemark(String distrRemark) {
		this.distrRemark = distrRemark;
	}
}
