/*
 * A passenger in the change flow, who owns the segments they may change through gef. Selection
 * starts true.
 */
package cn.fenritor.vip.flight.entity;

import java.io.Serializable;
import java.util.List;

public class FlightOrderIsEndorseLegPassengerBean implements Serializable{
	/**是否选中*/
	private boolean ischecked=true;

	private String sed;
	private String nma;
	private String itp;//证件类型
	private String ino;//身份证号码
	private List<FlightOrderIsEndorseLegChangeFliBean> gef;
	/**
	 * Returns true for a fresh instance because the field starts at true, so a passenger counts as
	 * chosen until cleared; bean introspection names this property "ischecked".
	 */
	public boolean isIschecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
	/**
	 * Returns the stored list itself, so changes made through it show up here; it is null until
	 * set.
	 */
	public List<FlightOrderIsEndorseLegChangeFliBean> getGef() {
		return gef;
	}
	public void setGef(List<FlightOrderIsEndorseLegChangeFliBean> gef) {
		this.gef = gef;
	}
	public String getSed() {
		return sed;
	}
	public void setSed(String sed) {
		this.sed = sed;
	}
	public String getNma() {
		return nma;
	}
	public void setNma(String nma) {
		this.nma = nma;
	}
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
}
