/*
 * Holds a train station record with short-named string fields and turns it into TrainCity or
 * TrainHotCity objects. tsf is copied by neither converter.
 */
package cn.fenritor.vip.index.entity;

import cn.fenritor.vip.commonly.entity.TrainCity;
import cn.fenritor.vip.commonly.entity.TrainHotCity;

import java.io.Serializable;

public class TrainCityRes  implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String tcd; 
	private String tnm;
	private String ten;
	private String tst;
	private String tsf;
	
	public String getTcd() {
		return tcd;
	}
	public void setTcd(String tcd) {
		this.tcd = tcd;
	}
	public String getTnm() {
		return tnm;
	}
	public void setTnm(String tnm) {
		this.tnm = tnm;
	}
	public String getTen() {
		return ten;
	}
	public void setTen(String ten) {
		this.ten = ten;
	}
	public String getTst() {
		return tst;
	}
	public void setTst(String tst) {
		this.tst = tst;
	}
	public String getTsf() {
		return tsf;
	}
	public void setTsf(String tsf) {
		this.tsf = tsf;
	}

	/**
	 * tcd, tnm, ten and tst go to the code, name, English name and short name setters; null values
	 * are passed on as they are.
	 */
	public TrainCity changeTo(){
		TrainCity  city = new TrainCity();
		city.setTrainCode(this.tcd);
		city.setTrainName(this.tnm);
		city.setTraineName(this.ten);
		city.setShoteName(this.tst);
		return city;
	}

    /**
     * The same mapping as changeTo, but tst is left out.
     */
    public TrainHotCity changeToHot(){
        TrainHotCity  city = new TrainHotCity();
        city.setTrainCode(tcd);
        city.setTrainName(tnm);
        city.setTraineName(ten);
        return city;
    }
}
