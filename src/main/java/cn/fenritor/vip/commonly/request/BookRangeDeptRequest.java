/*
 * Request for getBookRangeDept that adds no fields to BaseRequest.
 */
package cn.fenritor.vip.commonly.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 可预订同事的部门（getBookRangeDept）
 */
public class BookRangeDeptRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
}
