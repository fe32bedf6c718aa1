/*
 * Builds POST request descriptions for a set of remote operations. Each method passes the caller's
 * JSON string, an operation name and an endpoint path to the inherited httpPostRequestB2G and
 * returns the RequestParams it produces. The class holds no state and never reads or changes the
 * JSON, so calls are independent and can be made in any order. The operations fall into groups by
 * path under /inf/b2g/: common, member, insurance, train, checkin, hotel, ticket, pay and
 * flightDynamic. Adding an operation means choosing both the name string and the path group it
 * belongs to.
 */
package cn.fenritor.vip.library.httputils;

import cn.fenritor.vip.library.xutils.http.RequestParams;

/**
 * Declares no fields and overrides methods of BaseSoapRequest. The parent decides how a name and a
 * path become request parameters, and this subclass only picks which pair each call uses.
 */
public class RequestForJson extends BaseSoapRequest {
	@Override
	public RequestParams getHomebackground(String subJson) {
		// The second argument is the operation name and the third is the path. Both are String, so
		// swapping them still compiles but sends the call somewhere else.
		return httpPostRequestB2G(subJson, "getHomebackground","/inf/b2g/common.shtml");
	}

	@Override
	public RequestParams checkTravelOrderNo(String subJson) {
		return httpPostRequestB2G(subJson, "checkTravelOrderNo","/inf/b2g/common.shtml");
	}

	@Override
	public RequestParams getHotCity(String subJson) {
		return httpPostRequestB2G(subJson, "getHotCity","/inf/b2g/common.shtml");
	}

	/**
	 * Login, profile and account calls share member.shtml rather than common.shtml. The path
	 * chosen here is the only thing that separates these groups, because the JSON is forwarded
	 * untouched.
	 */
	@Override
	public RequestParams checkLogin(String subJson) {
		return httpPostRequestB2G(subJson, "checkLogin","/inf/b2g/member.shtml" );
	}

	@Override
	public RequestParams getLoginMember(String subJson) {
		return httpPostRequestB2G(subJson, "getLoginMember","/inf/b2g/member.shtml");
	}

	@Override
	public RequestParams modifyProject(String subJson) {
		return httpPostRequestB2G(subJson, "modifyProject","/inf/b2g/member.shtml");
	}

	/**
	 * Only two operations post to insurance.shtml: this one and queryInsuranceSpecies.
	 */
	@Override
	public RequestParams getInsurance(String subJson) {
		return httpPostRequestB2G(subJson, "getInsurance","/inf/b2g/insurance.shtml");
	}

	@Override
	public RequestParams queryInsuranceSpecies(String subJson) {
		return httpPostRequestB2G(subJson, "queryInsuranceSpecies",
				"/inf/b2g/insurance.shtml");
	}

	/**
	 * This is the first train.shtml call. The other train operations are spread further down, for
	 * example getPassStation, searchTrainOrder and trainOrder, so the methods are not kept
	 * together by path.
	 */
	@Override
	public RequestParams trainQuery(String subJson) {
		return httpPostRequestB2G(subJson, "trainQuery","/inf/b2g/train.shtml");
	}

	/**
	 * From here to cancelCheckIn, every call except getB2GEmail posts to checkin.shtml. That makes
	 * this the largest block of consecutive calls on one path near the top of the class.
	 */
	@Override
	public RequestParams getAirwaysData(String subJson) {
		return httpPostRequestB2G(subJson, "getAirwaysData" ,"/inf/b2g/checkin.shtml");
	}

	@Override
	public RequestParams getFlightFromAirways(String subJson) {
		return httpPostRequestB2G(subJson, "getFlightFromAirways","/inf/b2g/checkin.shtml");
	}

	public RequestParams getCheckinCitys(String subJson) {
		return httpPostRequestB2G(subJson, "getCheckinCitys","/inf/b2g/checkin.shtml");
	}

	@Override
	public RequestParams searchFlight(String subJson) {
		return httpPostRequestB2G(subJson, "searchFlight","/inf/b2g/checkin.shtml");
	}

	/**
	 * Posts to common.shtml even though it sits among the checkin.shtml calls. Read the path
	 * string rather than relying on where a method is placed.
	 */
	@Override
	public RequestParams getB2GEmail(String subJson) {
		return httpPostRequestB2G(subJson, "getB2GEmail","/inf/b2g/common.shtml");
	}

