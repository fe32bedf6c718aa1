/*
 * Declares the full set of service calls that a concrete subclass must supply. Each takes a
 * request body string and returns RequestParams rather than a reply. Because the class extends
 * BaseSoapFactory, an implementation has the inherited httpPostRequestB2C and httpPostRequestB2G
 * helpers at hand. Both return RequestParams holding the body, the service name and either a sign
 * or the COMPID account. The inherited soapRequestB2C returns a String instead, so it does not
 * match these signatures directly. Every subclass must implement every method here, including the
 * ones without doc comments, or it stays abstract itself.
 */
package cn.fenritor.vip.library.httputils;

import cn.fenritor.vip.library.xutils.http.RequestParams;

/**
 * 接口父类
 *
 */
public abstract class BaseSoapRequest extends BaseSoapFactory {
	
	/**
	 * 1.获取登录用户信息：
	 */
	public abstract RequestParams getLoginMember(String data);
	/**
	 * 2.获取通讯录联系人分类：
	 */
	public abstract RequestParams getParaComps(String data);
	/**
	 * 3.获取通讯录联系人员列表：
	 */
	public abstract RequestParams getCommonContact(String data);
	/**
	 * 4.新增和修改通讯录联系人：
	 */
	public abstract RequestParams modifyCommonContact(String data);
	/**
	 * 5.获取通讯录地址分类：
	 */
	public abstract RequestParams getParas(String data);
	/**
	 * 6.获取通讯录地址列表：
	 */
	public abstract RequestParams getCommonAddress(String data);
	/**
	 * 7.新增和修改通讯录地址：
	 */
	public abstract RequestParams modifyCommonAddress(String data);
	
	public abstract RequestParams checkSupportBoard(String data);
	/**
	 * B2G搜索城市名
	 */
	public abstract RequestParams getAllCity(String data);
	/**
	 * 查询预订范围(B2G)
	 */
	public abstract RequestParams getBookRange(String data);
	/**
	 * 查询城市对(B2G)
	 */
	public abstract RequestParams getAirwaysData(String data);
	/**
	 * 国内搜索航班(B2G)
	 */
	public abstract RequestParams searchFlight(String data);
	
	public abstract RequestParams queryPaySubject(String data);
	/**
	 * 国内预订(B2G)
	 */
	public abstract RequestParams bookTicket(String data);
	
	public abstract RequestParams modifyTicketOrder(String data);
	/**
	 * 搜索订单(B2G)
	 */
	public abstract RequestParams searchOrder(String data);
	
	public abstract RequestParams getLocateCity(String data);
	/**
	 * 得到热门城市
	 * */
	public abstract RequestParams getHotCity(String data);
	
	public abstract RequestParams getHomebackground(String data);
	/**
	 * 追加计划名称
	 * */
	public abstract RequestParams addProject(String data);
	/**
	 * 获取计划名称
	 * */
	public abstract RequestParams getProject(String data);
	/**
	 * 修改计划名称
	 * */
	public abstract RequestParams modifyProject(String data);
	/**
	 * 获取注册验证码
	 * */
	public abstract RequestParams getCode(String data);
	/**
	 * 获取其他验证码
	 * */
	public abstract RequestParams getMobileCaptcha(String data);
	/**
	 * 获取成本中心
	 * */
	public abstract RequestParams getCostCenter(String data);
	/**
	 * 获取区域
	 * */
	public abstract RequestParams getDistrict(String data);
	
	public abstract RequestParams getBookRangeDept(String data);
	
	public abstract RequestParams getDeliveryType(String data);
	
	public abstract RequestParams getArriveTime(String data);
	/**
	 * 判断登录名及输入密码是否匹配
	 * */
	public abstract RequestParams checkLogin(String data);
	/**
	 * 保存出外行程
	 * */
	public abstract RequestParams sendTravelListService(String data);
	/**
	 * 查询出自己外行程
	 * */
	public abstract RequestParams getTravelList(String data);
	
