/*
 * Carries the detail of one hotel as Gson reads it. Each field is bound to a short JSON key by
 * SerializedName, so the Java name and the wire key differ (hotelId comes from hid, images from
 * ims). Every value except the image list is a String, including price, scores, counts and
 * coordinates, so callers must parse them. A field whose key is absent stays null.
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.hotel.entity.HotelImage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 酒店详情信息响应
 * 
 */
public class HotelInfoResponse extends BaseResponse {
	/** 酒店id */
	@SerializedName(value = "hid")
	private String hotelId;
	/** 酒店名称 */
	@SerializedName(value = "hnm")
	private String hotelName;
	/** 酒店英文名称 */
	@SerializedName(value = "enm")
	private String englishName;
	/** 酒店描述 */
	@SerializedName(value = "htd")
	private String hotelDesc;
	/** 城市代码 */
	@SerializedName(value = "ciy")
	private String city;
	/** 区县代码 */
	@SerializedName(value = "dst")
	private String district;
	/** 商圈代码 */
	@SerializedName(value = "bsz")
	private String businessZone;
	/** 品牌代码 */
	@SerializedName(value = "brd")
	private String brand;
	/** 酒店是否为标杆 */
	@SerializedName(value = "mk")
	private String marker;
	/** 最低价格 */
	@SerializedName(value = "mpr")
	private String minPrice;
	/** 星级对应编码 */
	@SerializedName(value = "sar")
	private String star;
	/** 星级名称 */
	@SerializedName(value = "san")
	private String starName;
	/** 百度经度 */
	@SerializedName(value = "lon")
	private String baiduLon;
	/** 百度纬度 */
	@SerializedName(value = "ltt")
	private String baidulat;
	/** 谷歌经度 */
	@SerializedName(value = "glo")
	private String googleLon;
	/** 谷歌纬度 */
	@SerializedName(value = "gla")
	private String googlelat;
	/** 酒店地址 */
	@SerializedName(value = "add")
	private String address;
	/** 电话 */
	@SerializedName(value = "tel")
	private String telphone;
	/** 主图地址 */
	@SerializedName(value = "iur")
	private String imageUrl;
	/** 艺龙点评分数 */
	@SerializedName(value = "els")
	private String elongScore;
	/** 艺龙点评好评数 */
	@SerializedName(value = "gn")
	private String goodNum;
	/** 艺龙点评差评数 */
	@SerializedName(value = "bn")
	private String badNum;
	/** 推荐理由 */
	@SerializedName(value = "rec")
	private String recommend;
	/** 特别提示 */
	@SerializedName(value = "sti")
	private String specialTip;
	/** 接机服务 */
	@SerializedName(value = "pap")
	private String pickUpAirport;
	/** 其他服务 */
	@SerializedName(value = "svs")
	private String services;
	/** 房间设施 */
	@SerializedName(value = "rfa")
	private String roomFacilities;
	/** 娱乐设施 */
	@SerializedName(value = "lfa")
	private String leisureFacilities;
	/** 会议设施 */
	@SerializedName(value = "cfa")
	private String conferenceFacilities;
	/** 餐饮设施 */
	@SerializedName(value = "dfa")
	private String diningFacilities;
	/** 周边交通 */
	@SerializedName(value = "sut")
	private String surroundTraffic;
	/** 周边信息 */
	@SerializedName(value = "suf")
	private String surroundInfo;
	/** 酒店特色 */
	@SerializedName(value = "cha")
	private String characteristic;
	/** 酒店主题 */
	@SerializedName(value = "the")
	private String theme;
	/** 酒店图片列表 */
	@SerializedName(value = "ims")
	private ArrayList<HotelImage> images;

	/**
	 * Bound to key hid by the annotation; renaming the field keeps the binding, but changing the
	 * annotation value breaks it.
	 */
	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getHotelDesc() {
		return hotelDesc;
	}

