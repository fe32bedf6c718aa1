/*
 * Adds no fields; everything it holds comes from BaseResponse.
 */
package cn.fenritor.vip.member.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

/**
 * 企业注册应答（regMember）
 */
public class RegMemberResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
}
