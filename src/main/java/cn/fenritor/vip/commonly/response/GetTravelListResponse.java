/*
 * Extends BaseResponse with two integers, cot and tol, and a list of TravelListInfo entries; each
 * field has a getter and setter that store and return values unchanged.
 */
package cn.fenritor.vip.commonly.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.TravelListInfo;

import java.util.List;

/**
 * @Description  出差数据 response
 */
public class GetTravelListResponse  extends BaseResponse{
  /**
   * Both ints default to 0 until their setters are called.
   */
  private int cot;
  private int tol;
  
  private List<TravelListInfo> tlf;

public int getCot() {
	return cot;
}

public void setCot(int cot) {
	this.cot = cot;
}

public int getTol() {
	return tol;
}

public void setTol(int tol) {
	this.tol = tol;
}

public List<TravelListInfo> getTlf() {
	return tlf;
}

public void setTlf(List<TravelListInfo> tlf) {
	this.tlf = tlf;
}

}