	@Override
	public RequestParams checkSupportBoard(String subJson) {
		return httpPostRequestB2G(subJson, "checkSupportBoard ","/inf/b2g/checkin.shtml");
	}

	@Override
	public RequestParams getSeatList(String subJson) {
		return httpPostRequestB2G(subJson, "getSeatList ","/inf/b2g/checkin.shtml");
	}

	@Override
	public RequestParams toCheckIn(String subJson) {
		return httpPostRequestB2G(subJson, "toCheckIn ","/inf/b2g/checkin.shtml");
	}

	@Override
	public RequestParams quickCheckIn(String subJson) {
		return httpPostRequestB2G(subJson, "quickCheckIn ","/inf/b2g/checkin.shtml");
	}

	@Override
	public RequestParams searchOrder(String subJson) {
		return httpPostRequestB2G(subJson, "searchOrder ","/inf/b2g/checkin.shtml");
	}

	@Override
	public RequestParams validateCancelCheckIn(String subJson) {
		return httpPostRequestB2G(subJson, "validateCancelCheckIn ","/inf/b2g/checkin.shtml");
	}

	/**
	 * Requests a mobile captcha through checkin.shtml. The similarly purposed getCode posts to
	 * member.shtml instead, so the two are separate endpoints.
	 */
	@Override
	public RequestParams getMobileCaptcha(String subJson) {
		return httpPostRequestB2G(subJson, "getMobileCaptcha ","/inf/b2g/checkin.shtml");
	}

	@Override
	public RequestParams cancelCheckIn(String subJson) {
		return httpPostRequestB2G(subJson, "cancelCheckIn ","/inf/b2g/checkin.shtml");
	}

	/**
	 * This is the first hotel.shtml call. Most other hotel operations come later, starting at
	 * getNearLocation.
	 */
	@Override
	public RequestParams getUsualhotel(String subJson) {
		return httpPostRequestB2G(subJson, "getUsualhotel","/inf/b2g/hotel.shtml" );
	}

	@Override
	public RequestParams getMemberAccount(String subJson) {
		return httpPostRequestB2G(subJson, "getMemberAccount","/inf/b2g/member.shtml" );
	}

	public RequestParams queryTravelStandards(String subJson) {
		return httpPostRequestB2G(subJson, "queryTravelStandards","/inf/b2g/ticket.shtml");
	}

	/**
	 * Ticket search, cabin, pricing, booking, refund and endorsement operations all share
	 * ticket.shtml. Only the name string tells them apart.
	 */
	@Override
	public RequestParams searchTicket(String subJson) {
		return httpPostRequestB2G(subJson, "searchTicket","/inf/b2g/ticket.shtml" );
	}

	@Override
	public RequestParams queryMoreCabin(String subJson) {
		return httpPostRequestB2G(subJson, "queryMoreCabin","/inf/b2g/ticket.shtml");
	}

	@Override
	public RequestParams cabinValidWhiteList(String subJson) {
		return httpPostRequestB2G(subJson, "cabinValidWhiteList", "/inf/b2g/ticket.shtml");
	}

	@Override
	public RequestParams queryPatBySegment(String subJson) {
		return httpPostRequestB2G(subJson, "queryPatBySegment ","/inf/b2g/ticket.shtml");
	}

	/**
	 * Delivery type is looked up through common.shtml, although the calls around it are ticket
	 * calls.
	 */
	@Override
	public RequestParams getDeliveryType(String subJson) {
		return httpPostRequestB2G(subJson, "getDeliveryType","/inf/b2g/common.shtml");
	}

	@Override
	public RequestParams getRemark(String subJson) {
		return httpPostRequestB2G(subJson, "getRemark ","/inf/b2g/ticket.shtml");
	}

	/**
	 * Hotel and train have matching againStandard-style operations on their own paths:
	 * againStandardHotelTicket on hotel.shtml and againStanderdTrainTicket on train.shtml. The
	 * names are used exactly as written.
	 */
	@Override
	public RequestParams againStandardTravelTicket(String subJson) {
		return httpPostRequestB2G(subJson, "againStandardTravelTicket","/inf/b2g/ticket.shtml");
	}

