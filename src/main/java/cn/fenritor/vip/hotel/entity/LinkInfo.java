/*
 * Order contact holder with name, phone and email as Strings set by the caller without checks. It
 * is Serializable so it can be kept or passed between screens.
 */
package cn.fenritor.vip.hotel.entity;

import java.io.Serializable;

/**
 * 订单联系人，作为下单请求的 linkInfo 节点发送
 */
public class LinkInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String linker;// 联系人
	private String linkTel;// 联系电话
	private String email;// 邮箱

	public String getLinker() {
		return linker;
	}

	public void setLinker(String linker) {
		this.linker = linker;
	}

	public String getLinkTel() {
		return linkTel;
	}

	public void setLinkTel(String linkTel) {
		this.linkTel = linkTel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
