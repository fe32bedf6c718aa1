/*
 * Holds the parsed detail of one travel approval order: header fields as strings, plus lists of
 * traffic legs and hotel bookings. Every field is a String or a list, set and read through plain
 * accessors with no checks, so a field that is never set stays null. The nested Hotel type carries
 * per-booking data and formats its own check-in to check-out span. It does this the same way the
 * outer class formats its start to end span. Both formatters pass the date strings to VeDate, and
 * add 当天 when the span is a single day equal to VeDate.getStringDateShort().
 */
package cn.fenritor.vip.approve.response;

import cn.fenritor.vip.approve.entity.Traffice;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.utils.VeDate;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 审批订单详情
 */
public class ApplyOrderDetailResponse extends BaseResponse {

	private String odn; // 审批单编号

	private String apdptn; // 操作人所在部门内部编号

	private String aptm; // 审批时间

	private String ckst; // 差标状态：//过标，不过标

	private String ctnm; // 目的地

	private String cgnm; // 库:变更ICON：Y 是  N 否  空 否

	private String bkw; // 预定渠道

	private String con; // 联系人

	/**
	 * The setter keeps the caller's list reference and the getter hands back that same reference,
	 * so an edit through either side changes the one list; it stays null until set.
	 */
	private ArrayList<Traffice> traffics; // 交通

	private ArrayList<Hotel> hts;// 酒店

	/**
	 * apt, aptm and cktm all carry an approval time according to their notes, but they are
	 * separate fields and nothing here keeps them in step.
	 */
	private String apt; // 审批时间

	private String tmn; // 时间
	
	private String brer;		//预定人名称
	
	private String mntp;		//是否具有月度出差计划：Y:有 N:无
	
	private String oprnm;		//发起人名称
	
	private String opdnm;	//发起人所在部门名称
	
	private String wttd;			//等待时间，返回列表时等待时间

	private String ifte;		//是否已终止

	private String ifcg;		//是否已变更
	
	private String sbwk;				//提交日期星期几

	private String ods;				//行程单状态

	private String sctm;				//提交时间

	private String ckrid;				//审批人ID

	private String ckunm;				//审批人名称

	private String cktm;				//审批时间

	private String objn;				//出行人名称

	private String brm;			//行程备注

	private String ifsck;			//审批单已提交差标判断	Y=审批单明确可以提交（审批单提交时已经做了判断） N  =审批单不能提交 空/null=不做判断
	
	private String odf;			    //订单来源 来自OTA  TD 淘宝分销 可以没有

	private String rmk;					//备注 只有淘宝分销才有

	private String ttp;				//差旅类型  IN=国内差旅 OUT=因公出国

	private String job;						//职务
	
	private String sub; 				// 归属

	private String bsn; 				// 事务单号

	private String tfc; 			// 起停地类型 1=单程,2=往返,3=多程, 4=联程

	private String tct; // 目的地类型

	/**
	 * trs shares its note with ods; the two are stored and read independently.
	 */
	private String trs; // 行程单状态

	private String trn; // 行程单编号

	/**
	 * ste and ete are the span that formatShwoDate renders, and ste must be non-null before that
	 * call.
	 */
	private String ste; // 开始时间

	private String ete; // 结束时间

	private String apun;

	private String apon;

	private String tsp;

	/**
	 * The accessors below are plain get/set pairs with no validation or defaulting.
	 */
	public String getOdn() {
		return odn;
	}

	public void setOdn(String odn) {
		this.odn = odn;
	}

	public String getTrs() {
		return trs;
	}

	public void setTrs(String trs) {
		this.trs = trs;
	}

	public String getTrn() {
		return trn;
	}

	public void setTrn(String trn) {
		this.trn = trn;
	}

	public String getTct() {
		return tct;
	}

	public void setTct(String tct) {
		this.tct = tct;
	}

	public String getSte() {
		return ste;
	}

	public void setSte(String ste) {
		this.ste = ste;
	}

	public String getEte() {
		return ete;
	}

	public void setEte(String ete) {
		this.ete = ete;
	}

	public String getOds() {
		return ods;
	}

	public void setOds(String ods) {
		this.ods = ods;
	}

	public String getApun() {
		return apun;
	}

	public void setApun(String apun) {
		this.apun = apun;
	}

	public String getApdptn() {
		return apdptn;
	}

	public void setApdptn(String apdptn) {
		this.apdptn = apdptn;
	}

	public String getAptm() {
		return aptm;
	}

	public void setAptm(String aptm) {
		this.aptm = aptm;
	}

	public String getCkst() {
		return ckst;
	}

	public void setCkst(String ckst) {
		this.ckst = ckst;
	}

	public String getCtnm() {
		return ctnm;
	}

	public void setCtnm(String ctnm) {
		this.ctnm = ctnm;
	}

	public String getCgnm() {
		return cgnm;
	}

	public void setCgnm(String cgnm) {
		this.cgnm = cgnm;
	}

	public String getBkw() {
		return bkw;
	}

	public void setBkw(String bkw) {
		this.bkw = bkw;
	}

