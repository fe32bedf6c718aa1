/*
 * Response with eleven string fields of travel statistics per their comments. They cover trip
 * count, flight count, flight distance, domestic cities, domestic hotels and ranking place. They
 * also cover full name, customer type such as platinum, VIP info, work city and first trip time.
 * Numeric statistics arrive as strings, so callers must parse them before doing arithmetic.
 */
package cn.fenritor.vip.member.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

public class GetTrafelDiaryResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String fnu;// 出行次数
	private String fyt;// 飞行次数
	private String fds;// 飞行距离
	private String chc;// 国内城市数
	private String chh;// 国内酒店
	private String chn;// 排行榜名次
	private String mrg;// 全称
	private String mtp;// 客户类型(如：铂金)
	private String mal;// VIP信息
	private String mct;// 工作城市
	private String mht;// 首次出行时间

	public String getFnu() {
		return fnu;
	}

	public void setFnu(String fnu) {
		this.fnu = fnu;
	}

	public String getFyt() {
		return fyt;
	}

	public void setFyt(String fyt) {
		this.fyt = fyt;
	}

	public String getFds() {
		return fds;
	}

	public void setFds(String fds) {
		this.fds = fds;
	}

	public String getChc() {
		return chc;
	}

	public void setChc(String chc) {
		this.chc = chc;
	}

	public String getChh() {
		return chh;
	}

	public void setChh(String chh) {
		this.chh = chh;
	}

	public String getChn() {
		return chn;
	}

	public void setChn(String chn) {
		this.chn = chn;
	}

	public String getMrg() {
		return mrg;
	}

	public void setMrg(String mrg) {
		this.mrg = mrg;
	}

	public String getMtp() {
		return mtp;
	}

	public void setMtp(String mtp) {
		this.mtp = mtp;
	}

	public String getMal() {
		return mal;
	}

	public void setMal(String mal) {
		this.mal = mal;
	}

	public String getMct() {
		return mct;
	}

	public void setMct(String mct) {
		this.mct = mct;
	}

	public String getMht() {
		return mht;
	}

	public void setMht(String mht) {
		this.mht = mht;
	}

}
