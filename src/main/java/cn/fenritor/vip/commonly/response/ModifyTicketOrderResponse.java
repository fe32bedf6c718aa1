package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

/**
 * @Description 修改机票订单 response
 */
public class ModifyTicketOrderResponse extends BaseResponse{

}
