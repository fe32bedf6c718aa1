/*
 * Extends BaseResponse with one ArrayList of BookSection entries, ztl, which the setter stores as
 * given and the getter returns unchanged.
 */
package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.BookSection;

import java.util.ArrayList;

public class SearchDeptResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private ArrayList<BookSection> ztl;

	public ArrayList<BookSection> getZtl() {
		return ztl;
	}

	public void setZtl(ArrayList<BookSection> ztl) {
		this.ztl = ztl;
	}

}
