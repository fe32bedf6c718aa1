/*
 * Response adding nothing to BaseResponse; all its content is inherited.
 */
package cn.fenritor.vip.flight.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

public class FlightCancelTicketOrderResponse extends BaseResponse{
}
