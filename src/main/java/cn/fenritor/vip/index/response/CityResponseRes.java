/*
 * Envelope that the full city JSON is parsed into; UpdateCityService reads res.
 */
package cn.fenritor.vip.index.response;

public class CityResponseRes{

	private CityResponse res;

	public CityResponse getRes() {
		return res;
	}

	public void setRes(CityResponse res) {
		this.res = res;
	}
	
	
	
}
