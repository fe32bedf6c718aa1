/*
 * Common status envelope for server replies: a status code, an error code, an error message and an
 * rtp field. isSuccess turns the status into a boolean.
 */
package cn.fenritor.vip.commonly.entity;

import java.io.Serializable;

public class BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 状态（1:成功 其他:失败）
	 */
	private String sts;
	/**
	 * 错误原因码
	 */
	private String erc;
	/**
	 * 错误描述
	 */
	private String erm;

	private String rtp;

	public String getSts() {
		return sts;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}

	public String getErm() {
		return erm;
	}

	public void setErm(String erm) {
		this.erm = erm;
	}

	public String getErc() {
		return erc;
	}

	public void setErc(String erc) {
		this.erc = erc;
	}

	public String getRtp() {
		return rtp;
	}

	public void setRtp(String rtp) {
		this.rtp = rtp;
	}
	
	/**
	 * Comparing from the literal side makes a null sts return false instead of throwing; any value
	 * other than exactly "1", such as "01", counts as failure.
	 */
	public boolean isSuccess() {
	    return "1".equals(sts);
	}
}
