/*
 * Holds the search state for a hotel list query: location fields that apply according to type, a
 * sort order, and five optional filters (price bounds, star, brand, facility). Only coordinates,
 * range and sort order have getters, so the other fields can be written but not read back through
 * this class. isNoConditions reports whether any filter is set, and clean_screening clears exactly
 * those filters while leaving city, type, location and sort untouched.
 */
package cn.fenritor.vip.hotel.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店列表查询请求参数（getHotelList），放在 HotelCache 中由查询页、列表页与筛选页共同修改。
 * type：2 地标（按经纬度），3 酒店名，4 周边（按经纬度与 range），其它为行政区/商圈的类型（按 locationId）。
 * orderBy：0 价格升序，1 星级降序，2 价格降序，3 星级升序，4 推荐/距离。
 */
public class HotelListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String cityId;// 城市id
	private String type;// 查询类型
	private String hotelName;// 酒店名关键字
	private String latitude;// 纬度
	private String longitude;// 经度
	private String locationId;// 行政区/商圈id
	private String range;// 周边范围，公里
	private String orderBy;// 排序
	private String minPrice;// 最低价格
	private String maxPrice;// 最高价格
	private String star;// 星级代码，逗号分隔
	private String brand;// 品牌id，逗号分隔
	private String facility;// 设施id，逗号分隔

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	/**
	 * 是否带着筛选条件（价格、星级、品牌、设施）查询：查无结果时，列表页据此提供“查看所有酒店”
	 */
	public boolean isNoConditions() {
		// Returns true as soon as any one of the five filter fields is non-blank; null, empty and
		// whitespace-only strings all count as unset. For example, with only star = "3" set the
		// result is true, and with all five null it is false.
		return StringUtils.isNotBlank(minPrice) || StringUtils.isNotBlank(maxPrice)
				|| StringUtils.isNotBlank(star) || StringUtils.isNotBlank(brand)
				|| StringUtils.isNotBlank(facility);
	}

	/**
	 * 清空筛选条件（价格、星级、品牌、设施）
	 */
	public void clean_screening() {
		// Resets only the filter fields to null, so a follow-up query keeps the same city, search
		// type, location and sort order.
		minPrice = null;
		maxPrice = null;
		star = null;
		brand = null;
		facility = null;
	}

}
