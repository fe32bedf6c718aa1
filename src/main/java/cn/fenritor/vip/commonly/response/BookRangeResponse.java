/*
 * Carries a reply that extends BaseResponse with a list of ClkMx entries, four String values and
 * an integer count. Each field is stored and read back through a plain accessor pair, with no
 * checks or copying.
 */
package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.index.entity.ClkMx;

import java.util.ArrayList;

public class BookRangeResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private ArrayList<ClkMx> ems;
	private String iof;
	private String oft;
	private String ofb;
	private String bun;
    private int total;
	public ArrayList<ClkMx> getEms() {
		return ems;
	}

	public void setEms(ArrayList<ClkMx> ems) {
		this.ems = ems;
	}

	public String getIof() {
		return iof;
	}

	public void setIof(String iof) {
		this.iof = iof;
	}

	public String getOft() {
		return oft;
	}

	public void setOft(String oft) {
		this.oft = oft;
	}

	public String getOfb() {
		return ofb;
	}

	public void setOfb(String ofb) {
		this.ofb = ofb;
	}

	public String getBun() {
		return bun;
	}

	public void setBun(String bun) {
		this.bun = bun;
	}

	/**
	 * The count is held in the field total, but it is exposed only as getTol and setTol, so
	 * callers must use those names.
	 */
	public int getTol() {
		return total;
	}

	public void setTol(int tol) {
		total = tol;
	}

}
