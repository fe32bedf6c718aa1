/*
 * Keeps account-wide settings and the current employee's data in static fields that the whole app
 * reads and writes. Most switches are strings, and each field's comment gives its values.
 * getVipContact and the member getters build their results from CacheLoginMemberInfo's logged-in
 * member. The account info is read from SharedPreferences on first use and then kept in memory.
 */
package cn.fenritor.vip.cache;

import android.text.TextUtils;

import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.FlightHotCity;
import cn.fenritor.vip.commonly.entity.HotelHotCity;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.member.response.GetMemberAccountInfo;

import java.util.ArrayList;
import java.util.List;

public class DataCache {
	  public static ArrayList<HotelHotCity> hothotelcitylist;
	  public static ArrayList<FlightHotCity> hotflightcitylist;
	public static String empId;
	public static String empLv;
	public static List<Contact> flightContacts = new ArrayList<Contact>();
	public static String travelSwitch = "0";//0为关闭，1为开启
	public static int searchType = 1;//1 为预订 2为代订
	public static String travelapproveswitch;
	public static String travelstandard;
	public static int insurancecount = 0;
	/**
	 * Defaults to 0, so getGiveInsuranceCount returns 0 until setInsuranceType is called.
	 */
	public static int insurancetype ;
	private static GetMemberAccountInfo cachecoa;
	public static String minempId ;
	public static String insuranceisopen = "1";//是否开启保险 1为开启，2 为关闭
	public static String isOpenHotel="1";//是否开启酒店 1为开启，2 为关闭
	public static String isOpenTrain="1";//是否开启火车票 1为开启，2 为关闭
	public static String isOpenCheckIn="1";//是否开启快速办理登机牌 1为开启，2 为关闭
	public static String isjiamshwoIDandPhone="0";//1 隐藏 0不隐藏乘机人身份证手机号信息（交通运输的时候隐藏）
	public static String isOpenAddressChoose="0";//1 打开 0关闭酒店区域搜索功能 默认关闭
	public static String serviceType="0";//1 协议价 0折扣价
	
	public static String getEmpId() {
		return empId;
	}
	public static String getIsOpenHotel() {
		return DataCache.isOpenHotel;
	}
	public static void setIsOpenHotel(String isOpenHotel) {
		DataCache.isOpenHotel = isOpenHotel;
	}
	public static String getIsOpenTrain() {
		return DataCache.isOpenTrain;
	}
	public static void setIsOpenTrain(String isOpenTrain) {
		DataCache.isOpenTrain = isOpenTrain;
	}
	public static String getIsjiamshwoIDandPhone() {
		return isjiamshwoIDandPhone;
	}
	public static void setIsjiamshwoIDandPhone(String isjiamshwoIDandPhone) {
		DataCache.isjiamshwoIDandPhone = isjiamshwoIDandPhone;
	}
	public static String getTravelSwitch() {
		return travelSwitch;
	}
	public static void setTravelSwitch(String travelSwitch) {
		DataCache.travelSwitch = travelSwitch;
	}
	public static int getSearchType() {
		return searchType;
	}
	public static void setSearchType(int searchType) {
		DataCache.searchType = searchType;
	}
	public static void setEmpId(String empId) {
		DataCache.empId = empId;
	}
	public static String getEmpLv() {
		return empLv;
	}
	public static void setEmpLv(String empLv) {
		DataCache.empLv = empLv;
	}
	/**
	 * Resets only the search type, the employee id and level, and the contact list. The list is
	 * cleared in place, so a list passed in through setFlightContacts is emptied as well. The
	 * switches and insurance values keep their values.
	 */
	public static void cleanData()
	{
		searchType = 1;
		flightContacts.clear();
		empLv = "";
		empId = "";
	}
	public static List<Contact> getFlightContacts() {
		return flightContacts;
	}
	public static void setFlightContacts(List<Contact> flightContacts) {
		DataCache.flightContacts = flightContacts;
	}

