/*
 * Gathers the string constants shared across the app: key names for stored settings and cached
 * data, file names, product codes, server path fragments and default mail suffixes. Most keys
 * equal their own constant names, but the text is what gets stored. Renaming a constant therefore
 * changes nothing, while changing its text means reads under the new key no longer find what was
 * saved under the old one. Nearly all are compile-time constants that Java copies into each class
 * that reads them, so changing one needs those classes rebuilt. Only QKEY, HKEY, MKEY and
 * DEFAULTEMAIL require this class to be initialized.
 */
package cn.fenritor.vip.commonly.entity;

import cn.fenritor.vip.commonly.utils.PhoneInfoUtils;

public class QuantityString {
	public static final String KEY = "KEY";// 请求的key
	public static final String LOGINUSERNAME = "LOGINUSERNAME";// 登录的用户名
	public static final String LOGINPASSWORD = "LOGINPASSWORD";// 登录用户的密码
	public static final String USERNAME = "USERNAME";// 用户的用户名
	public static final String MEMBER_NUMBER = "MEMBER_NUMBER";
	
	/**
	 * The stored key is "ISSAVELOGINUSER", not the constant's name, so values saved through this
	 * constant are found only under that text.
	 */
	public static final String ISSAVELOGINPASSWORD = "ISSAVELOGINUSER";// 是否保存登录用户的密码
	public static final String ISAUTOLOGIN = "ISAUTOLOGIN";// 是否自动登录
	public static final String ISSAVELOGINUSERNAME = "ISSAVELOGINUSERNAME";
	public static final String CARDNO = "CARDNO";// 登录用户的身份证号
	public static final String PHONE = "PHONE";// 登录用户的手机号
	public static final String ACCOUNT = "ACCOUNT";// 登录用户的账号
	public static final String ETERPRISEEXAMINENUMBER = "ETERPRISEEXAMINENUMBER";// 登录用户的企业标识
	public static final String ETERPRISEEXAMINENUMBERXIAOYAN = "ETERPRISEEXAMINENUMBERXIAOYAN";// 登录用户的分公司标识
	public static final String DEPTID = "DEPTID";// 企业下的部门id
	public static final String PROJECTCENTRENUMBER = "PROJECTCENTRENUMBER";// 项目id
	public static final String ETERPRISEEXAMINENUMBERTWO = "ETERPRISEEXAMINENUMBERTWO";// 登录用户的企业标识
	public static final String CARDNO_TWO = "CARDNO_TWO";// 登录用户的身份证号
	public static final String COMPID = "COMPID";
	/**
	 * "loginUserId" differs from LOGINUSERID's "LOGINUSERID" only in case. String equality is
	 * case-sensitive, so the two are different keys.
	 */
	public static final String LoginUserId = "loginUserId";
	public static final String NAMESPACE = "NAMESPACE";
	public static final String LOGINUSERID = "LOGINUSERID";
	public static final String NEWSUPDATETIME = "NEWSUPDATETIME";
	public static final String FLIGHTCITYUPDATETIME = "FLIGHTCITYUPDATETIME";
	/**
	 * This shares the text "TRAINCITYUPDATETIME" with TRAINCITYUPDATETIME. The next two likewise
	 * share their text with FLIGHTCITYUPDATETIME and HOTELCITYUPDATETIME, so reading or writing
	 * either constant of a pair reaches the same stored value.
	 */
	public static final String HOTTRAINCITYUPDATETIME = "TRAINCITYUPDATETIME";
	public static final String HOTFLIGHTCITYUPDATETIME = "FLIGHTCITYUPDATETIME";
	public static final String HOTHOTELCITYUPDATETIME = "HOTELCITYUPDATETIME";
	public static final String TRAINSTARTSTOPINFOSTRING = "TRAINSTARTSTOPINFOSTRING";
	public static final String TRAINCITYUPDATETIME = "TRAINCITYUPDATETIME";
	public static final String HOTELCITYUPDATETIME = "HOTELCITYUPDATETIME";
	public static final String CACHETRAININFO = "CACHETRAININFO";
	public static final String ADV_JSON = "ADV_JSON";
	public static final String TRAVELITEMSINFO = "TRAVELITEMSINFO";
	public static final String COSTMXNUMBER  =  "COSTMXNUMBER";
	public static final String MEMBERINFO = "MEMBERINFO";
	public static final String TITLEFLAG = "TITLEFLAG";
	public static final String CACHE_LOGIN_INFO = "CACHE_LOGIN_INFO";
	public static final String CACHE_LOGIN_ZCTK = "CACHE_LOGIN_ZCTK";
	public static final String CACHE_LOGIN_SSHY = "CACHE_LOGIN_SSHY";
	public static final String CACHE_LOGIN_QYGM = "CACHE_LOGIN_QYGM";
	
	public static final String TRAINHISTORICALDATA = "TRAINHISTORICALDATA";
	public static final String VERSION = "VERSION";
	public static final String VDMS_COMPID = "VDMS_COMPID";//需求端id
	public static final String WEBSITECODE = "WEBSITECODE";
	public static final String FLIGHT_PASSENGER = "FLIGHT_PASSENGER";
	public static final String FLIGHT_NAMIC_DATE = "FLIGHT_NAMIC_DATE";
	public static final String FLIGHT_NAMIC_FO_CODE = "FLIGHT_NAMIC_FO_CODE";
	public static final String FLIGHT_NAMIC_TO_CODE = "FLIGHT_NAMIC_TO_CODE";
	
