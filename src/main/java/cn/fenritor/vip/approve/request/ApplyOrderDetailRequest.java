/*
 * Carries the approval number for an approval order detail lookup, and serializes it to XML
 * through XStream.
 */
package cn.fenritor.vip.approve.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

import com.thoughtworks.xstream.XStream;

/**
 * 审批订单详情
 */
public class ApplyOrderDetailRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	private String approvalNo;

	public String getApprovalNo() {
		return approvalNo;
	}

	public void setApprovalNo(String approvalNo) {
		this.approvalNo = approvalNo;
	}

	@Override
	public String toXML() {

		XStream xStream = new XStream();
		// Renames the root element to request; without this alias XStream names it after the fully
		// qualified class name.
		xStream.alias("request", ApplyOrderDetailRequest.class);
		return xStream.toXML(this);

	}

}
