/*
 * Holds one card type choice: the itp code the selection adapter formats for display, an ino
 * string, and the ischeck flag that shows the row's checkmark.
 */
package cn.fenritor.vip.checkin.entity;

public class CardTypeInfo {
	private String itp;
	private String ino;
	private boolean ischeck;

	public String getItp() {
		return itp;
	}

	public void setItp(String itp) {
		this.itp = itp;
	}

	public String getIno() {
		return ino;
	}

	public void setIno(String ino) {
		this.ino = ino;
	}

	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

}
