/*
 * Base request payload that every instance fills at construction with the logged-in member's ids.
 * It also sets defaults for response format, paging window and IP. toXML serializes the runtime
 * object, subclass fields included, with XStream under a "request" root element.
 */
package cn.fenritor.vip.commonly.entity;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;

import com.thoughtworks.xstream.XStream;

import java.io.Serializable;

public class BaseRequest implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 会员编号 
	 */
	private String memberId = CacheLoginMemberInfo.getVipMember()==null?"":CacheLoginMemberInfo.getVipMember().getMemberId();
	/**
	 * 登录用户Id
	 */
	private String loginUserId = CacheLoginMemberInfo.getVipMember()==null?"":CacheLoginMemberInfo.getVipMember().getLoginUserId();
	/**
	 * 请求数据类型 （1:xml 2:json）
	 */
	private String responseDataType = "2";
	
	/**
	 * Paging window that starts at offset 0 with a page size of 20. These fields are public and
	 * are also reachable through the setters.
	 */
	public int start=0;
	public int count = 20;
	
	/**
	 * 手机IP
	 */
	private String ip = "127.0.0.1";

	public String getResponseDataType() {
		return responseDataType;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public void setResponseDataType(String responseDataType) {
		this.responseDataType = responseDataType;
	}
	public String getMemberId() {
		return memberId;
	}
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getLoginUserId() {
		return loginUserId;
	}
	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}
	/**
	 * xml序列化
	 */
	public String toXML() {
		// Builds a new XStream on each call. Aliasing getClass() instead of BaseRequest puts a
		// subclass's own and inherited fields under the same "request" root.
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		return xStream.toXML(this);
	}
}
