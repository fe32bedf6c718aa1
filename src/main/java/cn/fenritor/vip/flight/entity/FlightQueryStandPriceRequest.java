/*
 * A floor-price query request carrying a list of flight segments, which toXML turns into an XML
 * string through XStream.
 */
package cn.fenritor.vip.flight.entity;

import cn.fenritor.vip.commonly.entity.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 查询政策底价请求参数
 * 
 *
 */
public class FlightQueryStandPriceRequest extends BaseRequest{
	 // Field
    /**航段信息*/
    private List<FlightPriceRequest> flights;

    // Constructor
    /** default constructor */
    public FlightQueryStandPriceRequest() {
    }

	public List<FlightPriceRequest> getFlights() {
		return flights;
	}

	public void setFlights(List<FlightPriceRequest> flights) {
		this.flights = flights;
	}
	/**
	 * Builds a new XStream on each call, so no serializer state is shared between calls. Fields
	 * keep their own names as elements, XStream also writes the fields inherited from BaseRequest,
	 * and it omits a null flights list entirely.
	 */
	@Override
    public String toXML() {
        XStream xStream=new XStream();
        xStream.alias("request",getClass());
        // Without this alias each list element would be written under the fully qualified class
        // name rather than "flight".
        xStream.alias("flight",FlightPriceRequest.class);
        return xStream.toXML(this);
    }
}
