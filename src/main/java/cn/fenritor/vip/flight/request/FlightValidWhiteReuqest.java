/*
 * Request that carries a list of passengers to check, which toXML serializes with the root named
 * request and each entry named passenger.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.flight.entity.ValidWhitePassenger;
import cn.fenritor.vip.flight.entity.WhitesHbInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 验证白名单乘客请求
 * 
 */
public class FlightValidWhiteReuqest extends BaseRequest {

	private List<ValidWhitePassenger> passengers;

	public List<ValidWhitePassenger> getPassengers() {
		return passengers;
	}

	public void setPassengers(List<ValidWhitePassenger> passengers) {
		this.passengers = passengers;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("passenger", ValidWhitePassenger.class);
		// No field here has the WhitesHbInfo type, so this alias takes effect on WhitesHbInfo
		// objects nested inside the passengers.
		xStream.alias("white", WhitesHbInfo.class);
		return xStream.toXML(this);
	}
}
