/*
 * Holds the hotel search state in one shared instance and writes it into a HotelListRequest.
 * Setters store the cities, dates, keyword, point of interest, district and filter data. The
 * format methods then copy the current choices into the request before it is sent, and
 * cleanAllData resets the state for a new search. The three keyword sources exclude each other:
 * setting one clears the other two.
 */
package cn.fenritor.vip.cache;

import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.hotel.entity.Data;
import cn.fenritor.vip.hotel.entity.District;
import cn.fenritor.vip.hotel.entity.Hotel;
import cn.fenritor.vip.hotel.entity.Poi;
import cn.fenritor.vip.hotel.request.HotelListRequest;
import cn.fenritor.vip.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.vip.index.VeApplication;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HotelCache  {
	private String desCityId;
	private String sruCityId;
	private int type = 1;
	private boolean isPublic = true;
	private String hotelName;
	private int nightCount = 1;
	private String checkInDay = VeDate.getStringDateShort();
	private String range;
	/**
	 * 品牌,星级,设施,范围,最低价格,最高价格
	 */
	private HotelListRequest hotelListRequest = new HotelListRequest();
	private HotelBaseDataListResponse baseData,baseData2;
	private Hotel chooseHotelCache;
	
	private Poi poi;
	private District dis;

	/**
	 * A mutable list that cleanAllData clears in place, so callers that hold it see it emptied.
	 */
	private ArrayList<Contact> choosePassager = new ArrayList<Contact>();
	private String screeningvalue;

	private static HotelCache hotelCache;

	public static synchronized HotelCache getInstance() {
		if (hotelCache == null) {
			hotelCache = new HotelCache();
		}
		return hotelCache;
	}
	
	public void cleanKeyWord(){
		hotelName = "";
		poi = null;
		dis = null;
	}
	
	/**
	 * Type 1 puts the destination city into the request and type 2 the other city id. Any other
	 * type is stored but leaves the city unchanged. The sort order is cleared either way.
	 */
	public void formatCityId(int type){
		hotelListRequest.setOrderBy(null);
		this.type = type;
		if(1==type){
			hotelListRequest.setCityId(desCityId);
		}else if(2==type){
			hotelListRequest.setCityId(sruCityId);
		}
	}
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	/**
	 * Type 3 takes the filters from baseData2, and every other type from baseData. When that data
	 * is null, the request is left as it is. A missing price range clears both price bounds.
	 */
	public void formatScreenRequest(int type){
		if((3==type?baseData2:baseData)!=null){
			hotelListRequest.setBrand((3==type?baseData2:baseData).getBrandSearchCode());
			Data data = (3==type?baseData2:baseData).getPriceSearchBround();
			if(data!=null){
				hotelListRequest.setMinPrice(data.getBeg());
				hotelListRequest.setMaxPrice(data.getEnd());
			}else{
				hotelListRequest.setMinPrice(null);
				hotelListRequest.setMaxPrice(null);
			}
			
			hotelListRequest.setStar((3==type?baseData2:baseData).getStartSearchCode());
			hotelListRequest.setFacility((3==type?baseData2:baseData).getFacitSearchCoder());
		}
	}
	/**
	 * Precedence is point of interest, then hotel name, then district, then none. These set the
	 * request type to "2", "3", the district's own type, and null, and clear the fields of the
	 * other sources. For example, with a poi set and a name typed, the coordinates are sent and
	 * the name is dropped.
	 */
	public void formatKeyWorderRequest(){
		
		if(poi!=null){
			
			hotelListRequest.setHotelName(null);
			hotelListRequest.setLocationId(null);
			hotelListRequest.setLongitude(poi.getLon());
			hotelListRequest.setLatitude(poi.getLat());
			
			// Goes through the static instance; when the object came from getInstance, this is the
			// same request as above.
			hotelCache.getHotelListRequest().setType("2");
		}else if(StringUtils.isNotBlank(hotelName)){
			hotelListRequest.setLongitude(null);
			hotelListRequest.setLatitude(null);
			hotelListRequest.setLocationId(null);
			hotelListRequest.setType("3");
			hotelListRequest.setHotelName(hotelName);
		}else if(dis!=null){
			hotelListRequest.setLongitude(null);
			hotelListRequest.setLatitude(null);
			hotelListRequest.setType(dis.getTyp());
			hotelListRequest.setHotelName(null);
			hotelListRequest.setLocationId(dis.getId());
		}else{
			hotelListRequest.setLongitude(null);
			hotelListRequest.setLatitude(null);
			hotelListRequest.setType(null);
			hotelListRequest.setHotelName(null);
			hotelListRequest.setLocationId(null);
		}
	}
	/**
	 * Nearby search: type "4" with the application's current longitude and latitude, and no hotel
	 * name.
	 */
	public void formatSurrRequest(){
		hotelListRequest.setType("4");
		hotelListRequest.setHotelName(null);
		hotelListRequest.setLongitude(String.valueOf(VeApplication.mlontitude));
		hotelListRequest.setLatitude(String.valueOf(VeApplication.mlatitude));
	}
	/**
	 * The stored range is sent only for a nearby search; otherwise it is cleared.
	 */
	public void fromatRange(boolean isSurround){
		hotelListRequest.setRange(isSurround?range:null);
	}
	/**
	 * Builds a new request, which drops all earlier request fields. The city ids, check-in day and
	 * range are not reset.
	 */
	public void cleanAllData() {
		isPublic = true;
		screeningvalue = null;
		hotelName = "";
		poi = null;
		dis = null;
		nightCount = 1;
		type = 1;
		baseData = null;
		baseData2 = null;
		chooseHotelCache = null;
		hotelListRequest = new HotelListRequest();
		choosePassager.clear();
	}

	public boolean isPublic() {
		return isPublic;
	}

	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	public ArrayList<Contact> getChoosePassager() {
		return choosePassager;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public String getScreeningvalue() {
		return screeningvalue;
	}

	public void setScreeningvalue(String screeningvalue) {
		this.screeningvalue = screeningvalue;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
		poi = null;
		dis = null;
	}

	public String getDesCityId() {
		return desCityId;
	}

	public void setDesCityId(String desCityId) {
		this.desCityId = desCityId;
	}

	public String getSruCityId() {
		return sruCityId;
	}

	public void setSruCityId(String sruCityId) {
		this.sruCityId = sruCityId;
	}

	public int getNightCount() {
		return nightCount;
	}

	public void setNightCount(int nightCount) {
		this.nightCount = nightCount;
	}

	public String getCheckInDay() {
		return checkInDay;
	}

	/**
	 * Passes the check-in day and the night count, as a string, to VeDate.getNextDay.
	 */
	public String getCheckOutDay() {
		return VeDate.getNextDay(checkInDay, String.valueOf(nightCount));
	}

	public void setCheckInDay(String checkInDay) {
		this.checkInDay = checkInDay;
	}

	public HotelListRequest getHotelListRequest() {
		return hotelListRequest;
	}

	/**
	 * 搜索条件
	 */
	public HotelBaseDataListResponse getBaseData() {
		return baseData;
	}

	public void setBaseData(HotelBaseDataListResponse baseData) {
		this.baseData = baseData;
	}

	public Hotel getChooseHotelCache() {
		return chooseHotelCache;
	}

	public void setChooseHotelCache(Hotel chooseHotelCache) {
		this.chooseHotelCache = chooseHotelCache;
	}

	public Poi getPoi() {
		return poi;
	}

	public void setPoi(Poi poi) {
		this.poi = poi;
		hotelName = null;
		dis = null;
	}

	public District getDis() {
		return dis;
	}

	public void setDis(District dis) {
		this.dis = dis;
		poi = null;
		hotelName = null;
	}

	/**
	 * The first call clones baseData and keeps the clone. Later calls return that same object
	 * until cleanAllData nulls it, so type 3 filtering works on its own copy.
	 */
	public HotelBaseDataListResponse getBaseData2() {
		if(baseData2==null){
			try {
				baseData2 = baseData.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		return baseData2;
	}

	
}