	/**
	 * Booking uses the same ticket.shtml path as the queries. The method passes the caller's JSON
	 * through unchanged, so the JSON alone has to carry the order details.
	 */
	@Override
	public RequestParams bookTicket(String subJson) {
		return httpPostRequestB2G(subJson, "bookTicket","/inf/b2g/ticket.shtml" );
	}

	@Override
	public RequestParams queryTicketOrder(String subJson) {
		return httpPostRequestB2G(subJson, "queryTicketOrder","/inf/b2g/ticket.shtml");
	}

	@Override
	public RequestParams queryTicketReturnOrder(String subJson) {
		return httpPostRequestB2G(subJson, "queryTicketReturnOrder","/inf/b2g/ticket.shtml" );
	}

	@Override
	public RequestParams querychangeOrder(String subJson) {
		return httpPostRequestB2G(subJson, "querychangeOrder","/inf/b2g/ticket.shtml" );
	}

	@Override
	public RequestParams getRefundReason(String subJson) {
		return httpPostRequestB2G(subJson, "getRefundReason","/inf/b2g/ticket.shtml");
	}

	@Override
	public RequestParams getOrderInfoByNo(String subJson) {
		return httpPostRequestB2G(subJson, "getOrderInfoByNo","/inf/b2g/ticket.shtml");
	}

	/**
	 * Approval records for an order come from member.shtml, not ticket.shtml like the order
	 * lookups beside it.
	 */
	@Override
	public RequestParams getOrderApprovalRecords(String subJson) {
		return httpPostRequestB2G(subJson, "getOrderApprovalRecords","/inf/b2g/member.shtml" );
	}

	@Override
	public RequestParams getRefundInfoByNo(String subJson) {
		return httpPostRequestB2G(subJson, "getRefundInfoByNo","/inf/b2g/ticket.shtml" );
	}

	@Override
	public RequestParams getchangeOrderByNo(String subJson) {
		return httpPostRequestB2G(subJson, "getchangeOrderByNo","/inf/b2g/ticket.shtml" );
	}

	/**
	 * refundLeg and applyTicketRefund are separate operations on the same path. The same is true
	 * of endorseleg and applyChangeTicket, so the caller chooses which name is sent by choosing
	 * the method.
	 */
	@Override
	public RequestParams refundLeg(String subJson) {
		return httpPostRequestB2G(subJson, "refundLeg","/inf/b2g/ticket.shtml" );
	}

	@Override
	public RequestParams applyTicketRefund(String subJson) {
		return httpPostRequestB2G(subJson, "applyTicketRefund","/inf/b2g/ticket.shtml" );
	}

	@Override
	public RequestParams endorseleg(String subJson) {
		return httpPostRequestB2G(subJson, "endorseleg","/inf/b2g/ticket.shtml" );
	}

	@Override
	public RequestParams applyChangeTicket(String subJson) {
		return httpPostRequestB2G(subJson, "applyChangeTicket","/inf/b2g/ticket.shtml" );
	}

	@Override
	public RequestParams getlowFlight(String subJson) {
		return httpPostRequestB2G(subJson, "getlowFlight","/inf/b2g/ticket.shtml" );
	}

	@Override
	public RequestParams cancelTicketOrder(String subJson) {
		return httpPostRequestB2G(subJson, "cancelTicketOrder","/inf/b2g/ticket.shtml");
	}

	@Override
	public RequestParams getStopover(String subJson) {
		return httpPostRequestB2G(subJson, "getStopover","/inf/b2g/ticket.shtml");
	}

	@Override
	public RequestParams getSegment(String subJson) {
		return httpPostRequestB2G(subJson, "getSegment","/inf/b2g/ticket.shtml" );

	}

	@Override
	public RequestParams queryStandarPrice(String subJson) {
		return httpPostRequestB2G(subJson, "queryStandarPrice","/inf/b2g/ticket.shtml" );

	}

	/**
	 * Related orders are fetched from common.shtml, while the ticket order calls around it use
	 * ticket.shtml.
	 */
	@Override
	public RequestParams getRelatedOrders(String subJson) {
		return httpPostRequestB2G(subJson, "getRelatedOrders","/inf/b2g/common.shtml" );

	}