	public String getCon() {
		return con;
	}

	public void setCon(String con) {
		this.con = con;
	}


	public ArrayList<Traffice> getTraffics() {
		return traffics;
	}

	public void setTraffics(ArrayList<Traffice> traffics) {
		this.traffics = traffics;
	}

	public ArrayList<Hotel> getHts() {
		return hts;
	}

	public void setHts(ArrayList<Hotel> hts) {
		this.hts = hts;
	}

	public String getApt() {
		return apt;
	}

	public void setApt(String apt) {
		this.apt = apt;
	}

	public String getTmn() {
		return tmn;
	}

	public void setTmn(String tmn) {
		this.tmn = tmn;
	}

	/**
	 * Hotel is a non-static inner class, so each instance holds a reference to an enclosing
	 * ApplyOrderDetailResponse, and code outside this class must create one as response.new
	 * Hotel(); the hts list holds these.
	 */
	public class Hotel implements Serializable {

		private static final long serialVersionUID = 1L;

		private String dlid;

		private String htct; // 目的地国内 为 IN 国外为OUT

		private String ntdt; // 入住时间

		private String lvdt; // 离店时间

		/**
		 * rmct, ntct and htfe hold numbers as strings; nothing here parses or checks them, so any
		 * arithmetic needs the caller to parse them and handle malformed text.
		 */
		private String rmct; // 预定间数

		private String ntct; // 住宿晚数

		private String htfe; // 实付酒店费用

		private String pcst;

		/**
		 * This odn is separate from the outer odn; nothing in this class copies one into the
		 * other.
		 */
		private String odn;	//审批单号

		private String rmnm; // 房名

		private String rmid; // 房型 Roomid

		private String htnm; // 酒店名称

		private String htcd; // 酒店Code

		private String sts; // 订单状态 未预定 待确认 已预订 已退订

		/**
		 * Order is kept as text, so comparing two values as Strings puts "10" before "2" unless
		 * they are parsed first.
		 */
		private String indx; // 顺序

		private String ifpl; // Y已计划 没返回为未计划

		private String ifctb; // 是否有差标超标

		private String usid; // 出行人Id

		private String htusnm; // 出行人姓名

		private String htctnm; // 目的地城市名称

		private String trdesc;	//航班描述
		
		private String rmk;			//备注
		private String ntrmk;			//订购备注

		public String getOdn() {
			return odn;
		}

		public void setOdn(String odn) {
			this.odn = odn;
		}

		public String getDlid() {
			return dlid;
		}

		public void setDlid(String dlid) {
			this.dlid = dlid;
		}

		public String getNtdt() {
			return ntdt;
		}

		public void setNtdt(String ntdt) {
			this.ntdt = ntdt;
		}

		public String getLvdt() {
			return lvdt;
		}

		public void setLvdt(String lvdt) {
			this.lvdt = lvdt;
		}

		public String getHtct() {
			return htct;
		}

		public void setHtct(String htct) {
			this.htct = htct;
		}

		public String getRmct() {
			return rmct;
		}

		public void setRmct(String rmct) {
			this.rmct = rmct;
		}

		public String getNtct() {
			return ntct;
		}

		public void setNtct(String ntct) {
			this.ntct = ntct;
		}

		public String getPcst() {
			return pcst;
		}

		public void setPcst(String pcst) {
			this.pcst = pcst;
		}

		public String getHtfe() {
			return htfe;
		}

		public void setHtfe(String htfe) {
			this.htfe = htfe;
		}

		public String getSts() {
			return sts;
		}

		public void setSts(String sts) {
			this.sts = sts;
		}

		public String getIndx() {
			return indx;
		}

		public void setIndx(String indx) {
			this.indx = indx;
		}

		public String getIfpl() {
			return ifpl;
		}

		public void setIfpl(String ifpl) {
			this.ifpl = ifpl;
		}

		public String getIfctb() {
			return ifctb;
		}

		public void setIfctb(String ifctb) {
			this.ifctb = ifctb;
		}

		public String getHtnm() {
			return htnm;
		}

		public void setHtnm(String htnm) {
			this.htnm = htnm;
		}

		public String getHtcd() {
			return htcd;
		}

		public void setHtcd(String htcd) {
			this.htcd = htcd;
		}

		public String getRmnm() {
			return rmnm;
		}

		public void setRmnm(String rmnm) {
			this.rmnm = rmnm;
		}

		public String getRmid() {
			return rmid;
		}

		public void setRmid(String rmid) {
			this.rmid = rmid;
		}

		public String getUsid() {
			return usid;
		}

		public void setUsid(String usid) {
			this.usid = usid;
		}

		public String getHtusnm() {
			return htusnm;
		}

		public void setHtusnm(String htusnm) {
			this.htusnm = htusnm;
		}

		public String getTrdesc() {
			return trdesc;
		}

		public void setTrdesc(String trdesc) {
			this.trdesc = trdesc;
		}

		public String getHtctnm() {
			return htctnm;
		}

