/*
 * Collects everything a train order needs in one Serializable object: the chosen train, the
 * passenger list, seat and price, contact details, insurance choice, any travel-policy violation,
 * and the CommonTravelInfo. Lists and nested objects are kept by reference, so whoever fills it
 * and whoever reads it share the same TrainData, Contact list and Violation list. Every field is
 * optional here: nothing is checked, defaulted or derived, so an unset one is null.
 */
package cn.fenritor.vip.train.entity;

import cn.fenritor.vip.commonly.entity.CommonTravelInfo;
import cn.fenritor.vip.commonly.entity.Contact;

import java.io.Serializable;
import java.util.List;

/**
 * 火车票下单数据，由填写订单页交给下单请求或12306帐号页
 */
public class OrderRequestBen implements Serializable {
	private static final long serialVersionUID = 1L;
	private TrainData trainData;// 车次
	private List<Contact> con;// 乘车人
	private String stitik;// 坐席代码
	/**
	 * Price is a string, kept as given; it is not computed from stitik or the passenger count.
	 */
	private String spr;// 票价
	private String lxr;// 联系人
	private String phone;// 联系电话
	private String yx;// 邮箱
	private String bxState;// 保险编号
	/**
	 * bxState and bxNum are set separately; nothing ties a count of copies to a chosen insurance.
	 */
	private String bxNum;// 保险份数
	/**
	 * violationItem and violationReason are free text alongside the structured vs list; the class
	 * does not derive one from the other.
	 */
	private String violationItem;// 违背事项
	private String violationReason;// 违背原因
	private List<Violation> vs;// 违背的差旅标准
	private CommonTravelInfo commonTravelInfo;// 差旅信息

	public TrainData getTrainData() {
		return trainData;
	}

	public void setTrainData(TrainData trainData) {
		this.trainData = trainData;
	}

	public List<Contact> getCon() {
		return con;
	}

	public void setCon(List<Contact> con) {
		this.con = con;
	}

	public String getStitik() {
		return stitik;
	}

	public void setStitik(String stitik) {
		this.stitik = stitik;
	}

	public String getSpr() {
		return spr;
	}

	public void setSpr(String spr) {
		this.spr = spr;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getYx() {
		return yx;
	}

	public void setYx(String yx) {
		this.yx = yx;
	}

	public String getBxState() {
		return bxState;
	}

	public void setBxState(String bxState) {
		this.bxState = bxState;
	}

	public String getBxNum() {
		return bxNum;
	}

	public void setBxNum(String bxNum) {
		this.bxNum = bxNum;
	}

	public String getViolationItem() {
		return violationItem;
	}

	public void setViolationItem(String violationItem) {
		this.violationItem = violationItem;
	}

	public String getViolationReason() {
		return violationReason;
	}

	public void setViolationReason(String violationReason) {
		this.violationReason = violationReason;
	}

	public List<Violation> getVs() {
		return vs;
	}

	public void setVs(List<Violation> vs) {
		this.vs = vs;
	}

	public CommonTravelInfo getCommonTravelInfo() {
		return commonTravelInfo;
	}

	public void setCommonTravelInfo(CommonTravelInfo commonTravelInfo) {
		this.commonTravelInfo = commonTravelInfo;
	}

}
