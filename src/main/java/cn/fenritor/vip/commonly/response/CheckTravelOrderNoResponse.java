package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

/**
 * @Description 校验出差单号 response
 */
public class CheckTravelOrderNoResponse extends BaseResponse{
}