		public void setHtctnm(String htctnm) {
			this.htctnm = htctnm;
		}

		public String getRmk() {
			return rmk;
		}

		public void setRmk(String rmk) {
			this.rmk = rmk;
		}

		public String getNtrmk() {
			return ntrmk;
		}

		public void setNtrmk(String ntrmk) {
			this.ntrmk = ntrmk;
		}

		/**
		 * Builds the display span from ntdt and lvdt. When both strings are equal it gives a
		 * single date via VeDate.getHotelDateF, and otherwise a range via
		 * VeDate.travelApprovalFormatDate. It then appends 当天 if that single date equals
		 * VeDate.getStringDateShort(). A null ntdt fails the equality test and goes to
		 * travelApprovalFormatDate with the null passed through.
		 */
		public String formatShwoDate() {
			StringBuilder result=new StringBuilder();
			// && binds tighter than ?:, so the null check guards the equals call, and a null ntdt
			// selects the range branch instead of throwing.
			result.append((ntdt!=null)&&ntdt.equals(lvdt)?VeDate.getHotelDateF(ntdt, false):VeDate.travelApprovalFormatDate(ntdt, lvdt));
			// This repeats the same-day test, so the marker is added only for one-day spans; a
			// range that merely starts on that date gets no marker.
			if((ntdt!=null)&&ntdt.equals(lvdt)&&VeDate.getStringDateShort().equals(ntdt)){
				result.append("当天");
			}
			return result.toString();
		}
	}

	public String getSctm() {
		return sctm;
	}

	public void setSctm(String sctm) {
		this.sctm = sctm;
	}

	public String getCkrid() {
		return ckrid;
	}

	public void setCkrid(String ckrid) {
		this.ckrid = ckrid;
	}

	public String getCkunm() {
		return ckunm;
	}

	public void setCkunm(String ckunm) {
		this.ckunm = ckunm;
	}

	public String getCktm() {
		return cktm;
	}

	public void setCktm(String cktm) {
		this.cktm = cktm;
	}

	public String getObjn() {
		return objn;
	}

	public void setObjn(String objn) {
		this.objn = objn;
	}

	public String getSbwk() {
		return sbwk;
	}

	public void setSbwk(String sbwk) {
		this.sbwk = sbwk;
	}

	public String getBrm() {
		return brm;
	}

	public void setBrm(String brm) {
		this.brm = brm;
	}

	public String getTsp() {
		return tsp;
	}

	public void setTsp(String tsp) {
		this.tsp = tsp;
	}

	public String getIfsck() {
		return ifsck;
	}

	public void setIfsck(String ifsck) {
		this.ifsck = ifsck;
	}

	public String getOdf() {
		return odf;
	}

	public void setOdf(String odf) {
		this.odf = odf;
	}

	public String getRmk() {
		return rmk;
	}

	public void setRmk(String rmk) {
		this.rmk = rmk;
	}

	public String getTtp() {
		return ttp;
	}

	public void setTtp(String ttp) {
		this.ttp = ttp;
	}

	public String getApon() {
		return apon;
	}

	public void setApon(String apon) {
		this.apon = apon;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getSub() {
		return sub;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public String getBsn() {
		return bsn;
	}

	public void setBsn(String bsn) {
		this.bsn = bsn;
	}

	public String getTfc() {
		return tfc;
	}

	public void setTfc(String tfc) {
		this.tfc = tfc;
	}

	public String getBrer() {
		return brer;
	}

	public void setBrer(String brer) {
		this.brer = brer;
	}

	public String getMntp() {
		return mntp;
	}

	public void setMntp(String mntp) {
		this.mntp = mntp;
	}

	public String getOprnm() {
		return oprnm;
	}

	public void setOprnm(String oprnm) {
		this.oprnm = oprnm;
	}

	public String getOpdnm() {
		return opdnm;
	}

	public void setOpdnm(String opdnm) {
		this.opdnm = opdnm;
	}

	public String getWttd() {
		return wttd;
	}

	public void setWttd(String wttd) {
		this.wttd = wttd;
	}

	public String getIfte() {
		return ifte;
	}

	public void setIfte(String ifte) {
		this.ifte = ifte;
	}

	public String getIfcg() {
		return ifcg;
	}

	public void setIfcg(String ifcg) {
		this.ifcg = ifcg;
	}

	/**
	 * Uses the same logic as Hotel.formatShwoDate but on ste and ete, and without the null guard.
	 * ste must be non-null or ste.equals throws NullPointerException, while a null ete just takes
	 * the range branch.
	 */
	public String formatShwoDate() {
		StringBuilder result=new StringBuilder();
		result.append(ste.equals(ete)?VeDate.getHotelDateF(ste, false):VeDate.travelApprovalFormatDate(ste, ete));
		// The marker is added only for a single-day span that matches getStringDateShort(); if ste
		// and ete are equal but name another day, the result is just the formatted date.
		if(ste.equals(ete)&&VeDate.getStringDateShort().equals(ste)){
			result.append("当天");
		}
		return result.toString();
	}
}