	@Override
	public RequestParams modifyTicketOrder(String subJson) {
		return httpPostRequestB2G(subJson, "modifyTicketOrder","/inf/b2g/ticket.shtml" );

	}

	@Override
	public RequestParams validWhite(String subJson) {
		return httpPostRequestB2G(subJson, "validWhite","/inf/b2g/ticket.shtml" );

	}

	@Override
	public RequestParams cancelEndorseTicketOrder(String subJson) {
		return httpPostRequestB2G(subJson, "cancelEndorseTicketOrder", "/inf/b2g/ticket.shtml");

	}

	@Override
	public RequestParams cancelReturnTicketOrder(String subJson) {
		return httpPostRequestB2G(subJson, "cancelReturnTicketOrder","/inf/b2g/ticket.shtml");
	}

	/**
	 * The refund-cost and change-cost calculations both post to ticket.shtml, like the
	 * applyTicketRefund and applyChangeTicket operations they sit beside.
	 */
	@Override
	public RequestParams countTicketRefundCost(String subJson) {
		return httpPostRequestB2G(subJson, "countTicketRefundCost", "/inf/b2g/ticket.shtml" );

	}

	@Override
	public RequestParams countChangeTicketCost(String subJson) {
		return httpPostRequestB2G(subJson, "countChangeTicketCost", "/inf/b2g/ticket.shtml");

	}

	/**
	 * This starts the main hotel.shtml block, which runs through getArriveTime. It covers
	 * location, base data, points of interest, districts, hotel lists, room lists, room info and
	 * arrival times.
	 */
	@Override
	public RequestParams getNearLocation(String subJson) {
		return httpPostRequestB2G(subJson, "getNearLocation","/inf/b2g/hotel.shtml" );
	}

	@Override
	public RequestParams getHotelBaseDataList(String subJson) {
		return httpPostRequestB2G(subJson, "getHotelBaseDataList","/inf/b2g/hotel.shtml");

	}

	@Override
	public RequestParams poiList(String subJson) {
		return httpPostRequestB2G(subJson, "poiList","/inf/b2g/hotel.shtml" );

	}

	@Override
	public RequestParams getDistrict(String subJson) {
		return httpPostRequestB2G(subJson, "getDistrict","/inf/b2g/hotel.shtml" );

	}

	@Override
	public RequestParams getHotelList(String subJson) {
		return httpPostRequestB2G(subJson, "getHotelList","/inf/b2g/hotel.shtml"  );

	}

	@Override
	public RequestParams getRoomList(String subJson) {
		return httpPostRequestB2G(subJson, "getRoomList","/inf/b2g/hotel.shtml"  );

	}

	@Override
	public RequestParams getRoomInfo(String subJson) {
		return httpPostRequestB2G(subJson, "getRoomInfo","/inf/b2g/hotel.shtml" );

	}

	@Override
	public RequestParams getArriveTime(String subJson) {
		return httpPostRequestB2G(subJson, "getArriveTime","/inf/b2g/hotel.shtml"  );

	}

	/**
	 * getCommonContact, getBookRange, getBookRangeDept and getCostCenter post to member.shtml,
	 * though they sit between hotel calls.
	 */
	@Override
	public RequestParams getCommonContact(String subJson) {
		return httpPostRequestB2G(subJson, "getCommonContact","/inf/b2g/member.shtml"  );

	}

	@Override
	public RequestParams getBookRange(String subJson) {
		return httpPostRequestB2G(subJson, "getBookRange","/inf/b2g/member.shtml"  );

	}

	@Override
	public RequestParams getBookRangeDept(String subJson) {
		return httpPostRequestB2G(subJson, "getBookRangeDept","/inf/b2g/member.shtml"  );

	}

	@Override
	public RequestParams getCostCenter(String subJson) {
		return httpPostRequestB2G(subJson, "getCostCenter","/inf/b2g/member.shtml"  );

	}

	@Override
	public RequestParams againStandardHotelTicket(String subJson) {
		return httpPostRequestB2G(subJson, "againStandardHotelTicket","/inf/b2g/hotel.shtml"  );

	}

	/**
	 * valideVouch posts to hotel.shtml. The name is used exactly as written.
	 */
	@Override
	public RequestParams valideVouch(String subJson) {
		return httpPostRequestB2G(subJson, "valideVouch","/inf/b2g/hotel.shtml"  );
	}

