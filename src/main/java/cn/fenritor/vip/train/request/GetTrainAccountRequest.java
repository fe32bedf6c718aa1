/*
 * Sends a list of passengers and replaces the inherited XML conversion with one that writes short
 * element names. The Passenger used here is the class imported from the bean package.
 */
package cn.fenritor.vip.train.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.train.bean.Passenger;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 查询乘车人的12306帐号（getTrainAccount）
 */
public class GetTrainAccountRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private List<Passenger> passengers;// 乘车人

	public List<Passenger> getPassengers() {
		return passengers;
	}

	public void setPassengers(List<Passenger> passengers) {
		this.passengers = passengers;
	}

	/**
	 * 列表元素以短名称序列化
	 */
	@Override
	public String toXML() {
		// A new XStream is built on every call, so these aliases apply only to this one
		// conversion.
		XStream xStream = new XStream();
		// Without aliases XStream uses fully qualified class names as element names. With them,
		// the root becomes request and each list entry becomes passenger.
		xStream.alias("request", GetTrainAccountRequest.class);
		xStream.alias("passenger", Passenger.class);
		return xStream.toXML(this);
	}
}
