/*
 * Request bean holding the legs, passenger ID and session ID of a standard-travel booking, which
 * serializes itself to XML through its own toXML override. Callers fill it with the setters and
 * then call toXML. In the output the root element is named request and each leg is named leg,
 * rather than using the fully qualified class names.
 */
package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.flight.entity.AgainStandardTravelFlightHbInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 标准差旅预定机票请求对象
 * 
 */
public class AgainStandardTravelTicketRequest extends BaseRequest {
	
	private List<AgainStandardTravelFlightHbInfo> legs;
	private String travelPersonId;//乘机人ID
	private String sessionId;

	public List<AgainStandardTravelFlightHbInfo> getLegs() {
		return legs;
	}

	public void setLegs(List<AgainStandardTravelFlightHbInfo> legs) {
		this.legs = legs;
	}

	public String getTravelPersonId() {
		return travelPersonId;
	}

	public void setTravelPersonId(String travelPersonId) {
		this.travelPersonId = travelPersonId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	@Override
	public String toXML() {
		// A new XStream is built on every call, so the aliases set here apply only to this
		// serialization.
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("leg", AgainStandardTravelFlightHbInfo.class);
		return xStream.toXML(this);
	}
}
