/*
 * Request that carries a flight number, travel range, flight date, order number and a list of
 * Relations on top of BaseRequest. It overrides toXML to serialize itself with XStream.
 */
package cn.fenritor.vip.flightdynamic.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.flightdynamic.entity.Relations;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class CustomB2GFlightSchedule extends BaseRequest {
	private String flightNo; 		//航班号
	private String travelRange;
	private String flightDate;      //航班日期
	private String orderNo; 	    //订单号
	private  List<Relations> relations;

	
	public List<Relations> getRelations() {
		return relations;
	}
	public void setRelations(List<Relations> relations) {
		this.relations = relations;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public String getTravelRange() {
		return travelRange;
	}
	public void setTravelRange(String travelRange) {
		this.travelRange = travelRange;
	}
	public String getFlightDate() {
		return flightDate;
	}
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	@Override
	public String toXML() {
		// A new XStream is built on each call. This class is aliased to the root element "request"
		// and each Relations item to "relation", so the XML uses those names rather than the full
		// class names, and the fields appear under their field names.
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		xStream.alias("relation", Relations.class);
		return xStream.toXML(this);
	}
}
