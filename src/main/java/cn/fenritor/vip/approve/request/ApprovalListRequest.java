/*
 * Request bean for an approval list query with a wider filter than ApprovalListBPMRequest: order
 * id, date type and range, product type, booker, traveller name, cost centre, project and approval
 * status. Every field is a plain String with a getter and setter and no checks, and an unset field
 * stays null.
 */
package cn.fenritor.vip.approve.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 审批列表请求(approvalList)
 */
public class ApprovalListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String orderId;
	/**
	 * dateType, productType and approvalStatu are free-form strings; the codes they accept are not
	 * checked or listed in this class.
	 */
	private String dateType;
	private String startDate;
	private String endDate;
	private String productType;
	private String booker;
	private String cxygName;
	private String costCenter;
	private String projectNo;
	/**
	 * Spelled approvalStatu here and in its getter and setter names, so a rename must change all
	 * three together.
	 */
	private String approvalStatu;

	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getDateType() {
		return dateType;
	}
	public void setDateType(String dateType) {
		this.dateType = dateType;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getBooker() {
		return booker;
	}
	public void setBooker(String booker) {
		this.booker = booker;
	}
	public String getCxygName() {
		return cxygName;
	}
	public void setCxygName(String cxygName) {
		this.cxygName = cxygName;
	}
	public String getCostCenter() {
		return costCenter;
	}
	public void setCostCenter(String costCenter) {
		this.costCenter = costCenter;
	}
	public String getProjectNo() {
		return projectNo;
	}
	public void setProjectNo(String projectNo) {
		this.projectNo = projectNo;
	}
	public String getApprovalStatu() {
		return approvalStatu;
	}
	public void setApprovalStatu(String approvalStatu) {
		this.approvalStatu = approvalStatu;
	}
}
