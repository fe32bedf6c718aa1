/*
 * Holds the result of a check-in call as a plain mutable bean: status and error strings at the top
 * level plus one nested checkinOrder with flight, passenger, seat and boarding-pass details.
 * Unlike the other responses in this package it does not extend BaseResponse, so it declares its
 * own sts, erMg and erCd. Nothing is validated or defaulted, so any field left unset reads back as
 * null.
 */
package cn.fenritor.vip.checkin.response;

public class CheckInResponse {
	private String sts;
	private String erMg;
	private String erCd;
	/**
	 * The single nested order is null until setcOrd is called, so code that reads its fields must
	 * check it first.
	 */
	private checkinOrder cOrd;
	/**
	 * The top-level bdF and inst are separate from the same-named fields inside checkinOrder;
	 * setting one leaves the other unchanged.
	 */
	private String bdF;
	private String inst;
	private String status;//订单状态
	private String cdAd;
	private String ncFl;

	public String getSts() {
		return sts;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}

	public String getErMg() {
		return erMg;
	}

	public void setErMg(String erMg) {
		this.erMg = erMg;
	}

	public String getErCd() {
		return erCd;
	}

	public void setErCd(String erCd) {
		this.erCd = erCd;
	}

	/**
	 * The accessor keeps the field's lowercase first letter (getcOrd, not getCOrd), as do getcOrN,
	 * gettCity, getfCity, getfTime and getbPth in the inner class. Renaming them changes the bean
	 * property names that reflection-based mappers derive.
	 */
	public checkinOrder getcOrd() {
		return cOrd;
	}

	public void setcOrd(checkinOrder cOrd) {
		this.cOrd = cOrd;
	}

	public String getBdF() {
		return bdF;
	}

	public void setBdF(String bdF) {
		this.bdF = bdF;
	}

	public String getInst() {
		return inst;
	}

	public void setInst(String inst) {
		this.inst = inst;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCdAd() {
		return cdAd;
	}

	public void setCdAd(String cdAd) {
		this.cdAd = cdAd;
	}

	public String getNcFl() {
		return ncFl;
	}

	public void setNcFl(String ncFl) {
		this.ncFl = ncFl;
	}

	
	/**
	 * This is a non-static inner class, so each instance is bound to an enclosing CheckInResponse
	 * and is created as response.new checkinOrder(). Inside it, its own inst and bdF shadow the
	 * outer fields of the same names.
	 */
	public class checkinOrder{
		private String cOrN;// 值机订单号
		private String inst;
		private String version;
		private String odNo;
		private String tCity;//到达城市
		private String ftNo;//航班编号
		private String stCs;
		private String airw;//航空公司代码
		private String fCity;//出发城市
		private String fTime;//起飞时间
		private String pnr;
		private String pasg;//乘机人姓名
		private String tkNo;
		private String tCod;
		private String stNo;//选好的座位号
		private String cdId;//乘机人证件号
		private String bPth;//电子登机牌URL或信息
		private String bdF;//是否有电子登机牌
	    public String getcOrN() {
			return cOrN;
		}
		public void setcOrN(String cOrN) {
			this.cOrN = cOrN;
		}
		public String getOdNo() {
			return odNo;
		}
		public void setOdNo(String odNo) {
			this.odNo = odNo;
		}
		public String gettCod() {
			return tCod;
		}
		public void settCod(String tCod) {
			this.tCod = tCod;
		}
		public String getTkNo() {
			return tkNo;
		}
		public void setTkNo(String tkNo) {
			this.tkNo = tkNo;
		}
		public String getPnr() {
			return pnr;
		}
		public void setPnr(String pnr) {
			this.pnr = pnr;
		}
		public String getPasg() {
			return pasg;
		}
		public void setPasg(String pasg) {
			this.pasg = pasg;
		}
		public String getCdId() {
			return cdId;
		}
		public void setCdId(String cdId) {
			this.cdId = cdId;
		}
		public String getfCity() {
			return fCity;
		}
		public void setfCity(String fCity) {
			this.fCity = fCity;
		}
		public String gettCity() {
			return tCity;
		}
		public void settCity(String tCity) {
			this.tCity = tCity;
		}
		public String getFtNo() {
			return ftNo;
		}
		public void setFtNo(String ftNo) {
			this.ftNo = ftNo;
		}
		public String getStCs() {
			return stCs;
		}
		public void setStCs(String stCs) {
			this.stCs = stCs;
		}
		public String getAirw() {
			return airw;
		}
		public void setAirw(String airw) {
			this.airw = airw;
		}
		public String getfTime() {
			return fTime;
		}
		public void setfTime(String fTime) {
			this.fTime = fTime;
		}
		public String getbPth() {
			return bPth;
		}
		public void setbPth(String bPth) {
			this.bPth = bPth;
		}
		public String getStNo() {
			return stNo;
		}
		public void setStNo(String stNo) {
			this.stNo = stNo;
		}
		public String getBdF() {
			return bdF;
		}
		public void setBdF(String bdF) {
			this.bdF = bdF;
		}
		public String getVersion() {
			return version;
		}
		public void setVersion(String version) {
			this.version = version;
		}
		public String getInst() {
			return inst;
		}
		public void setInst(String inst) {
			this.inst = inst;
		}
		
		
		
	}
	
	
}
