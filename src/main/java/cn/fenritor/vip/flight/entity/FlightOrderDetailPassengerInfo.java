/*
 * A plain mutable holder for one passenger before booking: identity, document, contact and
 * insurance fields, plus the per-passenger fare parts that price screens read back through the
 * getters. It has no logic: every setter stores its argument and every getter returns it
 * unchanged, so no two fields are ever derived from one another. An unset String reads null and an
 * unset number reads 0, so a fare part that was never filled in cannot be told apart from a real
 * zero. Unlike most beans beside it, it does not implement Serializable.
 */
package cn.fenritor.vip.flight.entity;

/**
 * 机票预订前乘客信息
 * 
 *
 */
public class FlightOrderDetailPassengerInfo {


	 /** 乘机人姓名 composing name */
	 private String pnm;
	 /**人员id*/
	 private String pid;
	 /** 乘机人证件号 */
	 private String pno;
	 
	 /** 乘机人证件类型 id type */
	 private String idt;
	 /** 乘机人证件名称 id name */
	 private String idn;
	 /** 乘机人 mobile*/
	 private String pmb;
	 /** 紧急联系人姓名 ino*/
	 private String ino;
	 /** 联系人手机号 itp*/
	 private String itp;
	 /** 性别 inu0：男，1：女*/
	 private int inu;
	 /** 乘机人保险价expensive*/
	 private double bxj;
     /** 乘机人拼音 pxc*/
	 private String pxc;
	 
	 private String pdp;
	 
	 /** 票面价（成人/儿童） psp*/
	 private double psp ;
	 /** 机建 pss*/
	 private double pss ;
	 /** 附航 aif*/
	 private double aif ;
	 /** 退改签服务费 ptx*/
	 private double ptx ;
	 /** 燃油 pfe*/
	 private double pfe ;
	 /** 服务费(即手续费) fee*/
	 private double fee ;
	 /**电话*/
	 private String ph;
	 /**
	  * Kept separate from ph; nothing in this class copies one into the other.
	  */
	 private String phj;
	 /**
	  * Stored as text, so any leading zeros in the number survive.
	  */
	 private String pst;//check in号码

	 /**保险推荐价*/
	 private double ipr;
	 /**其他*/
	 private double oth;
	 /**平安保险*/
	 private double paf;
	 /**平安服务费*/
	 private double psf;
	 
	 /** 航意险推荐价格 pdf*/
	 private double pdf ;
	 /** 平安航意险价格*/
	 private double rwm;
	 
	 /**
	  * Defaults to false, so a new passenger starts with check-in unselected.
	  */
	 private boolean isCheckInChecked;
	 
	 /**
	  * Set and read only through getTkn and setTkn; this class gives it no meaning of its own.
	  */
	 private String tkn;

	 

	public double getRwm() {
		return rwm;
	}

	public void setRwm(double rwm) {
		this.rwm = rwm;
	}

	public String getTkn() {
		return tkn;
	}

	public void setTkn(String tkn) {
		this.tkn = tkn;
	}

	public double getIpr() {
		return ipr;
	}

	public void setIpr(double ipr) {
		this.ipr = ipr;
	}

	public double getOth() {
		return oth;
	}

	public void setOth(double oth) {
		this.oth = oth;
	}

	public double getPaf() {
		return paf;
	}

	public void setPaf(double paf) {
		this.paf = paf;
	}

	public double getPdf() {
		return pdf;
	}

	public void setPdf(double pdf) {
		this.pdf = pdf;
	}

	public double getPsf() {
		return psf;
	}

	public void setPsf(double psf) {
		this.psf = psf;
	}


	//check in是否选中
	public boolean isCheckInChecked() {
		return isCheckInChecked;
	}

	public void setCheckInChecked(boolean isCheckInChecked) {
		this.isCheckInChecked = isCheckInChecked;
	}

	public String getPnm() {
		return pnm;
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

	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getPno() {
		return pno;
	}
	public void setPno(String pno) {
		this.pno = pno;
	}
	public String getPdp() {
		return pdp;
	}
	public void setPdp(String pdp) {
		this.pdp = pdp;
	}
	public String getIdt() {
		return idt;
	}
	public void setIdt(String idt) {
		this.idt = idt;
	}
	public String getIdn() {
		return idn;
	}
	public void setIdn(String idn) {
		this.idn = idn;
	}
	public String getPmb() {
		return pmb;
	}
	public void setPmb(String pmb) {
		this.pmb = pmb;
	}
	/**
	 * The gender code is a plain int with no range check, and an instance whose inu was never set
	 * returns 0, which the field's comment maps to male.
	 */
	public int getInu() {
		return inu;
	}
	public void setInu(int inu) {
		this.inu = inu;
	}
	public double getBxj() {
		return bxj;
	}
	public void setBxj(double bxj) {
		this.bxj = bxj;
	}
	public String getPxc() {
		return pxc;
	}
	public void setPxc(String pxc) {
		this.pxc = pxc;
	}
	/**
	 * This and the five getters below return the stored fare parts one by one; the class never
	 * adds them up, so any total is left to the caller.
	 */
	public double getPsp() {
		return psp;
	}
	public void setPsp(double psp) {
		this.psp = psp;
	}
	public double getPss() {
		return pss;
	}
	public void setPss(double pss) {
		this.pss = pss;
	}
	public double getAif() {
		return aif;
	}
	public void setAif(double aif) {
		this.aif = aif;
	}
	public double getPtx() {
		return ptx;
	}
	public void setPtx(double ptx) {
		this.ptx = ptx;
	}
	public double getPfe() {
		return pfe;
	}
	public void setPfe(double pfe) {
		this.pfe = pfe;
	}
	public double getFee() {
		return fee;
	}
	public void setFee(double fee) {
		this.fee = fee;
	}
	public String getPh() {
		return ph;
	}
	public void setPh(String ph) {
		this.ph = ph;
	}
	public String getPhj() {
		return phj;
	}
	public void setPhj(String phj) {
		this.phj = phj;
	}

	public String getPst() {
		return pst;
	}

	public void setPst(String pst) {
		this.pst = pst;
	}
	 
	
}
