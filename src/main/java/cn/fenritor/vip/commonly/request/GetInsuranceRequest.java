/*
 * Holds the product and insurance type for an insurance query. No toXML override appears here.
 */
package cn.fenritor.vip.commonly.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

public class GetInsuranceRequest extends BaseRequest{
	private String sycp;//机票或者酒店
	private String bxlx;//保险类型

	public String getSycp() {
		return sycp;
	}

	public void setSycp(String sycp) {
		this.sycp = sycp;
	}

	public String getBxlx() {
		return bxlx;
	}

	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}
}
