/*
 * Declares nothing beyond BaseResponse, so all it holds is inherited.
 */
package cn.fenritor.vip.member.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

/**
 * 重置密码应答（getPassword）
 */
public class GetPasswordResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
}
