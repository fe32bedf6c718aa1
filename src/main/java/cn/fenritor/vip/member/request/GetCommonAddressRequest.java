/*
 * Adds no fields; all sent values come from BaseRequest, and the subclass only gives the call its
 * own type.
 */
package cn.fenritor.vip.member.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 常用地址列表请求（getCommonAddress），分页用BaseRequest的start/count
 */
public class GetCommonAddressRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
}
