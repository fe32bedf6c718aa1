/*
 * Serializable holder for a version-check result, made of plain get/set pairs. Every field,
 * including the status and forced-update flags, is a String, so callers test them as text, e.g.
 * "1".equals(getSts()) for a new version, rather than as numbers or booleans.
 */
package cn.fenritor.vip.index.entity;

import java.io.Serializable;

/**
 * 新版本信息
 */
public class UpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 状态（1 有新版本）
	 */
	private String sts;
	/**
	 * 版本号
	 */
	private String bbh;
	/**
	 * 更新说明
	 */
	private String gxsm;
	/**
	 * 是否强制更新（1 是）
	 */
	private String qzgx;
	/**
	 * 下载地址
	 */
	private String url;

	public String getSts() {
		return sts;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}

	public String getBbh() {
		return bbh;
	}

	public void setBbh(String bbh) {
		this.bbh = bbh;
	}

	public String getGxsm() {
		return gxsm;
	}

	public void setGxsm(String gxsm) {
		this.gxsm = gxsm;
	}

	public String getQzgx() {
		return qzgx;
	}

	public void setQzgx(String qzgx) {
		this.qzgx = qzgx;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
