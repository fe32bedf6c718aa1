/*
 * Holds four strings, minerk, minempid, appenderk and appendempid, that all start as "". The
 * getters never return null unless a setter was given null.
 */
package cn.fenritor.vip.commonly.entity;

public class EmpidAndErkInfo {
	private String minerk = "";
    private String minempid = "";
    private String appenderk = "";
    private String appendempid = "";
	public String getMinerk() {
		return minerk;
	}
	public void setMinerk(String minerk) {
		this.minerk = minerk;
	}
	public String getMinempid() {
		return minempid;
	}
	public void setMinempid(String minempid) {
		this.minempid = minempid;
	}
	public String getAppenderk() {
		return appenderk;
	}
	public void setAppenderk(String appenderk) {
		this.appenderk = appenderk;
	}
	public String getAppendempid() {
		return appendempid;
	}
	public void setAppendempid(String appendempid) {
		this.appendempid = appendempid;
	}
	
}
