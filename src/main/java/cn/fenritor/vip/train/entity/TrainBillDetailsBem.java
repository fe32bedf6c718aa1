/*
 * Gathers the figures shown in a price-breakdown popup: per-ticket price, child price, insurance
 * and service charge, their totals, and for a rebooking the new and old prices and the fees. Every
 * amount is text, so the caller works out each total and this class only carries it to the view.
 */
package cn.fenritor.vip.train.entity;

/**
 * 价格明细弹窗的数据
 */
public class TrainBillDetailsBem {
	/**
	 * Unlike the other entities here, this class isn't Serializable, so it can't go into an Intent
	 * extra or through ObjectOutputStream as they can.
	 */
	private String billTicketType;// 票类型
	private String billUnitPrice;// 单位票价
	/**
	 * The field is spelled bullunitChidPrice and its accessors match that spelling. A rename must
	 * change the field, getter and setter together, along with any code that maps by property
	 * name.
	 */
	private String bullunitChidPrice;// 单位儿童票价
	private String billUnitInsurance;// 单位保险费
	private String billUnitService;// 单位服务费
	/**
	 * Totals are text worked out by the caller. For example, two adult tickets at '100' with '5'
	 * service each make '210' only after the caller parses, adds and formats them.
	 */
	private String billTotal;// 共计票价
	private String billTotalInsurance;// 共计保险费
	private String billTotalService;// 共计服务费
	/**
	 * This flag is an int, while the other flags in these entities are text. Its comment gives a
	 * meaning only to 0, and a new object holds 0 by default.
	 */
	private int isShowChidView;// 是否显示儿童票 0 不显示
	private String npj;// 新票价
	private String opj;// 原票价
	/**
	 * cpj and fwp are two separate rebooking fees according to their comments, so fill each from
	 * its own source when building the popup.
	 */
	private String cpj;// 改签服务费
	private String fwp;// 改签费

	public String getBillTicketType() {
		return billTicketType;
	}

	public void setBillTicketType(String billTicketType) {
		this.billTicketType = billTicketType;
	}

	public String getBillUnitPrice() {
		return billUnitPrice;
	}

	public void setBillUnitPrice(String billUnitPrice) {
		this.billUnitPrice = billUnitPrice;
	}

	public String getBullunitChidPrice() {
		return bullunitChidPrice;
	}

	public void setBullunitChidPrice(String bullunitChidPrice) {
		this.bullunitChidPrice = bullunitChidPrice;
	}

	public String getBillUnitInsurance() {
		return billUnitInsurance;
	}

	public void setBillUnitInsurance(String billUnitInsurance) {
		this.billUnitInsurance = billUnitInsurance;
	}

	public String getBillUnitService() {
		return billUnitService;
	}

	public void setBillUnitService(String billUnitService) {
		this.billUnitService = billUnitService;
	}

	public String getBillTotal() {
		return billTotal;
	}

	public void setBillTotal(String billTotal) {
		this.billTotal = billTotal;
	}

	public String getBillTotalInsurance() {
		return billTotalInsurance;
	}

	public void setBillTotalInsurance(String billTotalInsurance) {
		this.billTotalInsurance = billTotalInsurance;
	}

	public String getBillTotalService() {
		return billTotalService;
	}

	public void setBillTotalService(String billTotalService) {
		this.billTotalService = billTotalService;
	}

	public int getIsShowChidView() {
		return isShowChidView;
	}

	public void setIsShowChidView(int isShowChidView) {
		this.isShowChidView = isShowChidView;
	}

	public String getNpj() {
		return npj;
	}

	public void setNpj(String npj) {
		this.npj = npj;
	}

	public String getOpj() {
		return opj;
	}

	public void setOpj(String opj) {
		this.opj = opj;
	}

	public String getCpj() {
		return cpj;
	}

	public void setCpj(String cpj) {
		this.cpj = cpj;
	}

	public String getFwp() {
		return fwp;
	}

	public void setFwp(String fwp) {
		this.fwp = fwp;
	}

}
