/*
 * Declares no fields; the request carries only what BaseRequest holds.
 */
package cn.fenritor.vip.member.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 行走记忆请求（getTravelDiary），只带BaseRequest的字段
 */
public class GetTravelDiaryRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
}
