/*
 * Holds flight search and booking state in static fields shared across screens: search requests,
 * cached results for each leg under the four key constants, filter data, the trip type, endorse
 * selections and violation flags. getSearchTravle derives the current leg from flighttravle_type
 * and from whether a GO_FLIGHT_DATA entry exists in travelDataMap. The three clear methods each
 * reset a different subset of these fields.
 */
package cn.fenritor.vip.flight.cache;

import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.vip.flight.entity.FlightTicketOrderCache;
import cn.fenritor.vip.flight.entity.ScreenInfo;
import cn.fenritor.vip.flight.request.FlightSearchRequest;
import cn.fenritor.vip.flight.response.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.train.entity.SCreenGroupItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CacheFlightData {

	public final static String GO_FLIGHT_DATA = "GO_FLIGHT_DATA";
	public final static String BACK_FLIGHT_DATA = "BACK_FLIGHT_DATA";
	public final static String GO_ENDORSEFLIGHT_DATA = "GO_ENDORSEFLIGHT_DATA";
	public final static String BACK_ENDORSEFLIGHT_DATA = "BACK_ENDORSEFLIGHT_DATA";
	/**
	 * Keyed by GO_FLIGHT_DATA, BACK_FLIGHT_DATA and the two endorse keys.
	 */
	public static HashMap<String,FlightTicketOrderCache> travelDataMap  = new HashMap<String,FlightTicketOrderCache>();//res
	public static FlightSearchRequest goSearchRequest  = new FlightSearchRequest();//req
	public static FlightSearchRequest backSearchRequest = new FlightSearchRequest();
	public static FlightSearchRequest endorsegoSearchRequest = new FlightSearchRequest();//req
	public static FlightSearchRequest endorsebackSearchRequest = new FlightSearchRequest();
	public static String startdate;
	public static String arrivedate;
	public static List<ScreenInfo> screenCabinList;//舱位筛选
	public static ArrayList<SCreenGroupItem> screenData;
	public static ArrayList<SCreenGroupItem> backscreenData;
    /**
     * Date patterns, date only and date with hours and minutes.
     */
    public static String formattime="yyyy-MM-dd";//设置查询数据的时间格式   只显示年月日
    public static String formattimeone="yyyy-MM-dd HH:mm";//航班列表显示的格式  只显示年月日时分
    /**
     * Starts at 1 and is reset to 1 by clearn_data and clean_endorseCacheData; getSearchTravle
     * treats 2 as a round trip.
     */
    public static int flighttravle_type = 1;
    /**
     * Parallel to cabinItems_key: the label at each index pairs with the key at that index, so
     * "不限" maps to the empty key.
     */
    public static String[] cabinItems = { "不限", "经济舱", "明珠舱", "公务舱", "头等舱" };
	public static String[] cabinItems_key = { "", "1", "2", "3", "4" };
	/**
	 * Parallel to idcardtype by index.
	 */
	public static String[] idcardtypename = { "身份证", "护照", "其他" };
	public static String[] idcardtype = { "NI", "PP", "ID" };
	public static FlightGetOrderInfoByNoResponse flightgetorderinfobynoresponse;
	public static List<FlightOrderIsEndorseLegPassengerBean> endorseChoosedFlightPassengers;
	public static List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedFlightHb;
	private static String flightapprove2;
	private static String flightapprove3;
	private static String flightapprove4;
	public static boolean isEndorse;
	public static boolean goweibei = false;//去程违背
	public static boolean backweibei = false;//返程违背

	/**
	 * 两种情况:
	 * 1.单程或去程
 	 * 2.返程
	 */
	public static int getSearchTravle(){
		int travletype;
		//非往返
		if(2!=flighttravle_type){
			// Any value other than 2 gives 1; with 2, the result is 2 only after an outbound entry
			// has been put under GO_FLIGHT_DATA.
			travletype=1;
		}else{
			// 往返时尚无去程缓存,仍按去程处理
			FlightTicketOrderCache flightTicketOrderCache = travelDataMap.get(GO_FLIGHT_DATA);
			if(null==flightTicketOrderCache){
				travletype=1;
			}else{
				travletype=2;
			}
		}
		return travletype;
	}
	
	/**
	 * 清除本地航班缓存数据
	 */
	public static void clearn_data(){
		screenData=null;
		backscreenData=null;
		travelDataMap.clear();
		// After this, and after clean_endorseData, the request fields hold null rather than new
		// objects, so callers must assign fresh requests before using them.
		goSearchRequest=null;
		backSearchRequest=null;
		flighttravle_type = 1;
		// backweibei, isEndorse and the endorse selections are left as they are here.
		goweibei = false;//将去程违背标志位置为false
	}
	
	
	/**
	 * 改签 清除必要数据
	 */
	public static void clean_endorseCacheData(){
		flightgetorderinfobynoresponse=null;
		screenData=null;
		screenCabinList=null;
		endorseChoosedFlightHb=null;
		endorseChoosedFlightPassengers=null;
		flighttravle_type = 1;
		isEndorse = false;
	}
	
	/**
	 * 改签重新搜索  清除数据和参数
	 */
	
	public static void clean_endorseData(){
		// Unlike clearn_data, it keeps flighttravle_type and the screen data, so a new search
		// stays on the same trip type.
		travelDataMap.clear();
		goSearchRequest=null;
		backSearchRequest=null;
		goweibei = false;//将去程违背标志位置为false
	}
	
	public static void setFlightApprove2(String prv) {
		CacheFlightData.flightapprove2 = prv;
	}
	public static void setFlightApprove3(String prv) {
		CacheFlightData.flightapprove3 = prv;
	}
	public static void setFlightApprove4(String prv) {
		CacheFlightData.flightapprove4 = prv;
	}
}