	public static void setTravelApproveSwitch(String prv) {
		travelapproveswitch = prv;
	}
	
	public static void setTravelStandard(String prv) {
		travelstandard = prv;
	}

	public static void setInsurance(int parseInt) {
		insurancecount = parseInt;
	}

	public static void setInsuranceType(int parseInt) {
		insurancetype = parseInt;
	}

	/**
	 * The insurance count is returned only when the insurance type is 2; any other type gives 0.
	 */
	public static int getGiveInsuranceCount() {
		if(insurancetype==2)
		return insurancecount;
		else
		return 0;
	}
	/**
	 * Returns null when no member is logged in or the member has no email.
	 */
	public static String getVipMemberEmail() {
		VipMember vipMember = CacheLoginMemberInfo.getVipMember();
		if(vipMember!=null&&vipMember.getEmail()!=null)
		return vipMember.getEmail();
		return null;
	}
	public static String getVipMemberName() {
		VipMember vipMember = CacheLoginMemberInfo.getVipMember();
		if(vipMember!=null&&vipMember.getEmpName()!=null)
		return vipMember.getEmpName();
		return null;
	}
	/**
	 * Returns null when no member is logged in. An empty card type is first set to "ID" on the
	 * member object itself, so the member keeps that change.
	 */
	public static Contact getVipContact() {
		Contact contact = null;
		VipMember vipMember = CacheLoginMemberInfo.getVipMember();
		if(vipMember!=null)
		{
			String cardType = vipMember.getCardType();
			if(TextUtils.isEmpty(cardType))
				vipMember.setCardType("ID");
			contact = new Contact();
			contact.setName(vipMember.getEmpName());
			contact.setEmpNo(vipMember.getEmpNo());
			contact.setCertType(vipMember.getCardType());
			contact.setChoosetype("2");//此处设置的2仅仅做区分联系人类型的用途，并不是固定不变的
			contact.setEmpId(vipMember.getLoginUserId());
			contact.setPhone(vipMember.getMobile());
			contact.setCct(vipMember.getCostCenter());
			contact.setCmc(vipMember.getCostName());
			contact.setRid(vipMember.getRuleId());
			// The card id goes to certNo for "NI" and to qt for "ID"; any other card type sets
			// neither field.
			if("NI".equals(vipMember.getCardType())){
				contact.setCertNo(vipMember.getCardId());
			}else if("ID".equals(vipMember.getCardType())){
				contact.setQt(vipMember.getCardId());
			}
			contact.setPassport(vipMember.getPassport());
			contact.setErk(vipMember.getEmpRank());
			contact.setIfd(vipMember.getIfd());
			
		}
		return contact;
	}
	
	public static void setMemberAccountInfo(GetMemberAccountInfo coa) {
		cachecoa = coa;
	}
	
	
	
	public static String getMinempId() {
		return DataCache.minempId;
	}
	public static void setMinempId(String minempId) {
		DataCache.minempId = minempId;
	}
	/**
	 * On first use, or while the stored value is missing, it reads the info from SharedPreferences
	 * under PropertiesUtil.MEMBERACCOUNTINFO. A null read is not kept, so later calls read again.
	 */
	public static GetMemberAccountInfo getMemberAccountInfo() {
		if(cachecoa==null)
		{
			GetMemberAccountInfo coa = SharedPreferencesUtils.getObject(PropertiesUtil.MEMBERACCOUNTINFO, GetMemberAccountInfo.class);
			cachecoa = coa;
			return cachecoa;
		}
		else
			return cachecoa;
	}
	public static String getInsuranceisopen() {
		return insuranceisopen;
	}
	public static void setInsuranceisopen(String insuranceisopen) {
		DataCache.insuranceisopen = insuranceisopen;
	}
	public static void setIsOpenCheckIn(String string) {
	}
	public static void setIsOpenAddressChoose(String prv) {
		isOpenAddressChoose=prv;
	}
	public static void setServicePrice(String prv) {
		DataCache.serviceType=prv;
	}
}
