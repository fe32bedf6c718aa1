package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 查询请求的乘客项(FlightSearchRequest.psgList)
 */
@SuppressWarnings("serial")
public class FlightSearchTicketRequestPassengerInfo implements Serializable {

}
