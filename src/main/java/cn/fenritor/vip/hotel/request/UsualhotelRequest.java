package cn.fenritor.vip.hotel.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

//查询常用酒店列表请求参数
public class UsualhotelRequest extends BaseRequest {

}
