/*
 * Static helpers that read and write local SQLite tables through the DbUtils library: flight,
 * train and hotel city catalogues, hot-city lists, recent-city history, saved addresses, points of
 * interest and bank history. Connections come from DBManager by a numeric model: here 1 is used
 * for catalogues and addresses, and 2 for history, POI and bank rows. The bulk saveOrUpdate
 * methods look up each incoming item by its key, update the matches in place and pass the rest to
 * one saveAll call. History savers upsert a single row and then trim the table through
 * deleteCityHisory. Each query catches and prints DbException, so callers get null, an empty list
 * or a silent no-op instead of an exception.
 */
package cn.fenritor.vip.cache.db;

import cn.fenritor.vip.commonly.entity.AddressInfo;
import cn.fenritor.vip.commonly.entity.AirComp;
import cn.fenritor.vip.commonly.entity.BankHistory;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.entity.FlightCity;
import cn.fenritor.vip.commonly.entity.FlightCityHisory;
import cn.fenritor.vip.commonly.entity.FlightHotCity;
import cn.fenritor.vip.commonly.entity.HotelCity;
import cn.fenritor.vip.commonly.entity.HotelCityHistory;
import cn.fenritor.vip.commonly.entity.HotelHotCity;
import cn.fenritor.vip.commonly.entity.TrainCity;
import cn.fenritor.vip.commonly.entity.TrainCityHistory;
import cn.fenritor.vip.commonly.entity.TrainHotCity;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.hotel.entity.Poi;
import cn.fenritor.vip.library.xutils.DbUtils;
import cn.fenritor.vip.library.xutils.db.sqlite.Selector;
import cn.fenritor.vip.library.xutils.db.sqlite.WhereBuilder;
import cn.fenritor.vip.library.xutils.exception.DbException;
import cn.fenritor.vip.library.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Stateless; every method opens its connection through DBManager on each call, so no connection is
 * held between calls.
 */
public class VeDbUtils {
	/**
	 * 查询所有
	 * 
	 * @param clazz
	 *            表类Class
	 * @param model
	 *            数据库标识
	 * @return List<Object>
	 */
	public static <T> List<T> findAll(Class<T> clazz, int model) {
		// A null WhereBuilder adds no filter, so every row of the table for clazz is returned, in
		// no set order.
		return findAll(clazz, null, model);
	}

	/**
	 * 查询所有
	 * 
	 * @param clazz
	 *            表类Class
	 * @param whereBuilder
	 *            WhereBuilder 查询条件
	 * @param model
	 *            数据库标识
	 * @return List<T> 查询结果
	 */
	public static <T> List<T> findAll(Class<T> clazz, WhereBuilder whereBuilder, int model) {
		return findAll(clazz, whereBuilder, null, false, model);
	}

