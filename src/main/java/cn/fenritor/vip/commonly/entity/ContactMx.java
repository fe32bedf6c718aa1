/*
 * Contact or passenger entry as exchanged with the server, using short field names, plus a UI
 * selection flag. changeToContact converts it into a Contact and chooses the certificate type from
 * the identity numbers actually present, checking the ID number with CheckColumn.checkSFZ.
 */
package cn.fenritor.vip.commonly.entity;

import android.text.TextUtils;

import cn.fenritor.vip.commonly.utils.CheckColumn;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class ContactMx implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 姓名
	 */
	private String cnm;
	/**
	 * 拼音
	 */
	private String enm;
	/**
	 * 联系人ID
	 */
	private String cid;
	/**
	 * 是否选中
	 */
	private boolean isCheck;
	/**
	 * 证件类型
	 */
	private String idtype;
	/**
	 * 证件号码
	 */
	private String idn;
	/**
	 * 护照
	 */
	private String pp;
	/**
	 * 手机
	 */
	private String mb;
	/**
	 * 出生日期
	 */
	private String llx;
	/**
	 * 关系
	 */
	private String rl;
	/**
	 * 乘客类型
	 */
	private String passengertype;
	
	/**
	 * 其他证件
	 */
	private String qt;
	/**
	 * 国内国际类型
	 */
	private String ifd;
	 
	public String getIfd() {
		return ifd;
	}
	public void setIfd(String ifd) {
		this.ifd = ifd;
	}
	public String getQt() {
		return qt;
	}
	public void setQt(String qt) {
		this.qt = qt;
	}
	public String getPassengertype() {
		return passengertype;
	}
	public void setPassengertype(String passengertype) {
		this.passengertype = passengertype;
	}
	public String getCnm() {
		return cnm;
	}
	public void setCnm(String cnm) {
		this.cnm = cnm;
	}
	public String getIdtype() {
		return idtype;
	}
	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}
	public String getEnm() {
		return enm;
	}
	public void setEnm(String enm) {
		this.enm = enm;
	}
	public String getLlx() {
		return llx;
	}
	public void setLlx(String llx) {
		this.llx = llx;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getIdn() {
		return idn;
	}
	public void setIdn(String idn) {
		this.idn = idn;
	}
	public String getPp() {
		return pp;
	}
	public void setPp(String pp) {
		this.pp = pp;
	}
	public String getMb() {
		return mb;
	}
	public void setMb(String mb) {
		this.mb = mb;
	}
	public String getRl() {
		return rl;
	}
	public void setRl(String rl) {
		this.rl = rl;
	}
	/**
	 * Copies every field except isCheck into a Contact. It then overwrites the certificate type
	 * taken from idtype, so idtype never reaches the result.
	 */
	public Contact changeToContact(){
		Contact contact = new Contact();
		contact.setName(cnm);
		contact.seteName(enm);
		contact.setEmpId(cid);
		contact.setCertType(idtype);
		contact.setCertNo(idn);
		contact.setQt(qt);
		contact.setPassport(pp);
		contact.setBirthday(llx);
		contact.setPhone(mb);
		contact.setPassengertype(passengertype);
		contact.setIfd(ifd);
		contact.setRelation(rl);
		// Priority for the certificate type: an ID number for which checkSFZ returns a blank
		// string gives NI, else a non-empty passport gives PP, else a non-empty qt gives ID, else
		// NI. For example, idn set but rejected by checkSFZ, pp empty and qt set gives ID.
		String textString = CheckColumn.checkSFZ(idn);
		if(!TextUtils.isEmpty(idn)&&StringUtils.isBlank(textString)){
			contact.setCertType("NI");//身份证
		}else if(!TextUtils.isEmpty(pp)){
			contact.setCertType("PP");//护照
		}else if(!TextUtils.isEmpty(qt)){
			contact.setCertType("ID");
		}else{
			contact.setCertType("NI");//身份证
		}
		return contact;		
	} 
	 
}
