/*
 * Caches hotel cities and hot hotel cities in CacheTool under this instance's cacheKey. loadData
 * reads both tables and always stores the maps, even when empty. getHotelCityByCode loads on
 * demand when nothing is cached. The other lookups group cities by first letter, filter hot cities
 * by gngj, or match search text.
 */
package cn.fenritor.vip.cache;

import android.annotation.SuppressLint;

import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.entity.HotelCity;
import cn.fenritor.vip.commonly.entity.HotelHotCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@SuppressLint("DefaultLocale")
public class CacheHotelCityCompose extends CacheDatabase {

    private String cacheKey;

    public CacheHotelCityCompose(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public CacheHotelCityCompose() {
        this.cacheKey = "default";
    }

    @Override
    public void loadData() {
        // Duplicates are dropped through a HashSet, which relies on HotelCity equality; findAll
        // must not return null here, or the HashSet constructor throws.
        List<HotelCity> hotelCities = VeDbUtils.findAll(HotelCity.class, 1);
        HotelCity item;
        HashMap<String, HotelCity> cacheMap = new HashMap<>();
        List<HotelCity> uniqueCities = new ArrayList<>(new HashSet<>(hotelCities));
        for (Iterator<HotelCity> iterator = uniqueCities.iterator(); iterator.hasNext(); ) {
            item = iterator.next();
            // Keyed by hotel id; if two distinct cities share an id, the later one wins.
            cacheMap.put(item.getHotelId(), item);
        }
        putCity(cacheMap, CacheTool.KindState.HOTEL_CITY);

        HashMap<String, HotelHotCity> cacheMapHot = new HashMap<>();
        List<HotelHotCity> hotelHotCities = VeDbUtils.findAll(HotelHotCity.class, 1);
        HotelHotCity city;
        // As above, the hot-city list must be non-null, or iterator() throws.
        for (Iterator<HotelHotCity> iterator = hotelHotCities.iterator(); iterator.hasNext(); ) {
            city = iterator.next();
            cacheMapHot.put(city.getHotelId(), city);
        }
        putHotCity(cacheMapHot, CacheTool.KindState.HOTEL_CITY_HOT);
    }

    @SuppressWarnings("unchecked")
    private void putCity(Map<String, HotelCity> map, CacheTool.KindState state) {
        CacheTool.set(state, cacheKey, map);
    }

    @SuppressWarnings("unchecked")
    private void putHotCity(Map<String, HotelHotCity> map, CacheTool.KindState state) {
        CacheTool.set(state, cacheKey, map);
    }

    /**
     * Same grouping as for flights: upper-cased first letter to cities, skipping blank letters and
     * returning empty for a blank gngj.
     */
    public HashMap<String, List<CityContent>> getAllHotelCity(String gngj, CacheTool.KindState state) {
        HashMap<String, List<CityContent>> cityDataMap = new HashMap<>();
        @SuppressWarnings("unchecked")
        Map<String, HotelCity> map = (Map<String, HotelCity>) CacheTool.get(state, cacheKey);
        if (map != null) {
            HotelCity item;
            String sb_firs;
            for (Map.Entry<String, HotelCity> entry : map.entrySet()) {
                item = entry.getValue();
                if (item != null) {
                    sb_firs = item.getFirstLetter();
                    if (StringUtils.isNotBlank(gngj) && gngj.equals(item.getGngj()) && StringUtils.isNotBlank(sb_firs)) {
                        if (cityDataMap.get(sb_firs.toUpperCase()) == null) {
                            cityDataMap.put(sb_firs.toUpperCase(), new ArrayList<CityContent>());
                        }
                        cityDataMap.get(sb_firs.toUpperCase()).add(item.changeTo());
                    }
                }
            }
        }
        return cityDataMap;
    }

    public List<CityContent> getHotHotelCity(String gngj, CacheTool.KindState state) {
        List<CityContent> cityDataMap = new ArrayList<>();
        @SuppressWarnings("unchecked")
        Map<String, HotelHotCity> map = (Map<String, HotelHotCity>) CacheTool.get(state, cacheKey);
        if (map != null) {
            HotelHotCity item;
            for (Map.Entry<String, HotelHotCity> entry : map.entrySet()) {
                item = entry.getValue();
                // A blank gngj, or a gngj that differs from the item's, excludes that item.
                if (item != null && StringUtils.isNotBlank(gngj) && gngj.equals(item.getGngj())) {
                    cityDataMap.add(item.changeTo());
                }
            }
        }
        return cityDataMap;
    }

    /**
     * Because loadData always stores a map, the map is non-null after a successful load. An empty
     * map returns null, and otherwise the lookup is by hotel id.
     */
    public HotelCity getHotelCityByCode(String code) {
        Map<String, HotelCity> map = (Map<String, HotelCity>) CacheTool.get(CacheTool.KindState.HOTEL_CITY, cacheKey);
        if (map == null) {
            loadData();
            map = (Map<String, HotelCity>) CacheTool.get(CacheTool.KindState.HOTEL_CITY, cacheKey);
        }
        return map.isEmpty() ? null : map.get(code);
    }

    /**
     * Id and Chinese name are matched against the raw search; English and short names are matched
     * against its upper-cased form. Requires HOTEL_CITY cached and non-null search and gngj.
     */
    public List<CityContent> searchCityByLike(String search, String gngj) {
        List<CityContent> result = new ArrayList<>();
        Map<String, HotelCity> map = (Map<String, HotelCity>) CacheTool.get(CacheTool.KindState.HOTEL_CITY, cacheKey);
        HotelCity item;
        for (Iterator<HotelCity> it = map.values().iterator(); it.hasNext(); ) {
            item = (HotelCity) it.next();
            if (gngj.equals(item.getGngj()) && ((StringUtils.isNotBlank(item.getHotelId()) && item.getHotelId().contains(search))
                    || (StringUtils.isNotBlank(item.getHotelName()) && item.getHotelName().contains(search))
                    || (StringUtils.isNotBlank(item.getHoteleName()) && item.getHoteleName().contains(search.toUpperCase()))
                    || (StringUtils.isNotBlank(item.getShoteName()) && item.getShoteName().contains(search.toUpperCase())))) {
                result.add(item.changeTo());
            }
        }
        return result;
    }
}
