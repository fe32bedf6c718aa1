package cn.fenritor.vip.flight.entity;

import java.io.Serializable;

/**
 * 差旅标准项(QueryTravelStandardsResponse.tsd)
 */
@SuppressWarnings("serial")
public class QueryTravelStandardsInfo implements Serializable {

}
