/*
 * Carries the filter for an approval list query: an approval status, a traveller name and a date
 * range, on top of whatever BaseRequest supplies.
 */
package cn.fenritor.vip.approve.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 审批列表请求(approvalListBPM / approvalList)
 */
public class ApprovalListBPMRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String approvalStatu;//审批状态
	private String cxygxm;//出行人姓名
	/**
	 * Both dates are plain strings in yyyy-MM-dd form; nothing here checks the format, or that
	 * startDate is not after endDate.
	 */
	private String startDate;//开始日期 yyyy-MM-dd
	private String endDate;//结束日期 yyyy-MM-dd

	public String getApprovalStatu() {
		return approvalStatu;
	}
	public void setApprovalStatu(String approvalStatu) {
		this.approvalStatu = approvalStatu;
	}
	public String getCxygxm() {
		return cxygxm;
	}
	public void setCxygxm(String cxygxm) {
		this.cxygxm = cxygxm;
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
}
