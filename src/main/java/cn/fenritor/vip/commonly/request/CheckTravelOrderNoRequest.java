/*
 * Carries the travel order number to be checked and serialises it to XML for the request body.
 */
package cn.fenritor.vip.commonly.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

import com.thoughtworks.xstream.XStream;

public class CheckTravelOrderNoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String travelOrderNo;
	
	public String getTravelOrderNo() {
		return travelOrderNo;
	}
	public void setTravelOrderNo(String travelOrderNo) {
		this.travelOrderNo = travelOrderNo;
	}
	
	@Override
		public String toXML() {
			XStream xsTream = new XStream();
			// Without this alias, XStream would name the root element after the fully qualified
			// class name instead of "request".
			xsTream.alias("request", CheckTravelOrderNoRequest.class);
			return xsTream.toXML(this);
		}
	
}
