/*
 * Holds a hotel city record with short-named string fields and turns it into HotelCity or
 * HotelHotCity objects. hsf is copied by neither converter, and hst is copied only by changeTo.
 */
package cn.fenritor.vip.index.entity;

import cn.fenritor.vip.commonly.entity.HotelCity;
import cn.fenritor.vip.commonly.entity.HotelHotCity;

import java.io.Serializable;

public class HotelCityRes  implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String hid; 
	private String hna;
	private String hen;
	private String hst;
	private String hsf;
	private String dfg;
	
	public String getHid() {
		return hid;
	}
	public void setHid(String hid) {
		this.hid = hid;
	}
	public String getHna() {
		return hna;
	}
	public void setHna(String hna) {
		this.hna = hna;
	}
	public String getHen() {
		return hen;
	}
	public void setHen(String hen) {
		this.hen = hen;
	}
	public String getHst() {
		return hst;
	}
	public void setHst(String hst) {
		this.hst = hst;
	}
	public String getHsf() {
		return hsf;
	}
	public void setHsf(String hsf) {
		this.hsf = hsf;
	}
	public String getDfg() {
		return dfg;
	}
	public void setDfg(String dfg) {
		this.dfg = dfg;
	}
	
	/**
	 * hid goes to setHotelId, hna to setHotelName, hen to setHoteleName, dfg to setGngj and hst to
	 * setShoteName; null fields are passed on as null.
	 */
	public HotelCity changeTo()
	{
        HotelCity hotelCity = new HotelCity();
        hotelCity.setHotelId(hid);
        hotelCity.setHotelName(hna);
        hotelCity.setHoteleName(hen);
        hotelCity.setGngj(dfg);
        hotelCity.setShoteName(hst);
        return hotelCity;
    }

    /**
     * The same mapping as changeTo, but hst is left out.
     */
    public HotelHotCity changeToHot(){
        HotelHotCity hotelHotCity = new HotelHotCity();
        hotelHotCity.setHotelId(hid);
        hotelHotCity.setHotelName(hna);
        hotelHotCity.setHoteleName(hen);
        hotelHotCity.setGngj(dfg);
        return hotelHotCity;
    }
}