	/**
	 * Returns null when the query throws DbException; desc only matters when orderByColumnName is
	 * non-blank.
	 */
	public static <T> List<T> findAll(Class<T> clazz, WhereBuilder whereBuilder, String orderByColumnName, boolean desc, int model) {
		DbUtils db = DBManager.getInstence().connDatabase(model);
		List<T> ts = null;
		try {
			Selector selector = Selector.from(clazz);
			if (whereBuilder != null) {
				selector.where(whereBuilder);
			}
			// A blank column name skips ordering, so rows come back in whatever order the database
			// yields.
			if (StringUtils.isNotBlank(orderByColumnName)) {
				selector.orderBy(orderByColumnName, desc);
			}
			ts = db.findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return ts;
	}

	/**
	 * 根据条件查找，返回第一条结果
	 */
	public static <T> T searchCityHistoryBycode(Class<T> cla, String colum, String code) {
		// Always database 2, whatever class is passed, so this only finds rows in the
		// history/POI/bank store.
		DbUtils db = DBManager.getInstence().connDatabase(2);
		T cityHistory = null;
		try {
			Selector select = Selector.from(cla);
			// With a blank column no filter is set and the first row of the whole table is
			// returned.
			if (StringUtils.isNotBlank(colum)) {
				WhereBuilder builder = WhereBuilder.b().and(colum, "=", code);
				select.where(builder);
			}

			List<T> cities = db.findAll(select);
			// No orderBy is set, so with several matches the row returned is whichever the
			// database yields first.
			if (cities != null && !cities.isEmpty()) {
				cityHistory = cities.get(0);

			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return cityHistory;
	}

	/**
	 * 记录数超过maxlen时删除最早的一条
	 */
	private static <T> void deleteCityHisory(Class<T> cla, int maxlen) {
		DbUtils db = DBManager.getInstence().connDatabase(2);
		Selector select = Selector.from(cla);
		// Sorting createDate descending puts the oldest row last, which is the one removed below.
		select.orderBy("createDate", true);
		List<T> historyData;
		try {
			historyData = db.findAll(select);
			// Removes one row per call, e.g. maxlen 6 and 7 rows leaves 6; callers invoke it after
			// every single insert, so the table stays at most one over the cap before trimming.
			if (historyData.size() > maxlen) {
				db.delete(historyData.get(historyData.size() - 1));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 模糊查询
	 * 
	 * @param value
	 *            要查询的内容
	 * @param gngj
	 *            为0或1时按domeflag筛选，其他值查询所有
	 */
	public static ArrayList<CityContent> searchFlightCityBylike(String value, String gngj) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		ArrayList<CityContent> flight_Cities = new ArrayList<CityContent>();
		try {
			Selector select = Selector.from(FlightCity.class);
			// Each of the four columns is matched with the text wrapped in %, e.g. "sha" becomes
			// "%sha%", so any substring hit in any column qualifies.
			WhereBuilder builder = WhereBuilder.b().or("cityname", "LIKE", "%" + value + "%").or("airportename", "LIKE", "%" + value + "%").or("airportcode", "LIKE", "%" + value + "%")
					.or("shotename", "LIKE", "%" + value + "%");
			// Only "0" or "1" adds the domeflag filter; null or any other value searches both
			// groups.
			if ("1".equals(gngj) || "0".equals(gngj)) {
				select.where(WhereBuilder.b().and("domeflag", "=", gngj)).and(builder);
			} else {
				select.where(builder);
			}
			List<FlightCity> cities = db.findAll(select);
			if (cities != null && !cities.isEmpty()) {
				for (int i = 0; i < cities.size(); i++) {
					// changeTo converts each FlightCity into the shared CityContent shape; the
					// returned list is never null and is empty on no match or failure.
					flight_Cities.add(cities.get(i).changeTo());
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return flight_Cities;
	}

	public static ArrayList<AddressInfo> searchFlightAddressInfo(AddressInfo addressInfo) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		ArrayList<AddressInfo> addressInfos = new ArrayList<AddressInfo>();
		try {
			Selector select = Selector.from(AddressInfo.class);
			// All six fields must match exactly, so this finds an identical stored address, not a
			// similar one.
			WhereBuilder builder = WhereBuilder.b().and("name", "=", addressInfo.getNm()).and("phone", "=", addressInfo.getTel()).and("address", "=", addressInfo.getAddress())
					.and("province", "=", addressInfo.getProvince()).and("city", "=", addressInfo.getCity()).and("area", "=", addressInfo.getArea());
			select.where(builder);

			List<AddressInfo> cities = db.findAll(select);
			if (cities != null && !cities.isEmpty()) {
				for (int i = 0; i < cities.size(); i++) {
					addressInfos.add(cities.get(i));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return addressInfos;
	}

	public static void saveOrUpdateHistoryCity(FlightCityHisory save) {
		DbUtils db = DBManager.getInstence().connDatabase(2);
		// Transactions and debug logging are switched on for the connection DBManager returns
		// before the upsert.
		db.configAllowTransaction(true);
		db.configDebug(true);
		try {
			// An existing history row with the same cityCode is updated; otherwise the item is
			// inserted as new.
			FlightCityHisory cityHisory = searchCityHistoryBycode(FlightCityHisory.class, "cityCode", save.getCityCode());
			if (cityHisory != null) {
				db.update(save);
			} else {
				db.save(save);
			}
			// Keeps at most six flight history rows by dropping the oldest after the write.
			deleteCityHisory(FlightCityHisory.class, 6);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void saveAddressInfo(AddressInfo info) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		try {

			// Plain insert with no duplicate check; searchFlightAddressInfo can be used first to
			// detect an identical row.
			db.save(info);
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	public static void saveOrUpdateCity(ArrayList<FlightCity> save) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		db.configAllowTransaction(true);
		db.configDebug(true);
		// A null or empty list does nothing.
		if (save != null && !save.isEmpty()) {
			try {
				ArrayList<FlightCity> saves = new ArrayList<FlightCity>();
				int len = save.size();
				for (int i = 0; i < len; i++) {
					FlightCity item = save.get(i);
					// Existing rows are matched on both airportCode and domeflag (gngj).
					ArrayList<FlightCity> list = searchFlightCityByCode(item.getAirportCode(), item.getGngj());
					if (list != null && !list.isEmpty()) {
						// The stored cityCode replaces the incoming one, so an update never
						// changes a row's city code.
						item.setCityCode(list.get(0).getCityCode());
						// The update filter uses airportCode only, so rows with that code under
						// either domeflag are rewritten.
						db.update(item, WhereBuilder.b().and("airportCode", "=", item.getAirportCode()));

					} else {
						saves.add(item);
					}
				}
				// Inserts only the unmatched items in one batch; if an update throws mid-loop,
				// earlier updates stay but nothing is inserted.
				db.saveAll(saves);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	public static ArrayList<FlightCity> searchFlightCityByCode(String code, String gjgn) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		List<FlightCity> flight_Cities = null;
		try {
			Selector select = Selector.from(FlightCity.class);
			select.where(WhereBuilder.b().and("domeflag", "=", gjgn).and("airportCode", "=", code));
			flight_Cities = db.findAll(select);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Returns null when the query throws DbException.
		return (ArrayList<FlightCity>) flight_Cities;
	}

	public static void saveOrUpdateHotelCity(ArrayList<HotelCity> save) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		db.configAllowTransaction(true);
		db.configDebug(true);
		if (save != null && !save.isEmpty()) {
			try {
				ArrayList<HotelCity> saves = new ArrayList<HotelCity>();
				int len = save.size();
				for (int i = 0; i < len; i++) {
					HotelCity item = save.get(i);
					// Matched on hotelId and domeflag; an existing hotel city is left as stored,
					// only new ones are collected.
					ArrayList<HotelCity> list = searchHotelCityByCode(item.getHotelId(), item.getGngj());
					if (list == null || list.isEmpty()) {
						saves.add(item);
					}
				}
				// The list may be empty when every incoming city already exists.
				db.saveAll(saves);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	public static void saveOrUpdateTrainCity(ArrayList<TrainCity> save) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		db.configAllowTransaction(true);
		db.configDebug(true);

		if (save != null && !save.isEmpty()) {
			try {
				int len = save.size();
				ArrayList<TrainCity> saves = new ArrayList<TrainCity>();
				for (int i = 0; i < len; i++) {
					TrainCity item = save.get(i);
					// The lookup also requires type "common", while the update below matches
					// traincode alone.
					ArrayList<TrainCity> list = searchTrainCityByCode(item.getTrainCode());
					if (list != null && !list.isEmpty()) {
						// Every row with this traincode is overwritten with the incoming item's
						// values.
						db.update(item, WhereBuilder.b().and("traincode", "=", item.getTrainCode()));
					} else {
						saves.add(item);
					}
				}
				db.saveAll(saves);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 模糊查询
	 * 
	 * @param value
	 *            键值
	 */
	public static List<AirComp> searchAirportBylike(String value) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		List<AirComp> list = null;
		try {
			Selector select = Selector.from(AirComp.class);
			// One LIKE condition on a column named "column", wrapped in % on both sides; returns
			// null on DbException.
			WhereBuilder builder = WhereBuilder.b().or("column", "LIKE", "%" + value + "%");
			select.where(builder);
			list = db.findAll(select);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static ArrayList<CityContent> searchHotelCityBylike(String value, String gngj) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		ArrayList<CityContent> cities = new ArrayList<CityContent>();
		try {
			Selector select = Selector.from(HotelCity.class);
			// Three name columns are searched by substring; the domeflag rule below matches the
			// flight search.
			WhereBuilder builder = WhereBuilder.b().or("hotelname", "LIKE", "%" + value + "%").or("hotelename", "LIKE", "%" + value + "%").or("shotename", "LIKE", "%" + value + "%");
			// "0" or "1" restricts by domeflag; any other value, including null, leaves it
			// unrestricted.
			if ("0".equals(gngj) || "1".equals(gngj)) {
				select.where(WhereBuilder.b().and("domeflag", "=", gngj)).and(builder);
			} else {
				select.where(builder);
			}
			List<HotelCity> searchcities = db.findAll(select);
			if (searchcities != null && !searchcities.isEmpty()) {
				for (int i = 0; i < searchcities.size(); i++) {
					cities.add(searchcities.get(i).changeTo());
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return cities;
	}

	private static ArrayList<HotelCity> searchHotelCityByCode(String code, String domeflag) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		List<HotelCity> searchcities = null;
		try {
			Selector select = Selector.from(HotelCity.class);
			// Exact match on domeflag and hotelid; returns null on DbException.
			select.where(WhereBuilder.b().and("domeflag", "=", domeflag).and("hotelid", "=", code));
			searchcities = db.findAll(select);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return (ArrayList<HotelCity>) searchcities;
	}

	public static void saveOrUpdateHistoryCity(HotelCityHistory save) {
		// Same upsert-then-trim flow as the flight version, without changing the connection's
		// transaction or debug settings.
		DbUtils db = DBManager.getInstence().connDatabase(2);
		try {
			HotelCityHistory cityHisory = searchCityHistoryBycode(HotelCityHistory.class, "cityCode", save.getCityCode());
			if (cityHisory != null) {
				db.update(save);
			} else {
				db.save(save);
			}
			// Hotel history is capped at six rows.
			deleteCityHisory(HotelCityHistory.class, 6);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<CityContent> searchTrainCityBylike(String value) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		ArrayList<CityContent> cities = new ArrayList<CityContent>();
		try {
			Selector select = Selector.from(TrainCity.class);
			// Four columns searched by substring; unlike the flight and hotel searches there is no
			// domeflag filter.
			WhereBuilder builder = WhereBuilder.b().or("traincode", "LIKE", "%" + value + "%").or("trainname", "LIKE", "%" + value + "%").or("trainename", "LIKE", "%" + value + "%")
					.or("shotename", "LIKE", "%" + value + "%");
			select.where(builder);
			List<TrainCity> searchcities = db.findAll(select);
			if (searchcities != null && !searchcities.isEmpty()) {
				for (int i = 0; i < searchcities.size(); i++) {
					cities.add(searchcities.get(i).changeTo());
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return cities;
	}

	public static ArrayList<TrainCity> searchTrainCityByCode(String code) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		List<TrainCity> cities = null;
		try {
			Selector select = Selector.from(TrainCity.class);
			// Only rows whose type is "common" are considered.
			select.where(WhereBuilder.b().and("type", "=", "common").and("traincode", "=", code));
			cities = db.findAll(select);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return (ArrayList<TrainCity>) cities;

	}

	public static void saveOrUpdateHistoryCity(TrainCityHistory save) {
		DbUtils db = DBManager.getInstence().connDatabase(2);
		try {
			TrainCityHistory cityHisory = searchCityHistoryBycode(TrainCityHistory.class, "cityCode", save.getCityCode());
			if (cityHisory != null) {
				db.update(save);
			} else {
				db.save(save);
			}
			// Train history is capped at six rows.
			deleteCityHisory(TrainCityHistory.class, 6);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void UpdateFlightAddressInfo(AddressInfo info) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		try {
			// The row is located by the _id column, so info must carry the id of a stored address.
			db.update(info, WhereBuilder.b().and("_id", "=", info.getId()));
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	public static ArrayList<Poi> searchPoiBy(Poi Poi1) {
		DbUtils db = DBManager.getInstence().connDatabase(2);
		ArrayList<Poi> cities = new ArrayList<Poi>();
		try {
			Selector select = Selector.from(Poi.class);
			// A null Poi gives every stored POI, newest first.
			if (Poi1 != null) {
				// Each non-blank field adds one condition and blank fields are skipped; the name
				// uses or, the others and.
				WhereBuilder builder = WhereBuilder.b();
				if (StringUtils.isNotBlank(Poi1.getPnm())) {
					builder.or("poiName", "=", Poi1.getPnm());
				}
				if (StringUtils.isNotBlank(Poi1.getLon())) {
					builder.and("lon", "=", Poi1.getLon());
				}
				if (StringUtils.isNotBlank(Poi1.getLat())) {
					builder.and("lat", "=", Poi1.getLat());
				}
				if (StringUtils.isNotBlank(Poi1.getCnm())) {
					builder.and("cityName", "=", Poi1.getCnm());
				}
				select.where(builder);
			}
			// createDate descending puts the most recent POI first.
			select.orderBy("createDate", true);
			List<Poi> searchcities = db.findAll(select);
			if (searchcities != null && !searchcities.isEmpty()) {
				cities.addAll(searchcities);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return cities;
	}

	public static void saveOrUpdatePoi(Poi poi) {
		DbUtils db = DBManager.getInstence().connDatabase(2);
		try {
			if (poi != null) {
				// An existing POI is found with the same field-by-field match searchPoiBy uses.
				ArrayList<Poi> list = searchPoiBy(poi);
				if (list != null && !list.isEmpty()) {
					// Refreshing createDate moves the POI to the newest position, so the trim
					// below does not drop it.
					poi.setCreateDate(VeDate.getStringDate());
					// Reusing the stored _id makes the update hit the existing row instead of a
					// new one.
					poi.set_id(list.get(0).get_id());
					db.update(poi);
				} else {
					db.save(poi);
				}
				// POIs are capped at eight rows, one more than the city histories' six... trimmed
				// oldest first.
				deleteCityHisory(Poi.class, 8);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static <T> void cleanHistory(Class<T> cla) {
		DbUtils db = DBManager.getInstence().connDatabase(2);
		try {
			// Removes every row of the given table in database 2.
			db.deleteAll(cla);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void saveOrUpdateBank(BankHistory save) {
		DbUtils db = DBManager.getInstence().connDatabase(2);
		try {
			if (save != null) {
				// A bank row counts as existing when both bankType and bankCode match.
				List<BankHistory> list = searchBankByLike(save);
				if (list != null && !list.isEmpty()) {
					// Copying the stored _id makes update rewrite that row.
					save.set_id(list.get(0).get_id());
					db.update(save);
				} else {
					db.save(save);
					// After an insert, every row of the same bank type is read back and logged;
					// stored data is not changed.
					List<BankHistory> data = searchBankByType(save.getBankType());
					if (data != null) {
						for (BankHistory item : data) {
							LogUtils.e(item.toString());
						}
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	public static List<BankHistory> searchBankByType(String bankType) {
		DbUtils db = DBManager.getInstence().connDatabase(2);
		List<BankHistory> cities = null;
		try {
			Selector select = Selector.from(BankHistory.class);
			// Exact match on bankType; returns null on DbException.
			WhereBuilder builder = WhereBuilder.b().and("bankType", "=", bankType);
			select.where(builder);
			cities = db.findAll(select);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return cities;
	}

	public static List<BankHistory> searchBankByLike(BankHistory save) {
		DbUtils db = DBManager.getInstence().connDatabase(2);
		List<BankHistory> cities = null;
		try {
			Selector select = Selector.from(BankHistory.class);
			// A null argument drops the filter and returns every bank row; both conditions use
			// equality, not LIKE.
			if (save != null) {
				WhereBuilder builder = WhereBuilder.b().and("bankType", "=", save.getBankType()).and("bankCode", "=", save.getBankCode());
				select.where(builder);
			}
			cities = db.findAll(select);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return cities;
	}

	/**
	 * @param model
	 *            0 -机票 1 火车 2酒店
	 * @param item
	 *            CityContent
	 */
	public static void save_city_hitory(int model, CityContent item) {
		// These model numbers name the product (0 flight, 1 train, 2 hotel) and differ from the
		// connDatabase numbers; any other value does nothing.
		if (model == 0) {
			saveOrUpdateHistoryCity(item.changeToFlight());
		} else if (1 == model) {
			saveOrUpdateHistoryCity(item.changeToTrain());
		} else if (2 == model) {
			saveOrUpdateHistoryCity(item.changeToHotel());
		}
	}

	public static void saveOrUpdateFlightHotCity(ArrayList<FlightHotCity> hotcitylist) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		db.configAllowTransaction(true);
		db.configDebug(true);
		// Same pattern as saveOrUpdateCity: match on airportCode and domeflag, update matches,
		// batch-insert the rest.
		if (hotcitylist != null && !hotcitylist.isEmpty()) {
			try {
				ArrayList<FlightHotCity> saves = new ArrayList<FlightHotCity>();
				int len = hotcitylist.size();
				for (int i = 0; i < len; i++) {
					FlightHotCity item = hotcitylist.get(i);
					ArrayList<FlightHotCity> list = searchFlightHotCityByCode(item.getAirportCode(), item.getGngj());
					if (list != null && !list.isEmpty()) {
						// Keeps the stored cityCode, and the update below filters on airportCode
						// alone.
						item.setCityCode(list.get(0).getCityCode());
						db.update(item, WhereBuilder.b().and("airportCode", "=", item.getAirportCode()));

					} else {
						saves.add(item);
					}
				}
				// Runs even when saves is empty.
				db.saveAll(saves);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	private static ArrayList<FlightHotCity> searchFlightHotCityByCode(String cityCode, String gngj) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		List<FlightHotCity> flight_Cities = null;
		try {
			Selector select = Selector.from(FlightHotCity.class);
			// Exact match on domeflag and airportCode; returns null on DbException.
			select.where(WhereBuilder.b().and("domeflag", "=", gngj).and("airportCode", "=", cityCode));
			flight_Cities = db.findAll(select);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return (ArrayList<FlightHotCity>) flight_Cities;
	}

	public static void saveOrUpdateHotelHotCity(ArrayList<HotelHotCity> hothotellist) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		db.configAllowTransaction(true);
		db.configDebug(true);
		if (hothotellist != null && !hothotellist.isEmpty()) {
			try {
				ArrayList<HotelHotCity> saves = new ArrayList<HotelHotCity>();
				int len = hothotellist.size();
				for (int i = 0; i < len; i++) {
					HotelHotCity item = hothotellist.get(i);
					ArrayList<HotelHotCity> list = searchHotelHotCityByCode(item.getHotelId(), item.getGngj());
					// Existing hot hotels are left as stored; only unmatched ones are inserted.
					if (list == null || list.isEmpty()) {
						saves.add(item);
					}
				}
				db.saveAll(saves);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	private static ArrayList<HotelHotCity> searchHotelHotCityByCode(String hotelId, String domeflag) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		List<HotelHotCity> searchcities = null;
		try {
			Selector select = Selector.from(HotelHotCity.class);
			// Exact match on domeflag and hotelid; returns null on DbException.
			select.where(WhereBuilder.b().and("domeflag", "=", domeflag).and("hotelid", "=", hotelId));
			searchcities = db.findAll(select);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return (ArrayList<HotelHotCity>) searchcities;
	}

	public static void saveOrUpdateTrainHotCity(ArrayList<TrainHotCity> trainHotCities) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		db.configAllowTransaction(true);
		db.configDebug(true);
		if (trainHotCities != null && !trainHotCities.isEmpty()) {
			try {
				int len = trainHotCities.size();
				ArrayList<TrainHotCity> saves = new ArrayList<TrainHotCity>();
				for (int i = 0; i < len; i++) {
					TrainHotCity item = trainHotCities.get(i);
					// Matched on traincode only; unlike searchTrainCityByCode there is no type
					// filter.
					ArrayList<TrainHotCity> list = searchTrainHotCityByCode(item.getTrainCode());
					if (list != null && !list.isEmpty()) {
						// Every hot-city row with this traincode is overwritten with the incoming
						// item.
						db.update(item, WhereBuilder.b().and("traincode", "=", item.getTrainCode()));
					} else {
						saves.add(item);
					}
				}
				db.saveAll(saves);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	private static ArrayList<TrainHotCity> searchTrainHotCityByCode(String trainCode) {
		DbUtils db = DBManager.getInstence().connDatabase(1);
		List<TrainHotCity> cities = null;
		try {
			Selector select = Selector.from(TrainHotCity.class);
			// Returns null when the query throws DbException.
			select.where(WhereBuilder.b().and("traincode", "=", trainCode));
			cities = db.findAll(select);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return (ArrayList<TrainHotCity>) cities;
	}

}