	public void setHotelDesc(String hotelDesc) {
		this.hotelDesc = hotelDesc;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getBusinessZone() {
		return businessZone;
	}

	public void setBusinessZone(String businessZone) {
		this.businessZone = businessZone;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getMarker() {
		return marker;
	}

	public void setMarker(String marker) {
		this.marker = marker;
	}

	/**
	 * Raw text from mpr; nothing here checks that it is numeric, so parse it with a fallback
	 * before doing arithmetic.
	 */
	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	/**
	 * The star code from sar. The display label for the star is held separately in starName (san),
	 * and the two are set independently, so one can be present without the other.
	 */
	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getStarName() {
		return starName;
	}

	public void setStarName(String starName) {
		this.starName = starName;
	}

	/**
	 * The Baidu pair (lon, ltt) and the Google pair (glo, gla) come from separate keys and are not
	 * converted into each other here, so use the pair that matches the map in use.
	 */
	public String getBaiduLon() {
		return baiduLon;
	}

	public void setBaiduLon(String baiduLon) {
		this.baiduLon = baiduLon;
	}

	/**
	 * The accessor keeps the lowercase lat of its field name, as getGooglelat does, and any
	 * bean-style property lookup sees the name in that form.
	 */
	public String getBaidulat() {
		return baidulat;
	}

	public void setBaidulat(String baidulat) {
		this.baidulat = baidulat;
	}

	public String getGoogleLon() {
		return googleLon;
	}

	public void setGoogleLon(String googleLon) {
		this.googleLon = googleLon;
	}

	public String getGooglelat() {
		return googlelat;
	}

	public void setGooglelat(String googlelat) {
		this.googlelat = googlelat;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Raw text from tel; no format is enforced here.
	 */
	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	/**
	 * The main image from iur is held apart from images, and nothing here ties it to an entry of
	 * that list.
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Score, good count and bad count are three independent strings from els, gn and bn; any ratio
	 * must be computed by the caller, guarding against a missing or zero total.
	 */
	public String getElongScore() {
		return elongScore;
	}

	public void setElongScore(String elongScore) {
		this.elongScore = elongScore;
	}

	public String getGoodNum() {
		return goodNum;
	}

	public void setGoodNum(String goodNum) {
		this.goodNum = goodNum;
	}

	public String getBadNum() {
		return badNum;
	}

	public void setBadNum(String badNum) {
		this.badNum = badNum;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public String getSpecialTip() {
		return specialTip;
	}

	public void setSpecialTip(String specialTip) {
		this.specialTip = specialTip;
	}

	public String getPickUpAirport() {
		return pickUpAirport;
	}

	public void setPickUpAirport(String pickUpAirport) {
		this.pickUpAirport = pickUpAirport;
	}

	public String getServices() {
		return services;
	}

	public void setServices(String services) {
		this.services = services;
	}

	/**
	 * Each of the four facility texts (rfa, lfa, cfa, dfa) is a single string, not a list; this
	 * class does no splitting.
	 */
	public String getRoomFacilities() {
		return roomFacilities;
	}

	public void setRoomFacilities(String roomFacilities) {
		this.roomFacilities = roomFacilities;
	}

	public String getLeisureFacilities() {
		return leisureFacilities;
	}

	public void setLeisureFacilities(String leisureFacilities) {
		this.leisureFacilities = leisureFacilities;
	}

	public String getConferenceFacilities() {
		return conferenceFacilities;
	}

	public void setConferenceFacilities(String conferenceFacilities) {
		this.conferenceFacilities = conferenceFacilities;
	}

	public String getDiningFacilities() {
		return diningFacilities;
	}

	public void setDiningFacilities(String diningFacilities) {
		this.diningFacilities = diningFacilities;
	}

	public String getSurroundTraffic() {
		return surroundTraffic;
	}

	public void setSurroundTraffic(String surroundTraffic) {
		this.surroundTraffic = surroundTraffic;
	}

	public String getSurroundInfo() {
		return surroundInfo;
	}

	public void setSurroundInfo(String surroundInfo) {
		this.surroundInfo = surroundInfo;
	}

	public String getCharacteristic() {
		return characteristic;
	}

	public void setCharacteristic(String characteristic) {
		this.characteristic = characteristic;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	/**
	 * Returns the list itself, not a copy, so a caller's edits are seen by every holder of this
	 * response; null when ims is absent.
	 */
	public ArrayList<HotelImage> getImages() {
		return images;
	}

	/**
	 * Stores the given reference as is, including null.
	 */
	public void setImages(ArrayList<HotelImage> images) {
		this.images = images;
	}

}