	/**
	 * Station lookup for train routes goes to train.shtml.
	 */
	@Override
	public RequestParams getPassStation(String subJson) {
		return httpPostRequestB2G(subJson, "getPassStation","/inf/b2g/train.shtml"  );
	}

	/**
	 * Despite the generic name, orderCreate posts to hotel.shtml. orderCancel further down does
	 * the same, so these two names are tied to hotel orders only.
	 */
	@Override
	public RequestParams orderCreate(String subJson) {
		return httpPostRequestB2G(subJson, "orderCreate","/inf/b2g/hotel.shtml" );
	}
	/**
	 * getReasonOfContrary, senApproveList and senApprove post to common.shtml. So do the later
	 * approvalList, approveOrder and approvalListBPM.
	 */
	@Override
	public RequestParams getReasonOfContrary(String subJson) {
		return httpPostRequestB2G(subJson, "getReasonOfContrary","/inf/b2g/common.shtml"  );
	}

	@Override
	public RequestParams senApproveList(String subJson) {
		return httpPostRequestB2G(subJson, "senApproveList","/inf/b2g/common.shtml"  );
	}

	@Override
	public RequestParams senApprove(String subJson) {
		return httpPostRequestB2G(subJson, "senApprove","/inf/b2g/common.shtml"  );
	}

	/**
	 * searchTrainOrder, searchTrainReturnTicket, searchTrainOrderGq and matchTrainBx all post to
	 * train.shtml. Each one differs from the others only in the name string.
	 */
	@Override
	public RequestParams searchTrainOrder(String subJson) {
		return httpPostRequestB2G(subJson, "searchTrainOrder","/inf/b2g/train.shtml" );
	}

	@Override
	public RequestParams searchTrainReturnTicket(String subJson) {
		return httpPostRequestB2G(subJson, "searchTrainReturnTicket","/inf/b2g/train.shtml"  );
	}

	@Override
	public RequestParams searchTrainOrderGq(String subJson) {
		return httpPostRequestB2G(subJson, "searchTrainOrderGq","/inf/b2g/train.shtml" );
	}

	@Override
	public RequestParams matchTrainBx(String subJson) {
		return httpPostRequestB2G(subJson, "matchTrainBx","/inf/b2g/train.shtml"  );
	}

	/**
	 * This starts the pay.shtml group. Four operations use that path: queryPaySubject, pay,
	 * verifyCode and verifyCodeReceive.
	 */
	@Override
	public RequestParams queryPaySubject(String subJson) {
		return httpPostRequestB2G(subJson, "queryPaySubject","/inf/b2g/pay.shtml"  );
	}

	@Override
	public RequestParams pay(String subJson) {
		return httpPostRequestB2G(subJson, "pay","/inf/b2g/pay.shtml"  );
	}

	/**
	 * getCode and getProject post to member.shtml, like modifyProject near the top of the class.
	 */
	@Override
	public RequestParams getCode(String subJson) {
		return httpPostRequestB2G(subJson, "getCode","/inf/b2g/member.shtml"  );
	}

	@Override
	public RequestParams getProject(String subJson) {
		return httpPostRequestB2G(subJson, "getProject","/inf/b2g/member.shtml"  );
	}

	/**
	 * verifyCode and verifyCodeReceive post to pay.shtml. getCode and checkValidateCode post to member.shtml instead.
	 */
	@Override
	public RequestParams verifyCode(String subJson) {
		return httpPostRequestB2G(subJson, "verifyCode","/inf/b2g/pay.shtml" );
	}

	@Override
	public RequestParams verifyCodeReceive(String subJson) {
		return httpPostRequestB2G(subJson, "verifyCodeReceive","/inf/b2g/pay.shtml" );
	}

	/**
	 * This starts the flightDynamic.shtml group. Exactly four operations use it: get, custom,
	 * cancel and attention on the flight schedule.
	 */
	@Override
	public RequestParams getB2GFlightSchedule(String subJson) {
		return httpPostRequestB2G(subJson, "getB2GFlightSchedule" ,"/inf/b2g/flightDynamic.shtml");
	}

	@Override
	public RequestParams customB2GFlightSchedule(String subJson) {
		return httpPostRequestB2G(subJson, "customB2GFlightSchedule" , "/inf/b2g/flightDynamic.shtml");
	}

