package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 订单违规信息
 *
 */
public class Violation implements Serializable {
	/*字段名（中文名）： 违规项目代码
	字段编号（org):   ZFXMBM
	字段类型(type):   String
	最大长度(maxlen)：    7*/
	private String violationItemCode;
	/*字段名（中文名）： ：违规项目原因
	字段编号（org):   ZFXMYY
	字段类型(type):   String
	最大长度(maxlen)：    7*/
	private String violationItemReason;
	/**
	 * The getters and setters do no checking, so nothing here enforces the 7-character maximum
	 * noted above, and null is accepted.
	 */
	public String getViolationItemCode() {
		return violationItemCode;
	}
	public void setViolationItemCode(String violationItemCode) {
		this.violationItemCode = violationItemCode;
	}
	public String getViolationItemReason() {
		return violationItemReason;
	}
	public void setViolationItemReason(String violationItemReason) {
		this.violationItemReason = violationItemReason;
	}
	
	
}