	public abstract RequestParams queryMoreCabin(String data);
	/**
	 * 查询账户
	 * */
	public abstract RequestParams getMemberAccount(String data);
	/**
	 * 显示出行日志
	 * */
	public abstract RequestParams getTravelDiary(String data);
	
	public abstract RequestParams getFlightFromAirways(String data);
	
	public abstract RequestParams matchTrainBx(String data);
	
	public abstract RequestParams getApplyOrderDetail(String data);
	/**
	 * getOrderInfoByNo
	 */
	public abstract RequestParams getOrderInfoByNo(String data);
	
	public abstract RequestParams getRemark(String data);
	/**
	 * 退票原因
	 */
	public abstract RequestParams getRefundReason(String data);
	/**
	 * 国内退票预估价格(B2G)
	 */
	public abstract RequestParams countTicketRefundCost(String data);
	/**
	 * 申请国内退票(B2G)
	 */
	public abstract RequestParams applyTicketRefund(String data);
	/**
	 * 国内退票航段
	 */
	public abstract RequestParams refundLeg(String data);
	/**
	 * 改签订单信息
	 */
	public abstract RequestParams getchangeOrderByNo(String data);
	/**
	 * 签转航段信息
	 */
	public abstract RequestParams endorseleg(String data);
	
	public abstract RequestParams getReasonOfContrary(String data);
	/**
	 * 改签预估价格(B2G)
	 */
	public abstract RequestParams countChangeTicketCost(String data);
	/**
	 * 申请签转/改签(B2G)
	 */
	public abstract RequestParams applyChangeTicket(String data);
	/**
	 * 取消订单(B2G)
	 */
	public abstract RequestParams cancelTicketOrder(String data);
	/**
	 * 取消改签订单(B2G)
	 */
	public abstract RequestParams cancelEndorseTicketOrder(String data);
	/**
	 * 取消退票订单(B2G)
	 */
	public abstract RequestParams cancelReturnTicketOrder(String data);
	/**
	 * 国内支付(B2G)
	 */
	public abstract RequestParams pay(String data);
	/**
	 * 查询国内机票改签信息(B2G)
	 */
	public abstract RequestParams querychangeOrder(String data);
	/**
	 * 查询国内机票退票信息(B2G)
	 */
	public abstract RequestParams queryTicketReturnOrder(String data);
	/**
	 * 查询国内机票预订信息(B2G)
	 */
	public abstract RequestParams queryTicketOrder(String data);
	/**
	 * 搜索机票(B2G)
	 */
	public abstract RequestParams searchTicket(String data);
	
	public abstract RequestParams getlowFlight(String data);
	/**
	 * 发送邮件(B2G)
	 */
	public abstract RequestParams sendEmail(String data);
	/**
	 * 获取Email(B2G)
	 */
	public abstract RequestParams getB2GEmail(String data);
	/**
	 * queryStandarPrice 获取标准价
	 */
	public abstract RequestParams queryStandarPrice(String data);
	
	public abstract RequestParams queryPatBySegment(String data);
	/**
	 * 航班经停中转(B2G)
	 */
	public abstract RequestParams getStopover(String data);
	/**
	 * 搜索舱位(B2G)
	 */
	public abstract RequestParams getSeatList(String data);
	/**
	 * 航班分段查询(B2G)
	 */
	public abstract RequestParams getSegment(String data);
	/**
	 * 查询保险种类(B2G)
	 */
	public abstract RequestParams queryInsuranceSpecies(String data);
	/**
	 * 保险预定(B2G)
	 */
	public abstract RequestParams getInsurance(String data);
	
	public abstract RequestParams getTrainAccount(String data);
	
	public abstract RequestParams getNearLocation(String data);
	/**
	 * 搜索火车票(B2G)
	 */
	public abstract RequestParams trainQuery(String data);
	
	public abstract RequestParams trainOrder(String data);
	
	public abstract RequestParams trainCancel(String data);
	
