package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

/**
 * @Description sen 获取审批数据 response
 */
public class SenApproveListResponse extends BaseResponse{

}
