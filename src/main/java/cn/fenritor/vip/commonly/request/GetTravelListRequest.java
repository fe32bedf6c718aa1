/*
 * Holds the filters for a travel-approval list query: traveller, approval number, and the start
 * and end of an approval time range. Its toXML writes these fields as child elements of a
 * "request" root, with each element named after its field.
 */
package cn.fenritor.vip.commonly.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

import com.thoughtworks.xstream.XStream;

public class GetTravelListRequest extends BaseRequest {
	private String travelPerson;
	private String approvalNo;
	private String approvalstartTime;
	private String approvalendTime;
	public String getApprovalstartTime() {
		return approvalstartTime;
	}

	public void setApprovalstartTime(String approvalstartTime) {
		this.approvalstartTime = approvalstartTime;
	}

	public String getApprovalendTime() {
		return approvalendTime;
	}

	public void setApprovalendTime(String approvalendTime) {
		this.approvalendTime = approvalendTime;
	}

	public String getTravelPerson() {
		return travelPerson;
	}

	public void setTravelPerson(String travelPerson) {
		this.travelPerson = travelPerson;
	}

	public String getApprovalNo() {
		return approvalNo;
	}

	public void setApprovalNo(String approvalNo) {
		this.approvalNo = approvalNo;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// Replaces XStream's default root name, which is the fully qualified class name, so the
		// server sees <request>.
		xStream.alias("request", GetTravelListRequest.class);
		return xStream.toXML(this);
	}

}
