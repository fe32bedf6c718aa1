/*
 * Holds a parsed flight-search result: the flights, a session id and a flag for whether filter
 * conditions produced the result. FlightTicketListingActivity parses the JSON reply into this type
 * and then hands the whole object to the sort fragment and the info fragment.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;

import java.util.List;

/**
 * 机票查询(searchTicket)返回的航班列表
 */
@SuppressWarnings("serial")
public class FilghtTicketListingResponseInfo extends BaseResponse {
	private List<FilghtTicketListingInfo> fds;//航班
	private String sid;//会话id
	private boolean isscreenrequestdata;//是否为带筛选条件的查询结果

	public List<FilghtTicketListingInfo> getFds() {
		return fds;
	}
	public void setFds(List<FilghtTicketListingInfo> fds) {
		this.fds = fds;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	/**
	 * Because the field name already begins with "is", the bean-style getter for it ends up with
	 * the doubled prefix isIsscreenrequestdata.
	 */
	public boolean isIsscreenrequestdata() {
		return isscreenrequestdata;
	}
	public void setIsscreenrequestdata(boolean isscreenrequestdata) {
		this.isscreenrequestdata = isscreenrequestdata;
	}
}
