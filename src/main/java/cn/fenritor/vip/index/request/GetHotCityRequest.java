package cn.fenritor.vip.index.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 
 * 获取热门城市列表
 *
 */
public class GetHotCityRequest extends BaseRequest {

}