	@Override
	public RequestParams cancelB2GFlightSchedule(String subJson) {
		return httpPostRequestB2G(subJson, "cancelB2GFlightSchedule" , "/inf/b2g/flightDynamic.shtml");
	}

	@Override
	public RequestParams attentionB2GFlightSchedule(String subJson) {
		return httpPostRequestB2G(subJson, "attentionB2GFlightSchedule" , "/inf/b2g/flightDynamic.shtml");
	}

	/**
	 * getHoteOrderList and getHoteOrderInfo post to hotel.shtml. The names are used exactly as
	 * written.
	 */
	@Override
	public RequestParams getHoteOrderList(String subJson) {
		return httpPostRequestB2G(subJson, "getHoteOrderList","/inf/b2g/hotel.shtml" );
	}

	@Override
	public RequestParams getHoteOrderInfo(String subJson) {
		return httpPostRequestB2G(subJson, "getHoteOrderInfo","/inf/b2g/hotel.shtml" );
	}

	@Override
	public RequestParams orderCancel(String subJson) {
		return httpPostRequestB2G(subJson, "orderCancel","/inf/b2g/hotel.shtml" );
	}

	/**
	 * Hotel details come from hotel.shtml, like the hotel list and room calls.
	 */
	@Override
	public RequestParams getHotelInfo(String subJson) {
		return httpPostRequestB2G(subJson, "getHotelInfo","/inf/b2g/hotel.shtml" );
	}

	/**
	 * trainOrder and searchTrainOrderDetail post to train.shtml and sit between hotel and common
	 * calls.
	 */
	@Override
	public RequestParams trainOrder(String subJson) {
		return httpPostRequestB2G(subJson, "trainOrder","/inf/b2g/train.shtml" );
	}

	@Override
	public RequestParams searchTrainOrderDetail(String subJson) {
		return httpPostRequestB2G(subJson, "searchTrainOrderDetail","/inf/b2g/train.shtml" );
	}

	/**
	 * City lookups are spread across paths. getLocateCity, getAllCity and getHotCity use
	 * common.shtml, while getCheckinCitys uses checkin.shtml.
	 */
	@Override
	public RequestParams getLocateCity(String subJson) {
		return httpPostRequestB2G(subJson, "getLocateCity","/inf/b2g/common.shtml" );
	}

	@Override
	public RequestParams addProject(String subJson) {
		return httpPostRequestB2G(subJson, "getCostCenter","/inf/b2g/common.shtml" );
	}

	@Override
	public RequestParams getAllCity(String subJson) {
		return httpPostRequestB2G(subJson, "getAllCity","/inf/b2g/common.shtml" );
	}

	/**
	 * approvalList and getApplyOrderDetail post to common.shtml, with the other approval
	 * operations.
	 */
	@Override
	public RequestParams approvalList(String subJson) {
		return httpPostRequestB2G(subJson, "approvalList","/inf/b2g/common.shtml" );
	}

	@Override
	public RequestParams getApplyOrderDetail(String subJson) {
		return httpPostRequestB2G(subJson, "getApplyOrderDetail","/inf/b2g/common.shtml" );
	}

	/**
	 * getParas posts to common.shtml, as does the later getParaComps.
	 */
	@Override
	public RequestParams getParas(String subJson) {
		return httpPostRequestB2G(subJson, "getParas","/inf/b2g/common.shtml" );
	}

	/**
	 * getTravelList posts to member.shtml, while sendTravelListService posts to common.shtml.
	 * Similar names do not imply the same path.
	 */
	@Override
	public RequestParams getTravelList(String subJson) {
		return httpPostRequestB2G(subJson, "getTravelList","/inf/b2g/member.shtml" );
	}

	/**
	 * getTravelList through modifyCommonContact post to member.shtml. That block includes employee
	 * changes, common addresses, the travel diary and member registration.
	 */
	@Override
	public RequestParams modifyEmployee(String subJson) {
		return httpPostRequestB2G(subJson, "modifyEmployee","/inf/b2g/member.shtml" );
	}

	@Override
	public RequestParams modifyMM(String subJson) {
		return httpPostRequestB2G(subJson, "modifyMM","/inf/b2g/member.shtml" );
	}

