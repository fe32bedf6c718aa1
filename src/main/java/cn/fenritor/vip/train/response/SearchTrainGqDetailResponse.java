/*
 * Response carrying the details of one ticket change: original and new train, times, stations,
 * prices and the change order's state, plus a list of TrainReturnDetails for the members involved.
 * Every other field is a String that its accessor pair stores and returns as is, with no
 * conversion or validation, so numeric values such as fees and fares arrive as text. The class
 * adds no behaviour to BaseResponse beyond these fields.
 */
package cn.fenritor.vip.train.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.train.entity.TrainReturnDetails;

import java.util.ArrayList;

public class SearchTrainGqDetailResponse extends BaseResponse {

    /**
     * Fixed at 1; changing it makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String ttp;
    private String ccm;
    /**
     * Kept as text, so a caller must compare the string value rather than read a boolean.
     */
    private String trr;//是否允许改签
    /**
     * Count held as a String; parse it before comparing with zero.
     */
    private String vln;//目标车次违反规则数
    private String vlt;//目标车次违反规则 
    private String ccn;//车次
    private String pjm;//乘客姓名
    private String apn;//车次
    private String ser;//座位
    /**
     * ddtm, nrtm and ortm and the later odt, ndt, oat and nat are separate fields with similar
     * comments. Each getter reads only its own field, so setting one does not fill the other.
     */
    private String ddtm;//原出发时间
    private String nrtm;//新出发时间
    private String ortm;//原抵达时间
    /**
     * Declared as the concrete ArrayList type, so setTpgs needs an ArrayList, not any List. The
     * setter keeps the caller's list reference and getTpgs returns that same object, so changes
     * made through either side are shared.
     */
    private ArrayList<TrainReturnDetails> tpgs;//改签成员
    private String eid;  //原订单ID
	private String oid;  //生成的改签单ID
	private String est; //原订单状态
	private String gzt; //生成的改签单状态
	private String ono; //原订单号
	/**
	 * Both charges are text; any total must parse gfy and fee separately, because the class sums
	 * nothing.
	 */
	private String gfy; //改签费
	private String fee; //改签服务费
	/**
	 * cts is the status value and ctt its display name; they are set independently, so nothing
	 * keeps them in step.
	 */
	private String cts; //作废马上出票状态
	private String ctt; //作废马上出票状态名称
	/**
	 * Old and new fares are both kept so a caller can compare otp with ntp; the class computes no
	 * difference.
	 */
	private String ntp; //新票价
	private String otp; //原票价
	private String ctc; //原车厢舱位
	private String ntc; //新车厢舱位
	/**
	 * Per their comments, the original-trip fields pair with new-trip fields: odd/ndd, odt/ndt,
	 * oad/nad, oat/nat and dnm/anm. The first of each pair holds the original value and the second
	 * the new one.
	 */
	private String odd; //原出发地
	private String ndd; //新出发地
	private String odt; //原出发时间
	private String ndt; //新出发时间
	private String oad; //原到达地
	private String nad; //新到达地
	private String oat; //原到达时间
	private String nat; //新到达时间
	private String dnm; //原目的地
	private String anm; //新目的地
	/**
	 * Identity number stored as plain text like every other field.
	 */
	private String sfz; //身份证号码
	private String ddz; //订单站点
	private String sqs; //状态
	private String sqr; //申请人
	/**
	 * BookingStatus is not referenced here; bst is only the status text as received.
	 */
	private String bst; //不可销售：参考BookingStatus
	private String pst; //作废可售一卧
     
    
    
    public String getTtp() {
		return ttp;
	}

	public void setTtp(String ttp) {
		this.ttp = ttp;
	}

	public String getCcm() {
		return ccm;
	}

	public void setCcm(String ccm) {
		this.ccm = ccm;
	}

	public String getTrr() {
        return trr;
    }

    public void setTrr(String trr) {
        this.trr = trr;
    }

