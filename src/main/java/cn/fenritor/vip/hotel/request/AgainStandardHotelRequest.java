/*
 * Carries the booker id, city id and current price for a request to reload all room types. It
 * serialises itself to XML with "request" as the root element.
 */
package cn.fenritor.vip.hotel.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

import com.thoughtworks.xstream.XStream;

/**
 * 再次初始化全部房型请求参数
 */
public class AgainStandardHotelRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	private String travelpersonId;// 预订人id

	public String getTravelpersonId() {
		return travelpersonId;
	}

	public void setTravelpersonId(String travelpersonId) {
		this.travelpersonId = travelpersonId;
	}

	private String citId;

	public String getCitId() {
		return citId;
	}

	public void setCitId(String citId) {
		this.citId = citId;
	}

	private String nowPrice;

	public String getNowPrice() {
		return nowPrice;
	}

	public void setNowPrice(String nowPrice) {
		this.nowPrice = nowPrice;
	}

	@Override
	public String toXML() {
		XStream xstream = new XStream();
		xstream.alias("request", AgainStandardHotelRequest.class);
		return xstream.toXML(this);
	}

}
