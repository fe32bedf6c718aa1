/*
 * Serializable rate plan for a room, holding mostly string fields, two doubles, a list of
 * RatePrice entries and a list of passenger entries. booleanIsWeibei reports whether ifs is
 * exactly "1". getChoosePassage seeds the passenger list with one blank HotelPsgInfo when it is
 * empty, so reading through the getter gives at least one entry.
 */
package cn.fenritor.vip.hotel.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomRatePlan implements Serializable {

	private static final long serialVersionUID = 1L;
	private String rpi;
	private String rpn;
	private String pmt;
	private String ifm;
	private double fpr;
	private String tpr;
	private String fst;
	/**
	 * Starts at 1, while fpr starts at 0.0.
	 */
	private double capacity = 1;
	private String drr;
	private String isv;
	private String rdc;
	private String ifs;
	/**
	 * Public and created eagerly, so it is non-null unless reassigned; code that reads the field
	 * directly skips the single-entry seeding done by getChoosePassage.
	 */
	public ArrayList<HotelPsgInfo> choosePassage = new ArrayList<HotelPsgInfo>();
	private ArrayList<RatePrice> pls;
	private String sat;
	private String fpf;
	private String grd;
	private String crd;
	
	private String sde;
	private boolean isChoose;
	
	public String getFpf() {
		return fpf;
	}

	public void setFpf(String fpf) {
		this.fpf = fpf;
	}

	public String getRpi() {
		return rpi;
	}

	public void setRpi(String rpi) {
		this.rpi = rpi;
	}

	public String getRpn() {
		return rpn;
	}

	public void setRpn(String rpn) {
		this.rpn = rpn;
	}

	public String getPmt() {
		return pmt;
	}

	public void setPmt(String pmt) {
		this.pmt = pmt;
	}

	public String getIfm() {
		return ifm;
	}

	public void setIfm(String ifm) {
		this.ifm = ifm;
	}

	public double getFpr() {
		return fpr;
	}

	public void setFpr(double fpr) {
		this.fpr = fpr;
	}

	public String getTpr() {
		return tpr;
	}

	public void setTpr(String tpr) {
		this.tpr = tpr;
	}

	public String getFst() {
		return fst;
	}

	public void setFst(String fst) {
		this.fst = fst;
	}

	public String getDrr() {
		return drr;
	}

	public void setDrr(String drr) {
		this.drr = drr;
	}

	public String getRdc() {
		return rdc;
	}

	public void setRdc(String rdc) {
		this.rdc = rdc;
	}

	public String getGrd() {
		return grd;
	}

	public void setGrd(String grd) {
		this.grd = grd;
	}

	public String getCrd() {
		return crd;
	}

	public void setCrd(String crd) {
		this.crd = crd;
	}

	public ArrayList<RatePrice> getPls() {
		return pls;
	}

	public void setPls(ArrayList<RatePrice> pls) {
		this.pls = pls;
	}

	public String getSat() {
		return sat;
	}

	public void setSat(String sat) {
		this.sat = sat;
	}

	public String getIfs() {
		return ifs;
	}

	public void setIfs(String ifs) {
		this.ifs = ifs;
	}

	public String getSde() {
		return sde;
	}

	public void setSde(String sde) {
		this.sde = sde;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public double getCapacity() {
		return capacity;
	}

	public void setCapacity(double capacity) {
		this.capacity = capacity;
	}

	public String getIsv() {
		return isv;
	}

	public void setIsv(String isv) {
		this.isv = isv;
	}

	/**
	 * Only the exact string "1" yields true; null, empty, "01" and " 1" all yield false.
	 */
	public boolean booleanIsWeibei() {
		return !TextUtils.isEmpty(ifs) && "1".equals(ifs);
	}

	/**
	 * When the list is empty, the first call adds one fresh HotelPsgInfo, so this getter changes
	 * state. The returned list is the field itself, and the seeded entry has passengerType "D" and
	 * a null name.
	 */
	public ArrayList<HotelPsgInfo> getChoosePassage() {
		if (choosePassage.isEmpty()) {
			choosePassage.add(new HotelPsgInfo());
		}
		return choosePassage;
	}

}
