/*
 * Request for changing a value, carrying the old value in oldMm and the new one in mm.
 * AccountModifyActivity uses it for the password change, and toXML serializes it with XStream.
 */
package cn.fenritor.vip.member.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

import com.thoughtworks.xstream.XStream;

public class ModifyMmRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String oldMm;
	private String mm;
	public String getMm() {
		return mm;
	}
	public void setMm(String mm) {
		this.mm = mm;
	}
	public String getOldMm() {
		return oldMm;
	}

	public void setOldMm(String oldMm) {
		this.oldMm = oldMm;
	}
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// The alias makes the XML root element request instead of the fully qualified class name.
		xStream.alias("request", ModifyMmRequest.class);
		return xStream.toXML(this);
	}

	
}
