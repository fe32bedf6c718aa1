/*
 * Caches flight reference data in CacheTool, keyed by a kind and this instance's cacheKey.
 * loadData reads cities, airline names and hot cities with VeDbUtils.findAll(..., 1) and builds
 * maps: airport code to city, airport code to airport name, airline code to short name, and
 * airport code to hot city. Lookups read those maps. getFlightCity loads on demand and falls back
 * to a database search by code. The other methods group cities by first letter, filter hot cities,
 * or match search text, always filtering on gngj.
 */
package cn.fenritor.vip.cache;

import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.entity.AirComp;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.entity.FlightCity;
import cn.fenritor.vip.commonly.entity.FlightHotCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CacheFlightCityCompose extends CacheDatabase {

    /**
     * Partitions CacheTool entries; instances with the same key read and write the same maps.
     */
    private String cacheKey;

    // 将自己的实例对象设置为一个属性,并且是static
    private static CacheFlightCityCompose flightcitycompose;

    public CacheFlightCityCompose(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * Shared instance using the "DEFAULT" key, the same key the no-argument constructor and the
     * reflective loader use.
     */
    public static CacheFlightCityCompose getInstance() {
        if (flightcitycompose == null) {
            flightcitycompose = new CacheFlightCityCompose();
        }
        return flightcitycompose;
    }

    public CacheFlightCityCompose() {
        this.cacheKey = "DEFAULT";
    }

    @SuppressWarnings("unchecked")
    private void putCity(Map<String, FlightCity> map) {
        CacheTool.set(CacheTool.KindState.FLIGHT_CITY, cacheKey, map);
    }

    @SuppressWarnings("unchecked")
    private void putCityHot(Map<String, FlightHotCity> map) {
        CacheTool.set(CacheTool.KindState.FLIGHT_CITY_HOT, cacheKey, map);
    }

    private void putAirport(Map<String, String> map) {
        CacheTool.set(CacheTool.KindState.FLIGHT_AIRPORT, cacheKey, map);
    }

    private void putAirComp(Map<String, String> map) {
        CacheTool.set(CacheTool.KindState.FLIGHT_AIRCOMPY, cacheKey, map);
    }

    /**
     * Unlike getFlightCity this does not load on demand; loadData must already have stored
     * airports for this key.
     */
    public String getAirport(String code) {
        Map<String, String> allDataMap = (Map<String, String>) CacheTool.get(CacheTool.KindState.FLIGHT_AIRPORT, cacheKey);
        return allDataMap.get(code);
    }

    public String getAirComp(String code) {
        Map<String, String> allDataMap = (Map<String, String>) CacheTool.get(CacheTool.KindState.FLIGHT_AIRCOMPY, cacheKey);
        return allDataMap.get(code);
    }

    /**
     * If no map is cached, loads once and reads again; a map that is still null or empty gives
     * null. A hit comes from the cache, whose keys are airport codes. A miss searches the database
     * by code with "1" and returns the first match, or null if there is none.
     */
    public FlightCity getFlightCity(String szm) {
        Map<String, FlightCity> map = (Map<String, FlightCity>) CacheTool.get(CacheTool.KindState.FLIGHT_CITY, cacheKey);
        if (map == null) {
            loadData();
            map = (Map<String, FlightCity>) CacheTool.get(CacheTool.KindState.FLIGHT_CITY, cacheKey);
        }
        if (map == null || map.isEmpty()) {
            return null;
        } else {
            FlightCity object = map.get(szm);
            if (object == null) {
                ArrayList<FlightCity> searchlist = VeDbUtils.searchFlightCityByCode(szm, "1");
                if (searchlist != null && !searchlist.isEmpty()) {
                    object = searchlist.get(0);
                }
            }
            return object;
        }
    }

    /**
     * Groups matching cities under their upper-cased first letter; for example a city with letter
     * "b" and the requested gngj lands in the "B" list. Cities with a blank letter are skipped, a
     * blank gngj gives an empty map, and state must name a map of FlightCity.
     */
    public HashMap<String, List<CityContent>> getAllFlightCity(String gngj, CacheTool.KindState state) {
        HashMap<String, List<CityContent>> cityDataMap = new HashMap<>();
        @SuppressWarnings("unchecked")
        Map<String, FlightCity> map = (Map<String, FlightCity>) CacheTool.get(state, cacheKey);
        if (map != null) {
            String sb_jp;
            for (Map.Entry<String, FlightCity> entry : map.entrySet()) {
                FlightCity item = entry.getValue();
                if (item != null) {
                    sb_jp = item.getFirstLetter();
                    if (StringUtils.isNotBlank(gngj) && gngj.equals(item.getGngj()) && StringUtils.isNotBlank(sb_jp)) {
                        if (cityDataMap.get(sb_jp.toUpperCase()) == null) {
                            cityDataMap.put(sb_jp.toUpperCase(), new ArrayList<CityContent>());
                        }
                        cityDataMap.get(sb_jp.toUpperCase()).add(item.changeTo());
                    }
                }
            }
        }
        return cityDataMap;
    }

    /**
     * Order follows HashMap iteration, so the hot list has no defined order; a blank gngj gives an
     * empty list.
     */
    public List<CityContent> getHotFlightCity(String gngj, CacheTool.KindState state) {
        List<CityContent> cityDataMap = new ArrayList<>();
        @SuppressWarnings("unchecked")
        Map<String, FlightHotCity> map = (Map<String, FlightHotCity>) CacheTool.get(state, cacheKey);
        if (map != null) {
            for (Map.Entry<String, FlightHotCity> entry : map.entrySet()) {
                FlightHotCity item = entry.getValue();
                if (item != null && StringUtils.isNotBlank(gngj) && gngj.equals(item.getGngj())) {
                    cityDataMap.add(item.changeTo());
                }
            }
        }
        return cityDataMap;
    }

    /**
     * City name is matched against the search as typed, while code, short name and English name
     * are matched against its upper-cased form, so "sha" matches code "SHA". Requires FLIGHT_CITY
     * cached for this key and non-null search and gngj.
     */
    public List<CityContent> searchCityByLike(String search, String gngj) {
        List<CityContent> result = new ArrayList<>();
        HashMap<String, FlightCity> map = (HashMap<String, FlightCity>) CacheTool.get(CacheTool.KindState.FLIGHT_CITY, cacheKey);
        FlightCity item;
        for (Iterator<FlightCity> it = map.values().iterator(); it.hasNext(); ) {
            item = (FlightCity) it.next();
            if (gngj.equals(item.getGngj()) && ((StringUtils.isNotBlank(item.getCityName()) && item.getCityName().contains(search))
                    || (StringUtils.isNotBlank(item.getCityCode()) && item.getCityCode().contains(search.toUpperCase()))
                    || (StringUtils.isNotBlank(item.getShoteName()) && item.getShoteName().contains(search.toUpperCase()))
                    || (StringUtils.isNotBlank(item.getCityeName()) && item.getCityeName().contains(search.toUpperCase())))) {
                result.add(item.changeTo());
            }
        }
        return result;
    }


    @Override
    public void loadData() {
        // Each of the three loads is independent; a null or empty result leaves the earlier cache
        // entry for that kind in place. Rows sharing an airport code overwrite each other, so the
        // last one wins.
        List<FlightCity> flightCities = VeDbUtils.findAll(FlightCity.class, 1);
        if (flightCities != null && !flightCities.isEmpty()) {
            FlightCity flightCity;
            HashMap<String, FlightCity> cacheMap = new HashMap<>();
            HashMap<String, String> flightAirportMap = new HashMap<>();
            for (int i = 0; i < flightCities.size(); i++) {
                flightCity = flightCities.get(i);
                cacheMap.put(flightCity.getAirportCode(), flightCity);
                flightAirportMap.put(flightCity.getAirportCode(), flightCity.getAirportName());
            }
            putCity(cacheMap);
            putAirport(flightAirportMap);
        }

        List<AirComp> flightAirComp = VeDbUtils.findAll(AirComp.class, 1);
        if (flightAirComp != null && !flightAirComp.isEmpty()) {
            HashMap<String, String> flightAirCompMap = new HashMap<>();
            AirComp item;
            for (int i = 0; i < flightAirComp.size(); i++) {
                item = flightAirComp.get(i);
                // Maps airline code to short name; getAirComp reads this map.
                flightAirCompMap.put(item.getAirCode(), item.getShotName());
            }
            putAirComp(flightAirCompMap);
        }

        List<FlightHotCity> flightHotCitys = VeDbUtils.findAll(FlightHotCity.class, 1);
        if (flightHotCitys != null && !flightHotCitys.isEmpty()) {
            FlightHotCity flightHotCity;
            HashMap<String, FlightHotCity> cacheMapHot = new HashMap<>();
            for (int i = 0; i < flightHotCitys.size(); i++) {
                flightHotCity = flightHotCitys.get(i);
                // Hot cities are keyed by airport code, like the full city map.
                cacheMapHot.put(flightHotCity.getAirportCode(), flightHotCity);
            }
            putCityHot(cacheMapHot);
        }
    }
}
