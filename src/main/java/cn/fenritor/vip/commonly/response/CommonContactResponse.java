/*
 * Extends BaseResponse with a list of ContactMx entries and an integer count, both stored and
 * returned unchanged by their accessors.
 */
package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.ContactMx;

import java.util.ArrayList;

public class CommonContactResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	private ArrayList<ContactMx> cos;
	private int total;

	/**
	 * The count field is total, but its accessors are spelled getToltal and setToltal.
	 */
	public int getToltal() {
		return total;
	}

	public void setToltal(int toltal) {
		total = toltal;
	}

	public ArrayList<ContactMx> getCos() {
		return cos;
	}

	public void setCos(ArrayList<ContactMx> cos) {
		this.cos = cos;
	}

}
