/*
 * Holds one train found by a search: station codes and names, dates and times, run length, lowest
 * price, whether it can be sold and why not, and its seat classes. Every scalar is text, so any
 * ordering or arithmetic has to parse the value first.
 */
package cn.fenritor.vip.train.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 查询到的车次（ComparatorUtils按stt、tspr、rtm排序）
 */
public class TrainData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String trc;// 车次
	private String tno;// 列车编号
	/**
	 * Here ttp is the train type, while in TrainOrder the same name holds the order total.
	 */
	private String ttp;// 车次类型 G/D/Z/T/K...
	private String fsn;// 出发站名
	private String fsc;// 出发站代码
	private String tsn;// 到达站名
	private String tsc;// 到达站代码
	private String ssn;// 始发站名
	private String esn;// 终点站名
	private String tsd;// 出发日期
	/**
	 * Zero-padded HH:mm text sorts correctly as a string, so '08:05' comes before '19:30'. An
	 * unpadded '8:05' would sort after '19:30'.
	 */
	private String stt;// 发车时间 HH:mm
	private String art;// 到达时间 HH:mm
	/**
	 * This is the day offset of arrival. stt '22:10', art '06:30' and ard '1' mean the train
	 * arrives at 06:30 the next day, so art can't be compared with stt on its own.
	 */
	private String ard;// 跨天数 0 当日到达
	/**
	 * Minutes are stored as text: '135' is 2 h 15 min. Parse before comparing, because as strings
	 * '95' sorts after '135'.
	 */
	private String rtm;// 运行分钟数
	private String tspr;// 最低票价
	/**
	 * Compare this with equals against 'Y' or 'N'. When the train can't be sold, msg carries the
	 * reason.
	 */
	private String cbn;// 是否可售 Y/N
	private String msg;// 不可售原因
	/**
	 * Null until it is set; each entry is one SeatTypes.
	 */
	private List<SeatTypes> stps;// 坐席

	public String getTrc() {
		return trc;
	}

	public void setTrc(String trc) {
		this.trc = trc;
	}

	public String getTno() {
		return tno;
	}

	public void setTno(String tno) {
		this.tno = tno;
	}

	public String getTtp() {
		return ttp;
	}

	public void setTtp(String ttp) {
		this.ttp = ttp;
	}

	public String getFsn() {
		return fsn;
	}

	public void setFsn(String fsn) {
		this.fsn = fsn;
	}

	public String getFsc() {
		return fsc;
	}

	public void setFsc(String fsc) {
		this.fsc = fsc;
	}

	public String getTsn() {
		return tsn;
	}

	public void setTsn(String tsn) {
		this.tsn = tsn;
	}

	public String getTsc() {
		return tsc;
	}

	public void setTsc(String tsc) {
		this.tsc = tsc;
	}

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public String getEsn() {
		return esn;
	}

	public void setEsn(String esn) {
		this.esn = esn;
	}

	public String getTsd() {
		return tsd;
	}

	public void setTsd(String tsd) {
		this.tsd = tsd;
	}

	public String getStt() {
		return stt;
	}

	public void setStt(String stt) {
		this.stt = stt;
	}

	public String getArt() {
		return art;
	}

	public void setArt(String art) {
		this.art = art;
	}

	public String getArd() {
		return ard;
	}

	public void setArd(String ard) {
		this.ard = ard;
	}

	public String getRtm() {
		return rtm;
	}

	public void setRtm(String rtm) {
		this.rtm = rtm;
	}

	public String getTspr() {
		return tspr;
	}

	public void setTspr(String tspr) {
		this.tspr = tspr;
	}

	public String getCbn() {
		return cbn;
	}

	public void setCbn(String cbn) {
		this.cbn = cbn;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<SeatTypes> getStps() {
		return stps;
	}

	public void setStps(List<SeatTypes> stps) {
		this.stps = stps;
	}

}
