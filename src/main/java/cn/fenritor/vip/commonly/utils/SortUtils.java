/*
 * Sorts lists of train, seat, flight, flight-dynamic, fare-result, fare-group and hotel entries in
 * place. Most methods build a ComparatorUtils from the caller's flag and one or two key strings
 * naming the field to compare. The discount sort instead uses ComparatorFlightZdl, built from the
 * flag alone. Every method sorts only when the list is non-null and non-empty, so null or empty
 * input returns with nothing done. The methods share no state except a process-wide system
 * property that the train price sort sets.
 */
package cn.fenritor.vip.commonly.utils;

import android.util.Log;

import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.entity.FlightDetailParentGroudList;
import cn.fenritor.vip.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.vip.flight.utils.ComparatorFlightZdl;
import cn.fenritor.vip.flightdynamic.entity.FlightData;
import cn.fenritor.vip.hotel.entity.Data;
import cn.fenritor.vip.train.entity.SeatTypes;
import cn.fenritor.vip.train.entity.TrainData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortUtils {
	/**
	 * 列车时间排序
	 * 
	 * @param flis
	 * @param flag
	 */
	public static void sortTrainByTime(List<TrainData> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "stt", "");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	
	/**
	 * 列车价格排序
	 * 
	 * @param flis
	 * @param flag
	 */
	public static void sortTrainByPrice(List<TrainData> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "tspr", "");
		if (flis != null && flis.size() > 0) {
			try {
				// Requests the legacy merge sort in place of TimSort; the legacy sort does not
				// throw when a comparator breaks its contract. It is a JVM-wide property, so it
				// stays set for every later sort in the process.
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				// Any exception from the sort is discarded and the method returns normally,
				// without logging.
				Collections.sort(flis, comparator);
			} catch (Exception e) {
			}
			
		}
	}
	
	/**
	 * 时长排序
	 * 
	 * @param flis
	 * @param flag
	 */
	public static void sortTrainByconsumingTime(List<TrainData> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "rtm", "");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	
	/**
	 * 席别排序
	 * @param flis
	 * @param flag
	 */
	public static void sortTrainByList(List<SeatTypes> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "spr", "");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	
	/**
	 * 余票排序
	 * @param flis
	 * @param flag
	 */
	public static void sortTrainByticketNum(List<SeatTypes> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "snu", "");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	/**
	 * 航班动态列表排序
	 * @param flis
	 * @param flag
	 */
	public static void sortFlightDynamic(List<FlightData> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "sort", "");
		if (flis != null && flis.size() > 0) {
			try {
				Collections.sort(flis, comparator);
			} catch (Exception e) {
				// A failed sort is logged under the tag "tag" with the exception text, and the
				// method returns normally.
				Log.i("tag", "排序异常========"+e.toString());
			}
		}
	}
	
	/**
	 * 航班列表按价格排序
	 * 
	 * @param flis
	 * @param flag
	 */
	public static void sortFlightDataByPrice(List<FilghtTicketListingInfo> flis, int flag){
		// The price and time sorts pass the same two keys in swapped order: "minPrice" then "dpt"
		// here, and "dpt" then "minPrice" below.
		ComparatorUtils comparator = new ComparatorUtils(flag, "minPrice", "dpt");
		if(flis != null && flis.size() > 0){
			Collections.sort(flis, comparator);
		}
	}
	
	/**
	 * 航班列表时间排序
	 * 
	 * @param flis
	 * @param flag
	 */
	public static void sortFlightDataByTime(List<FilghtTicketListingInfo> flis, int flag){
		ComparatorUtils comparator = new ComparatorUtils(flag, "dpt", "minPrice");
		if(flis != null && flis.size() > 0){
			Collections.sort(flis, comparator);
		}
	}
	
	/**
	 * 航班列表 按照折扣排序
	 * 
	 * @param flis
	 * @param flag
	 */
	public static void sortFlightDataByZdl(List<FilghtTicketListingInfo> flis, int flag){
		// This comparator takes only the flag; no key string is passed.
		ComparatorFlightZdl comparator = new ComparatorFlightZdl(flag);
		if(flis != null && flis.size() > 0){
			Collections.sort(flis, comparator);
		}
	}
	
	/**
	 * 航班价格查询结果按价格排序
	 * @param childlistinfo
	 * @param flag
	 */
	public static void sortShippingByprice(List<FlightTicketDetailResInfo> childlistinfo, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "pri", "");
		if (childlistinfo != null && childlistinfo.size() > 0) {
			Collections.sort(childlistinfo, comparator);
		}
	}
	
	/**
	 * 航班价格查询结果按祖程返点排序
	 * @param parentgrouplist
	 * @param flag
	 */
	public static void sortShippingByPrt(ArrayList<FlightDetailParentGroudList> parentgrouplist,
			int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "prt", "");
		if (parentgrouplist != null && parentgrouplist.size() > 0) {
			Collections.sort(parentgrouplist, comparator);
		}
	}
	
	public static void sortHotelStar(ArrayList<Data> das, int ascending) {
		// The int goes into the same flag slot that every other sort here uses, with "sn" as the
		// key.
		ComparatorUtils comparator = new ComparatorUtils(ascending, "sn", "");
		if(das != null && das.size() > 0) {
			Collections.sort(das, comparator);
		}
	}
}
