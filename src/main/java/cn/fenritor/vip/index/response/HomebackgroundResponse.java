/*
 * Data holder extending BaseResponse with eight string fields and a list of Pct entries, each
 * holding four strings. Values are reached only through plain getters and setters, with no checks
 * or defaults, so a field absent from the parsed data stays null.
 */
package cn.fenritor.vip.index.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

import java.util.List;

public class HomebackgroundResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String bjq;
	private String cop;
	private String dur;
	private String ewm;
	private String hot;
	private String lur;
	/**
	 * Null when no list was set; check before iterating.
	 */
	private List<Pct> pcs;
	private String syt;
	private String tit;

	public String getHot() {
		return hot;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public String getCop() {
		return cop;
	}

	public void setCop(String cop) {
		this.cop = cop;
	}

	public String getSyt() {
		return syt;
	}

	public void setSyt(String syt) {
		this.syt = syt;
	}

	public String getLur() {
		return lur;
	}

	public void setLur(String lur) {
		this.lur = lur;
	}

	public String getDur() {
		return dur;
	}

	public void setDur(String dur) {
		this.dur = dur;
	}

	public String getBjq() {
		return bjq;
	}

	public void setBjq(String bjq) {
		this.bjq = bjq;
	}

	public List<Pct> getPcs() {
		return pcs;
	}

	public void setPcs(List<Pct> pcs) {
		this.pcs = pcs;
	}

	public String getTit() {
		return tit;
	}

	public void setTit(String tit) {
		this.tit = tit;
	}

	public String getEwm() {
		return ewm;
	}

	public void setEwm(String ewm) {
		this.ewm = ewm;
	}

	/**
	 * Pct is a non-static inner class, so each instance is bound to an enclosing
	 * HomebackgroundResponse. Outside this class it is created with the outer.new Pct() form.
	 */
	public class Pct {
		private String pci;
		private String pur;
		private String pnt;
		private String plk;

		public String getPci() {
			return pci;
		}

		public void setPci(String pci) {
			this.pci = pci;
		}

		public String getPur() {
			return pur;
		}

		public void setPur(String pur) {
			this.pur = pur;
		}

		public String getPnt() {
			return pnt;
		}

		public void setPnt(String pnt) {
			this.pnt = pnt;
		}

		public String getPlk() {
			return plk;
		}

		public void setPlk(String plk) {
			this.plk = plk;
		}
	}
}
