/*
 * Carries four string fields, sec, iss, dpn and sen, with plain accessors and no logic.
 */
package cn.fenritor.vip.commonly.entity;

public class BookSection {
	//乘坐舱位最小等级
	private String sec;
	//乘坐签票最小折扣
	private String   iss;
    //乘坐航班张数
	private String dpn;
	
	
	/**
	 * The field sen is declared below these accessors; Java lets methods use a field before its
	 * textual declaration.
	 */
	public String getSen() {
		return sen;
	}
	public void setSen(String sen) {
		this.sen = sen;
	}
	//签单航段最小销售价
	private String sen;
	 
	public String getSec() {
		return sec;
	}
	public void setSec(String sec) {
		this.sec = sec;
	}
 
	public String getIss() {
		return iss;
	}
	public void setIss(String iss) {
		this.iss = iss;
	}
	public String getDpn() {
		return dpn;
	}
	public void setDpn(String dpn) {
		this.dpn = dpn;
	} 
	
	
	
}
