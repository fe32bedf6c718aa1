/*
 * Carries the parsed result of a guarantee check. Gson fills the fields from JSON, and three of
 * them come from the short JSON keys named in @SerializedName. The class is Serializable so that
 * HotelGuaranteeActivity can read it from an Intent bundle under "ValideVouchResponse".
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.flight.entity.ValideVouchInfo;
import cn.fenritor.vip.hotel.entity.Card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ValideVouchResponse extends BaseResponse implements Serializable {
	/**
	 * Fixed serialization id, so Java serialization checks both ends against the same value.
	 */
	private static final long serialVersionUID = 1L;
	private ArrayList<ValideVouchInfo> rms;
	private String grt;
	/**
	 * The JSON key "isv" fills this field, and the flag stays a String rather than being parsed
	 * into a boolean.
	 */
	@SerializedName("isv")
	private String isVouch;
	@SerializedName("rd")
	private String ruleDesc;
	/**
	 * The amount is kept as the raw JSON string, so any arithmetic needs the caller to parse it
	 * first.
	 */
	@SerializedName("amt")
	private String amount;
	private ArrayList<Card> cas;
	
	
	public ArrayList<ValideVouchInfo> getRms() {
		return rms;
	}
	public void setRms(ArrayList<ValideVouchInfo> rms) {
		this.rms = rms;
	}
	public String getGrt() {
		return grt;
	}
	public void setGrt(String grt) {
		this.grt = grt;
	}
	public String getIsVouch() {
		return isVouch;
	}
	public void setIsVouch(String isVouch) {
		this.isVouch = isVouch;
	}
	public String getRuleDesc() {
		return ruleDesc;
	}
	public void setRuleDesc(String ruleDesc) {
		this.ruleDesc = ruleDesc;
	}
	public String getAmount() {
	    return amount;
    }
	public void setAmount(String amount) {
	    this.amount = amount;
    }
	public ArrayList<Card> getCas() {
		return cas;
	}
	public void setCas(ArrayList<Card> cas) {
		this.cas = cas;
	}
	
}