    public String getVln() {
        return vln;
    }

    public void setVln(String vln) {
        this.vln = vln;
    }

    public String getVlt() {
        return vlt;
    }

    public void setVlt(String vlt) {
        this.vlt = vlt;
    }

    public String getCcn() {
        return ccn;
    }

    public void setCcn(String ccn) {
        this.ccn = ccn;
    }

    public String getPjm() {
        return pjm;
    }

    public void setPjm(String pjm) {
        this.pjm = pjm;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getSer() {
        return ser;
    }

    public void setSer(String ser) {
        this.ser = ser;
    }

    public String getDdtm() {
        return ddtm;
    }

    public void setDdtm(String ddtm) {
        this.ddtm = ddtm;
    }

    public String getNrtm() {
        return nrtm;
    }

    public void setNrtm(String nrtm) {
        this.nrtm = nrtm;
    }

    public String getOrtm() {
        return ortm;
    }

    public void setOrtm(String ortm) {
        this.ortm = ortm;
    }

    /**
     * Returns the list held, not a copy; it is null until setTpgs is called.
     */
    public ArrayList<TrainReturnDetails> getTpgs() {
        return tpgs;
    }

    public void setTpgs(ArrayList<TrainReturnDetails> tpgs) {
        this.tpgs = tpgs;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getEst() {
        return est;
    }

    public void setEst(String est) {
        this.est = est;
    }

    public String getGzt() {
        return gzt;
    }

    public void setGzt(String gzt) {
        this.gzt = gzt;
    }

    public String getOno() {
        return ono;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public String getGfy() {
        return gfy;
    }

    public void setGfy(String gfy) {
        this.gfy = gfy;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getCts() {
        return cts;
    }

    public void setCts(String cts) {
        this.cts = cts;
    }

    public String getCtt() {
        return ctt;
    }

    public void setCtt(String ctt) {
        this.ctt = ctt;
    }

    public String getNtp() {
        return ntp;
    }

    public void setNtp(String ntp) {
        this.ntp = ntp;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getCtc() {
        return ctc;
    }

    public void setCtc(String ctc) {
        this.ctc = ctc;
    }

    public String getNtc() {
        return ntc;
    }

    public void setNtc(String ntc) {
        this.ntc = ntc;
    }

    public String getOdd() {
        return odd;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }

    public String getNdd() {
        return ndd;
    }

    public void setNdd(String ndd) {
        this.ndd = ndd;
    }

    public String getOdt() {
        return odt;
    }

    public void setOdt(String odt) {
        this.odt = odt;
    }

    public String getNdt() {
        return ndt;
    }

    public void setNdt(String ndt) {
        this.ndt = ndt;
    }

    public String getOad() {
        return oad;
    }

    public void setOad(String oad) {
        this.oad = oad;
    }

    public String getNad() {
        return nad;
    }

    public void setNad(String nad) {
        this.nad = nad;
    }

    public String getOat() {
        return oat;
    }

    public void setOat(String oat) {
        this.oat = oat;
    }

    public String getNat() {
        return nat;
    }

    public void setNat(String nat) {
        this.nat = nat;
    }

    public String getDnm() {
        return dnm;
    }

    public void setDnm(String dnm) {
        this.dnm = dnm;
    }

    public String getAnm() {
        return anm;
    }

    public void setAnm(String anm) {
        this.anm = anm;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }

    public String getDdz() {
        return ddz;
    }

    public void setDdz(String ddz) {
        this.ddz = ddz;
    }

    public String getSqs() {
        return sqs;
    }

    public void setSqs(String sqs) {
        this.sqs = sqs;
    }

    public String getSqr() {
        return sqr;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    public String getBst() {
        return bst;
    }

    public void setBst(String bst) {
        this.bst = bst;
    }

    public String getPst() {
        return pst;
    }

    public void setPst(String pst) {
        this.pst = pst;
    }
     
     
}
