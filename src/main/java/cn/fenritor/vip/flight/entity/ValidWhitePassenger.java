/*
 * Describes one passenger for the whitelist check: name, ID number and ID type, plus the list of
 * WhitesHbInfo segments to check for that passenger.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 白名单验证的乘机人 <passenger>
 */
@SuppressWarnings("serial")
public class ValidWhitePassenger implements Serializable {
	private String passName;//姓名
	private String passCard;//证件号
	private String passCardType;//证件类型
	private List<WhitesHbInfo> whites;//要验证的航段

	public String getPassName() {
		return passName;
	}
	public void setPassName(String passName) {
		this.passName = passName;
	}
	public String getPassCard() {
		return passCard;
	}
	public void setPassCard(String passCard) {
		this.passCard = passCard;
	}
	public String getPassCardType() {
		return passCardType;
	}
	public void setPassCardType(String passCardType) {
		this.passCardType = passCardType;
	}
	public List<WhitesHbInfo> getWhites() {
		return whites;
	}
	public void setWhites(List<WhitesHbInfo> whites) {
		this.whites = whites;
	}
}
