/*
 * Wraps the voyages to price-check and serializes them to XML for queryPatBySegment. toXML builds
 * a fresh XStream per call and sets two aliases, so the root element is request and each list item
 * is voyage instead of a fully qualified class name.
 */
package cn.fenritor.vip.flight.entity;

import cn.fenritor.vip.commonly.entity.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * PAT验价请求(queryPatBySegment)
 */
@SuppressWarnings("serial")
public class FlightTicketPatRequest extends BaseRequest {
	private List<FlightVoyage> voyages;//要验价的航段

	public List<FlightVoyage> getVoyages() {
		return voyages;
	}
	public void setVoyages(List<FlightVoyage> voyages) {
		this.voyages = voyages;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("voyage", FlightVoyage.class);
		return xStream.toXML(this);
	}
}