	public static final String TRAIN_SAVE_USER_INPUT_FO_CITYCODE = "TRAIN_SAVE_USER_INPUT_FO_CITYCODE";
	public static final String TRAIN_SAVE_USER_INPUT_TO_CITYCODE = "TRAIN_SAVE_USER_INPUT_TO_CITYCODE";
	
	public static final String DEFAULT_CITYCODE = "DEFAULT_CITYCODE";
	public static final String HOTEL_CITY_HISTORY_CODE = "HOTEL_CITY_HISTORY_CODE";
	public static final String HOTEL_CITY_HISTORY_NAME = "HOTEL_CITY_HISTORY_NAME";
	
	public static final String FLIGHT_DEFAULT_CITYCODE = "FLIGHT_DEFAULT_CITYCODE";
	public static final String FLIGHT_DEFAULT_CITYNAME = "FLIGHT_DEFAULT_CITYNAME";
	public static final String HOME_PAGE_ICON = "HOME_PAGE_ICON";
	public static final String HOME_PAGE_BG_SCROO_TIME = "HOME_PAGE_BG_SCROO_TIME";
	
	public static final String HOME_PAGE_BG0 = "HOME_PAGE_BG0";
	public static final String HOME_PAGE_BG1 = "HOME_PAGE_BG1";
	public static final String HOME_PAGE_BG2 = "HOME_PAGE_BG2";
	public static final String HOME_PAGE_BG3 = "HOME_PAGE_BG3";
	
	public static final String TRAIN_DEPAIT_CITYCODE = "TRAIN_DEPAIT_CITYCODE";
	public static final String TRAIN_DEPAIT_CITYNAME = "TRAIN_DEPAIT_CITYNAME";
	
	public static final String WX_APP_ID = "WX_APP_ID";
	public static final String WX_MCH_ID = "WX_MCH_ID";
	
	public static final String PAY_ORDER_ID = "PAY_ORDER_ID";
	public static final String PAY_TYPE = "PAY_TYPE";//上一次是哪种交易类型
	
	/**
	 * These three keys are built when the class is first initialized, from the value of
	 * PhoneInfoUtils.getANDROID_ID() plus a suffix of "1", "2" or "3". For a returned value "abc"
	 * the keys are "abc1", "abc2" and "abc3". Being static final, they keep what the call returned
	 * at that moment for the rest of the process.
	 */
	public static final String QKEY = PhoneInfoUtils.getANDROID_ID()+"1";
	public static final String HKEY = PhoneInfoUtils.getANDROID_ID()+"2";
	public static final String MKEY = PhoneInfoUtils.getANDROID_ID()+"3";
	
	public static final String PROPERTIES_NAME = "system.properties";
	public static final String NO_PROPERTIES_NAME = "system_no_encryption.properties";//没加密的文件名
	
	public static final String PRODUCE_CODE_FLIGHT = "312012401";
	public static final String PRODUCE_CODE_TRAIN = "312012403";
	public static final String PRODUCE_CODE_INSURANCE = "312012404";
	public static final String PRODUCE_CODE_HOTLE = "312012409";
	
	public static final String BAIDU_AK = "BAIDU_AK";
	public static final String WEATHER_CITY = "WEATHER_CITY";
	
	/** 数据库目录*/
	public static final String DATABASE_PATH = "DATABASE_PATH";
	/** 皮肤目录*/
	public static final String SKIN_PATH = "SKIN_PATH";
	/** 皮肤名称*/
	public static final String SKIN_APK_NAME = "skin.apk";
	/** APP启动背景信息*/
	public static final String APP_START_BG = "APP_START_BG";
	/** APP分享二维码信息*/
	public static final String APP_SHARE_EWM = "APP_SHARE_EWM";
	/** APP版本信息*/
	public static final String APP_VERSION = "APP_VERSION";
	/**
	 * Path fragments that start with "/" and carry no host, so they need a base address in front
	 * before they can be requested.
	 */
	public static final String B2GCHECKIN = "/inf/b2g/checkin.shtml";
	public static final String B2GCOMMON = "/inf/b2g/common.shtml";
	public static final String B2GFLIGHTSDYNAMIC = "/inf/b2g/flightDynamic.shtml";
	public static final String B2GHOTEL = "/inf/b2g/hotel.shtml";
	public static final String B2GINSURANCE = "/inf/b2g/insurance.shtml";
	public static final String B2GMEMBER = "/inf/b2g/member.shtml";
	public static final String B2GPAY = "/inf/b2g/pay.shtml";
	public static final String B2GPOINTSMALL = "/inf/b2g/pointsmall.shtml";
	public static final String B2GTICKET = "/inf/b2g/ticket.shtml";
	public static final String B2GTRAIN = "/inf/b2g/train.shtml";
	/**
	 * final fixes only the array reference, so every caller shares one array and writing to an
	 * element changes the list for every later reader. Each of the six entries begins with "@".
	 */
	public static final String[] DEFAULTEMAIL = {"@qq.com" , "@126.com" , "@163.com","@sina.com","@sohu.com","@gmail.com"};
}
