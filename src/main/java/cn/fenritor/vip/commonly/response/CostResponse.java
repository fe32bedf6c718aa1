/*
 * Response object that extends BaseResponse and holds a list of CostMx entries in cos, plus an int
 * tol.
 */
package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.CostMx;

import java.util.List;

/**
 * 成本中心列表返回
 */
public class CostResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<CostMx> cos;
	private int tol;

	public List<CostMx> getCos() {
		return cos;
	}

	/**
	 * Keeps the given list reference as is, so a null argument stays null.
	 */
	public void setCos(List<CostMx> cos) {
		this.cos = cos;
	}

	public int getTol() {
		return tol;
	}
}
