/*
 * Builds the letter-indexed city picker used for flights (model 0), trains (model 1) and hotels
 * (model 2), and filters city lists by typed text. getCityListData first asks the callback to
 * handle location, then hands it the recent-search history and a capped list of hot cities. It
 * then sorts the city map's keys into section headers for a CityListAdapter. getCityListAdapter
 * builds the same kind of adapter from a flat list by grouping entries on their first letter.
 * searchData returns the subset of a list that matches a query.
 */
package cn.fenritor.vip.commonly.logic;

import android.app.Activity;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.cache.CacheHotelCityCompose;
import cn.fenritor.vip.cache.CacheTool;
import cn.fenritor.vip.cache.CacheTrainCityCompose;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.cache.db.DBManager;
import cn.fenritor.vip.commonly.adapter.CityListAdapter;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.entity.FlightCityHisory;
import cn.fenritor.vip.commonly.entity.FlightHotCity;
import cn.fenritor.vip.commonly.entity.HotelCityHistory;
import cn.fenritor.vip.commonly.entity.HotelHotCity;
import cn.fenritor.vip.commonly.entity.TrainCityHistory;
import cn.fenritor.vip.commonly.entity.TrainHotCity;
import cn.fenritor.vip.library.xutils.DbUtils;
import cn.fenritor.vip.library.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CityListLogic {
	/**
	 * Created once per process and shared by every call, so the history and city lookups reuse
	 * these instances.
	 */
	private static CacheFlightCityCompose flightCompose = new CacheFlightCityCompose();
	private static CacheHotelCityCompose hotelCompose = new CacheHotelCityCompose();
	private static CacheTrainCityCompose trainCompose = new CacheTrainCityCompose();
	
	/**
	 * getCityListData calls exectLocation, then exectHistory, then exectHot, in that order;
	 * exectHot is reached only when a city map was loaded.
	 */
	public interface HotCityCallBack {
		public void exectLocation();//获取定位数据
		public void exectHistory(List<CityContent> list);//获取历史搜索数据
		public void exectHot(List<CityContent> list);//热门城市
	}
	/**
	 * A model other than 0, 1 or 2 loads nothing: no history or hot callback fires, and the
	 * adapter gets an empty header array and a null map.
	 */
	public static CityListAdapter getCityListData(int model, Activity context,HotCityCallBack callback) {
		callback.exectLocation();
		// Starts empty so the adapter always receives a non-null header array, even when no city
		// map is loaded.
		String[] city_areas=new String[0];
		Map<String,List<CityContent>> cityMap =null;
		if(model==0){
			 callback.exectHistory(flightCompose.selectHistory(FlightCityHisory.class));
			cityMap = flightCompose.getAllFlightCity("1", CacheTool.KindState.FLIGHT_CITY);
		}else if(2==model){
			callback.exectHistory(hotelCompose.selectHistory(HotelCityHistory.class));
			cityMap = hotelCompose.getAllHotelCity("1", CacheTool.KindState.HOTEL_CITY);
		}else if(1==model){
			callback.exectHistory(trainCompose.selectHistory(TrainCityHistory.class));
			cityMap = trainCompose.getAllTrainCity();
		}
		if (cityMap != null) {
			city_areas = new String[cityMap.keySet().size()];
			// The iterator is taken here but only consumed after the hot-city block below.
			Iterator<String> iter = cityMap.keySet().iterator();
			if(model==0){
				DBManager.getInstence().connDatabase(1);
				List<CityContent> cityContents = new ArrayList<CityContent>();
				// Flight hot cities come from the in-memory DataCache list, not from a database
				// query.
				List<FlightHotCity> findAll = DataCache.hotflightcitylist;
				if(findAll!=null&&findAll.size()>0){
					for(int i=0;i<findAll.size();i++){
						FlightHotCity flightHotCity = findAll.get(i);
						cityContents.add(flightHotCity.changeTo());
						// Stops after index 19, so at most 20 hot cities are passed on; a cached
						// list of 30 yields 20.
						if(i==19){
							break;
						}
					}
				}
				callback.exectHot(cityContents);
			}else if(2==model){
				DBManager.getInstence().connDatabase(1);
				List<CityContent> cityContents = new ArrayList<CityContent>();
				List<HotelHotCity> findAll = DataCache.hothotelcitylist;
				if(findAll!=null&&findAll.size()>0){
					for(int i=0;i<findAll.size();i++){
						HotelHotCity hotelHotCity = findAll.get(i);
						cityContents.add(hotelHotCity.changeTo());
						if(i==19){
							break;
						}
					}
				}
				callback.exectHot(cityContents);
			}else if(1==model){
				DbUtils dbutils = DBManager.getInstence().connDatabase(1);
				List<CityContent> cityContents = new ArrayList<CityContent>();
				try {
					// Train hot cities are the only ones read from the database, through the
					// DbUtils returned by connDatabase(1).
					List<TrainHotCity> findAll = dbutils.findAll(TrainHotCity.class);
					if(findAll!=null&&findAll.size()>0){
						for(int i=0;i<findAll.size();i++){
							TrainHotCity trainHotCity = findAll.get(i);
							cityContents.add(trainHotCity.changeTo());
							// Stops after index 15, so trains show at most 16 hot cities.
							if(i==15){
								break;
							}
						}
					}
					callback.exectHot(cityContents);
				} catch (DbException e) {
					// Still calls exectHot with whatever was collected before the failure, so the
					// caller gets its hot-city callback even on a database error.
					callback.exectHot(cityContents);
					e.printStackTrace();
				}
			}
			int count = 0;
			// Copies the keys into an array sized to the key count, so every slot is filled.
			while (iter.hasNext()) {
				city_areas[count++] = iter.next();
			}
			// Natural String order: keys "S", "B", "G" become headers "B", "G", "S".
			Arrays.sort(city_areas);
		}
		CityListAdapter adapter = new CityListAdapter(model, context, city_areas, cityMap);
		return adapter;
	}
	
	/**
	 * 构建可索引数据
	 * @param context
	 * @param model
	 * @param data
	 * @return
	 */
	public static CityListAdapter getCityListAdapter(Activity context, int model, ArrayList<CityContent> data){
		String[] city_areas=new String[0];
		// Each key is a first letter that maps to the cities sharing it, in their input order. For
		// example, Beijing(B), Shanghai(S) and Baotou(B) give {B:[Beijing, Baotou], S:[Shanghai]},
		// with headers ["B","S"].
		HashMap<String,List<CityContent>> cityMap = new HashMap<>();
		if(data != null && !data.isEmpty()){
			for(CityContent item : data){
				String firstL = item.getFirstLetter();
				// Creates the bucket the first time a letter is seen, so the add below always has
				// a list.
				if(cityMap.get(firstL) == null){
					cityMap.put(firstL, new ArrayList<CityContent>());
				}
				cityMap.get(firstL).add(item);
			}
			
			city_areas = new String[cityMap.keySet().size()];
			Iterator<String> iter = cityMap.keySet().iterator();
			int count = 0;
			while (iter.hasNext()) {
				city_areas[count++] = iter.next();
			}
			Arrays.sort(city_areas);
		}
		
		CityListAdapter adapter = new CityListAdapter(model, context, city_areas, cityMap);
		return adapter;
	}
	
	/**
	 * 搜索
	 * @param data
	 * @param search
	 * @return
	 */
	public static ArrayList<CityContent> searchData(ArrayList<CityContent> data,String search){
		// Always a new list, so the caller's data is never modified; null or empty input gives an
		// empty result.
		ArrayList<CityContent> result = new ArrayList<>();
		
		if(data != null && !data.isEmpty()){
			if(StringUtils.isNotBlank(search)){//搜索
				//搜索三字码，城市名，英文名，简拼，首字母
				for(CityContent item: data){
					// The city name is matched against the query as typed, while the code, English
					// name, short pinyin and first letter are matched against the upper-cased
					// query. Matching is substring-based: "pe" matches an airport code "PEK".
					if(	item.getAirport().contains(search.toUpperCase()) ||
						item.getCityName().contains(search) ||
						item.getCityEName().contains(search.toUpperCase()) || 
						item.getCityJanpin().contains(search.toUpperCase()) ||
						item.getFirstLetter().contains(search.toUpperCase())
							){
						result.add(item);
					}
				}
			}else{
				// A blank query returns every item, so clearing the search box restores the full
				// list.
				result.addAll(data);
			}
		}
		
		return result;
	}
}
