/*
 * Caches train cities in CacheTool under TRAIN_CITY and this instance's cache key, as one map from
 * train code to city. loadData reads every city from the database, drops duplicates, and stores
 * the map with no expiry. The readers take that map from the cache: getTrainCity loads it on a
 * miss, while getAllTrainCity and searchCityByLike do not.
 */
package cn.fenritor.vip.cache;

import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.entity.TrainCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CacheTrainCityCompose  extends CacheDatabase{

	private String cacheKey;

	public CacheTrainCityCompose(String key) {
		this.cacheKey = key;
	}

	public CacheTrainCityCompose() {
		this.cacheKey = "default";
	}

	@Override
	public void loadData() {
		// Duplicates are removed through a HashSet, so this relies on TrainCity's equals and
		// hashCode; cities that still share a train code keep the last one put.
		List<TrainCity> hotelCities = VeDbUtils.findAll(TrainCity.class, 1);
		HashMap<String, TrainCity> cacheMap = new HashMap<>();
		List<TrainCity> hotelCities1 = new ArrayList<>(new HashSet<TrainCity>(hotelCities));

		for (TrainCity item : hotelCities1) {
			cacheMap.put(item.getTrainCode(), item);
		}
		putCity(cacheMap);
	}
	
	private void putCity(Map<String, TrainCity> map) {
		CacheTool.set(CacheTool.KindState.TRAIN_CITY, cacheKey, map);
	}

	/**
	 * Groups cities by first letter, skipping cities with a blank letter. If nothing is cached, it
	 * returns an empty map and does not load.
	 */
	public HashMap<String, List<CityContent>> getAllTrainCity() {
		final HashMap<String, List<CityContent>> cityDataMap = new HashMap<String, List<CityContent>>();
		@SuppressWarnings("unchecked")
		Map<String, TrainCity> map = (Map<String, TrainCity>) CacheTool.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
		if (map != null) {
			for (Map.Entry<String, TrainCity> entry : map.entrySet()) {
				TrainCity item = entry.getValue();
				if (item != null) {
					String sb_firs = item.getFirstLetter();
					if (StringUtils.isNotBlank(sb_firs)) {
						if (cityDataMap.get(sb_firs) == null) {
							cityDataMap.put(sb_firs, new ArrayList<CityContent>());
						}
						cityDataMap.get(sb_firs).add(item.changeTo());
					}
				}
			}
		}
		return cityDataMap;
	}

	/**
	 * On a cache miss it loads and reads again. An empty map gives null.
	 */
	public TrainCity getTrainCity(String szm) {
		@SuppressWarnings("unchecked")
		Map<String, TrainCity> map = (Map<String, TrainCity>) CacheTool.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
		if (map == null) {
			loadData();
			map = (Map<String, TrainCity>) CacheTool.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
		}

		return map.isEmpty() ? null : map.get(szm);
	}

	/**
	 * The map must already be cached, since this method never calls loadData. The name and code
	 * are matched with the search text as typed, and the other two fields with its upper-case
	 * form.
	 */
	public List<CityContent> searchCityByLike(String search) {
		List<CityContent> result = new ArrayList<>();
		@SuppressWarnings("unchecked")
		Map<String, TrainCity> map = (Map<String, TrainCity>) CacheTool.get(CacheTool.KindState.TRAIN_CITY, cacheKey);
		Iterator<TrainCity> it = map.values().iterator();
		while (it.hasNext()) {
			TrainCity item = it.next();

			if ((StringUtils.isNotBlank(item.getTrainName()) && item.getTrainName().contains(search))
					|| (StringUtils.isNotBlank(item.getTrainCode()) && item.getTrainCode().contains(search))
					|| (StringUtils.isNotBlank(item.getTraineName())
							&& item.getTraineName().contains(search.toUpperCase()))
					|| (StringUtils.isNotBlank(item.getShoteName())
							&& item.getShoteName().contains(search.toUpperCase()))) {
				result.add(item.changeTo());
			}
		}
		return result;
	}
}