	public abstract RequestParams getUsualhotel(String data);
	
	public abstract RequestParams getHotelBaseDataList(String data);
	
	public abstract RequestParams getPassStation(String data);
	/**
	 * getHotelList
	 */
	public abstract RequestParams getHotelList(String data);
	/**
	 * 查询房型(B2G)
	 */
	public abstract RequestParams getRoomList(String data);
	
	public abstract RequestParams valideVouch(String data);
	
	public abstract RequestParams customB2GFlightSchedule(String data);
	
	public abstract RequestParams attentionB2GFlightSchedule(String data);
	
	public abstract RequestParams cancelB2GFlightSchedule(String data);
	/**
	 * cabinValidWhiteList
	 */
	public abstract RequestParams cabinValidWhiteList(String data);
	
	public abstract RequestParams getB2GFlightSchedule(String data);
	
	public abstract RequestParams getRelatedOrders(String data);
	/**
	 * 订单详细(B2G)
	 */
	public abstract RequestParams getHoteOrderInfo(String data);
	/**
	 * 查询订单(B2G)
	 */
	public abstract RequestParams getHoteOrderList(String data);
	/**
	 * 查询房型详细(B2G)
	 */
	public abstract RequestParams getRoomInfo(String data);
	
	public abstract RequestParams getHotelInfo(String data);
	
	public abstract RequestParams trainRetrunTicket(String data);
	/**
	 * getPassword
	 */
	public abstract RequestParams getPassword(String data);
	/**
	 * searchTrainOrder(B2G)
	 */
	public abstract RequestParams searchTrainOrder(String data);
	/**
	 * searchTrainReturnTicket(B2G)
	 */
	public abstract RequestParams searchTrainReturnTicket(String data);
	/**
	 * searchTrainOrderDetail(B2G)
	 */
	public abstract RequestParams searchTrainOrderDetail(String data);
	/**
	 * searchTrainReturnTicketDetail(B2G)
	 */
	public abstract RequestParams searchTrainReturnTicketDetail(String data);
	/**
	 * approvalListBPM
	 */
	public abstract RequestParams approvalListBPM(String data);
	
	public abstract RequestParams approvalList(String data);
	
	public abstract RequestParams getOrderApprovalRecords(String data);
	/**
	 *查询订单(GQ)(B2G) 
	 */
	public abstract RequestParams searchTrainOrderGq(String data);
	/**
	 *查询订单(GQ)详细(B2G) 
	 */
	public abstract RequestParams searchTrainGqDetail(String data);
	
	public abstract RequestParams getMemberBusinessInfo(String data);
	/**
	 *refundInfoByNo 
	 */
	public abstract RequestParams getRefundInfoByNo(String data);
	
	public abstract RequestParams verifyCode(String data);
	/**
	 *修改员工信息
	 */
	public abstract RequestParams modifyEmployee(String data);
	
	public abstract RequestParams verifyCodeReceive(String data);
	
	public abstract RequestParams checkValidateCode(String data);
	
	public abstract RequestParams poiList(String data);
	
	public abstract RequestParams checkTravelOrderNo(String data);
	
	public abstract RequestParams senApprove(String data);

	public abstract RequestParams senApproveList(String data);
	
	public abstract RequestParams approveOrder(String data);
	
	public abstract RequestParams againStandardHotelTicket(String data);
	
	public abstract RequestParams againStandardTravelTicket(String data);
	
	public abstract RequestParams againStanderdTrainTicket(String data);
	
	public abstract RequestParams modifyMM(String data);
	
	public abstract RequestParams regMember(String data);
	public abstract RequestParams orderCreate(String data);
	public abstract RequestParams orderCancel(String data);
	public abstract RequestParams validWhite(String data);
	
	public abstract RequestParams quickCheckIn(String data);
	public abstract RequestParams toCheckIn(String data);
	public abstract RequestParams validateCancelCheckIn(String data);
	public abstract RequestParams cancelCheckIn(String data);
	
	
	
}
