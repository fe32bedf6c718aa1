/*
 * Collects everything needed to book a train ticket: the train and its stations, departure and
 * arrival times, contact details, insurance, travel policy data, and the lists of passengers and
 * broken travel standards. All fields are plain strings or lists stored as given, and toXML turns
 * the whole object into XML with XStream.
 */
package cn.fenritor.vip.train.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.train.entity.Passenger;
import cn.fenritor.vip.train.entity.Violation;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车票下单（trainOrder）
 */
public class TrainOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String checi;// 车次
	private String fromStationCode;// 出发站代码
	private String fromStationName;// 出发站名
	private String toStationCode;// 到达站代码
	private String toStationName;// 到达站名
	private String trainDate;// 出发日期
	private String trainTime;// 发车时间
	private String arrDate;// 到达日期
	private String arrTime;// 到达时间
	private String contacts;// 联系人
	private String contactsTel;// 联系电话
	private String lxrMail;// 联系人邮箱
	private String insuranceCode;// 保险编号
	private String bxfs;// 保险份数
	/**
	 * Codes as noted: "1" for business and "2" for private travel; any other string is kept
	 * without complaint.
	 */
	private String cllx;// 差旅类型 1 因公 2 因私
	private String costCenter;// 成本中心
	private String xmdh;// 项目代号
	private String clsx;// 出差事由
	private String travelOrderNo;// 出差申请单号
	/**
	 * violationItem and violationReason describe a breach as single strings, while violations
	 * below holds the broken standards as Violation objects; each is written to the XML whenever
	 * it is set.
	 */
	private String violationItem;// 违背事项
	private String violationReason;// 违背原因
	private List<Violation> violations;// 违背的差旅标准
	/**
	 * Declared as ArrayList rather than List, so setPassengers accepts only an ArrayList. The
	 * setter keeps the caller's list by reference, so later changes to that list show up in the
	 * XML.
	 */
	private ArrayList<Passenger> passengers;// 乘车人

	public String getCheci() {
		return checi;
	}

	public void setCheci(String checi) {
		this.checi = checi;
	}

	public String getFromStationCode() {
		return fromStationCode;
	}

	public void setFromStationCode(String fromStationCode) {
		this.fromStationCode = fromStationCode;
	}

	public String getFromStationName() {
		return fromStationName;
	}

	public void setFromStationName(String fromStationName) {
		this.fromStationName = fromStationName;
	}

	public String getToStationCode() {
		return toStationCode;
	}

	public void setToStationCode(String toStationCode) {
		this.toStationCode = toStationCode;
	}

	public String getToStationName() {
		return toStationName;
	}

	public void setToStationName(String toStationName) {
		this.toStationName = toStationName;
	}

	public String getTrainDate() {
		return trainDate;
	}

	public void setTrainDate(String trainDate) {
		this.trainDate = trainDate;
	}

	public String getTrainTime() {
		return trainTime;
	}

	public void setTrainTime(String trainTime) {
		this.trainTime = trainTime;
	}

	public String getArrDate() {
		return arrDate;
	}

	public void setArrDate(String arrDate) {
		this.arrDate = arrDate;
	}

	public String getArrTime() {
		return arrTime;
	}

	public void setArrTime(String arrTime) {
		this.arrTime = arrTime;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getContactsTel() {
		return contactsTel;
	}

	public void setContactsTel(String contactsTel) {
		this.contactsTel = contactsTel;
	}

	public String getLxrMail() {
		return lxrMail;
	}

	public void setLxrMail(String lxrMail) {
		this.lxrMail = lxrMail;
	}

	public String getInsuranceCode() {
		return insuranceCode;
	}

	public void setInsuranceCode(String insuranceCode) {
		this.insuranceCode = insuranceCode;
	}

	public String getBxfs() {
		return bxfs;
	}

	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(String costCenter) {
		this.costCenter = costCenter;
	}

	public String getXmdh() {
		return xmdh;
	}

	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getTravelOrderNo() {
		return travelOrderNo;
	}

	public void setTravelOrderNo(String travelOrderNo) {
		this.travelOrderNo = travelOrderNo;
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

	public List<Violation> getViolations() {
		return violations;
	}

	public void setViolations(List<Violation> violations) {
		this.violations = violations;
	}

	public ArrayList<Passenger> getPassengers() {
		return passengers;
	}

	public void setPassengers(ArrayList<Passenger> passengers) {
		this.passengers = passengers;
	}

	/**
	 * 列表元素以短名称序列化
	 */
	@Override
	public String toXML() {
		// A new XStream is built on every call, so the aliases below apply only to this
		// serialization and nothing is shared between calls or threads.
		XStream xStream = new XStream();
		// Without these aliases XStream names elements after fully qualified class names. With
		// them the root becomes request and each list entry becomes passenger or violation, e.g.
		// <request><checi>..</checi>..<passengers><passenger>..</passenger></passengers></request>.
		// Field elements keep the Java field names, so renaming a field changes the XML.
		xStream.alias("request", TrainOrderRequest.class);
		xStream.alias("passenger", Passenger.class);
		xStream.alias("violation", Violation.class);
		// XStream's reflection converter leaves null fields out, so an unset value sends no
		// element at all.
		return xStream.toXML(this);
	}
}
