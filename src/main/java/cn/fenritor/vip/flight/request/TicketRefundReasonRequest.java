package cn.fenritor.vip.flight.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 机票退票原因请求对象
 * 
 */
public class TicketRefundReasonRequest extends BaseRequest {

}