	@Override
	public RequestParams getCommonAddress(String subJson) {
		return httpPostRequestB2G(subJson, "getCommonAddress","/inf/b2g/member.shtml" );
	}

	@Override
	public RequestParams getTravelDiary(String subJson) {
		return httpPostRequestB2G(subJson, "getTravelDiary","/inf/b2g/member.shtml" );
	}

	@Override
	public RequestParams regMember(String subJson) {
		return httpPostRequestB2G(subJson, "regMember","/inf/b2g/member.shtml" );
	}

	@Override
	public RequestParams modifyCommonAddress(String subJson) {
		return httpPostRequestB2G(subJson, "modifyCommonAddress","/inf/b2g/member.shtml" );
	}

	@Override
	public RequestParams modifyCommonContact(String subJson) {
		return httpPostRequestB2G(subJson, "modifyCommonContact","/inf/b2g/member.shtml" );
	}

	/**
	 * searchTrainReturnTicketDetail, searchTrainGqDetail and getTrainAccount post to train.shtml.
	 */
	@Override
	public RequestParams searchTrainReturnTicketDetail(String subJson) {
		return httpPostRequestB2G(subJson, "searchTrainReturnTicketDetail","/inf/b2g/train.shtml" );
	}

	@Override
	public RequestParams searchTrainGqDetail(String subJson) {
		return httpPostRequestB2G(subJson, "searchTrainGqDetail","/inf/b2g/train.shtml" );
	}

	@Override
	public RequestParams getTrainAccount(String subJson) {
		return httpPostRequestB2G(subJson, "getTrainAccount","/inf/b2g/train.shtml" );
	}

	/**
	 * getMemberBusinessInfo posts to common.shtml, not member.shtml.
	 */
	@Override
	public RequestParams getMemberBusinessInfo(String subJson) {
		return httpPostRequestB2G(subJson, "getMemberBusinessInfo","/inf/b2g/common.shtml" );
	}

	/**
	 * approveOrder, approvalListBPM, sendEmail, getParaComps and sendTravelListService all post to
	 * common.shtml.
	 */
	@Override
	public RequestParams approveOrder(String subJson) {
		return httpPostRequestB2G(subJson, "approveOrder","/inf/b2g/common.shtml" );
	}

	@Override
	public RequestParams approvalListBPM(String subJson) {
		return httpPostRequestB2G(subJson, "approvalListBPM","/inf/b2g/common.shtml" );
	}

	@Override
	public RequestParams sendEmail(String subJson) {
		return httpPostRequestB2G(subJson, "sendEmail","/inf/b2g/common.shtml" );
	}

	@Override
	public RequestParams getParaComps(String subJson) {
		return httpPostRequestB2G(subJson, "getParaComps","/inf/b2g/common.shtml" );
	}

	@Override
	public RequestParams sendTravelListService(String subJson) {
		return httpPostRequestB2G(subJson, "sendTravelListService","/inf/b2g/common.shtml" );
	}

	/**
	 * getPassword posts to member.shtml.
	 */
	@Override
	public RequestParams getPassword(String subJson) {
		return httpPostRequestB2G(subJson, "getPassword","/inf/b2g/member.shtml" );
	}

	/**
	 * againStanderdTrainTicket, trainCancel and trainRetrunTicket post to train.shtml. The names
	 * are used exactly as written.
	 */
	@Override
	public RequestParams againStanderdTrainTicket(String subJson) {
		return httpPostRequestB2G(subJson, "againStanderdTrainTicket","/inf/b2g/train.shtml" );
	}

	@Override
	public RequestParams trainCancel(String subJson) {
		return httpPostRequestB2G(subJson, "trainCancel","/inf/b2g/train.shtml" );
	}

	@Override
	public RequestParams trainRetrunTicket(String subJson) {
		return httpPostRequestB2G(subJson, "trainRetrunTicket","/inf/b2g/train.shtml" );
	}

	/**
	 * checkValidateCode posts to member.shtml, the same path as getCode. Like every method in the
	 * class, it returns the parent-built RequestParams as is, and no code in this class sends a
	 * request or waits for one.
	 */
	@Override
	public RequestParams checkValidateCode(String subJson) {
		return httpPostRequestB2G(subJson, "checkValidateCode","/inf/b2g/member.shtml" );
	}


}
