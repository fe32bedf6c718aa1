/*
 * Holds, in one shared instance, the train order-list screening groups, the query records, the
 * order statuses, contacts, three integer-keyed maps and the query date, so that screens can share
 * them between refreshes. Callers get the instance through getInstance and read or replace each
 * list or map by reference.
 */
package cn.fenritor.vip.cache;

import android.util.Log;

import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.train.entity.NewScreenBen;
import cn.fenritor.vip.train.entity.NewScreenRecordBen;
import cn.fenritor.vip.train.entity.SCreenGroupItem;
import cn.fenritor.vip.train.entity.ScreenChildBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 临时存储订单列表刷新查询的
 */
public class CacheTrainData {

	public static CacheTrainData cacheData;
	private ArrayList<SCreenGroupItem> creenData = new ArrayList<SCreenGroupItem>();
	// 存储订单悦行产品.所属渠道和预订渠道
	private ArrayList<NewScreenRecordBen> trainRecord = new ArrayList<NewScreenRecordBen>();
	// 存储订单状态集体
	private ArrayList<NewScreenBen> screenBens = new ArrayList<NewScreenBen>();
	// 常用联系人数据
	ArrayList<Contact> contacts = new ArrayList<Contact>();
	HashMap<Integer, Object> hm = new HashMap<Integer, Object>();
	HashMap<Integer, Object> tphm = new HashMap<Integer, Object>();
	HashMap<Integer, Object> gqhm = new HashMap<Integer, Object>();
	// 查询火车请求参数日期
	private String trainCxDate;

	private CacheTrainData() {

	}

	/**
	 * Creates the instance on first call; synchronized so that two threads cannot each create one.
	 */
	public synchronized static CacheTrainData getInstance() {
		if (cacheData == null) {
			cacheData = new CacheTrainData();
		}
		return cacheData;
	}

	public ArrayList<SCreenGroupItem> getCreenData() {
		return creenData;
	}

	public void setCreenData(ArrayList<SCreenGroupItem> creenData) {
		this.creenData = creenData;
	}

	/**
	 * Clears the list in place, so callers that hold the same list also see it empty.
	 */
	public void cleanData() {
		if (creenData != null && !creenData.isEmpty()) {
			creenData.clear();
		}
	}

	/**
	 * With at least 12 groups, it removes indices 11 down to 6. Going downward keeps the lower
	 * indices from shifting, so 12 groups leave indices 0 to 5.
	 */
	public void clear_previous() {
		Log.i("tree", "没清楚之前------>" + creenData.size());
		if (creenData != null && creenData.size() >= 12) {
			// 清楚 选中条件 车型 时段
			Log.i("tree", "没清楚之前------>" + creenData.size());

			creenData.remove(11);
			creenData.remove(10);
			creenData.remove(9);
			creenData.remove(8);
			creenData.remove(7);
			creenData.remove(6);

		}
	}

	/**
	 * Unchecks every child of every group. Each child must be a ScreenChildBase, or the cast
	 * throws.
	 */
	public void cleanSelectData() {
		for (int i = 0; i < creenData.size(); i++) {
			for (int j = 0; j < creenData.get(i).getChildata().size(); j++) {
				if (((ScreenChildBase) creenData.get(i).getChildata().get(j)).isChoose()) {
					((ScreenChildBase) creenData.get(i).getChildata().get(j)).setChoose(false);
				}
			}
		}
	}

	/**
	 * 获取订单查询记录条件
	 */
	public ArrayList<NewScreenRecordBen> getTrainRecord() {
		return trainRecord;
	}

	/**
	 * 存储查询条件
	 */
	public void setTrainRecord(ArrayList<NewScreenRecordBen> ben) {
		trainRecord = ben;
	}

	/**
	 * 存储订单状态集体
	 */
	public ArrayList<NewScreenBen> getScreenBens() {
		return screenBens;
	}

	public void setScreenBens(ArrayList<NewScreenBen> screenBens) {
		this.screenBens = screenBens;
	}

	public ArrayList<Contact> getContacts() {
		return contacts;
	}

	public void setContacts(ArrayList<Contact> contacts) {
		this.contacts = contacts;
	}

	public HashMap<Integer, Object> getHm() {
		return hm;
	}

	public void setHm(HashMap<Integer, Object> hm) {
		this.hm = hm;
	}

	public HashMap<Integer, Object> getTphm() {
		return tphm;
	}

	public void setTphm(HashMap<Integer, Object> tphm) {
		this.tphm = tphm;
	}

	public HashMap<Integer, Object> getGqhm() {
		return gqhm;
	}

	public void setGqhm(HashMap<Integer, Object> gqhm) {
		this.gqhm = gqhm;
	}

	/*
	 * 清楚所有状态
	 */
	public void clearOrderList() {
		setHm(null);
		setTphm(null);
		setGqhm(null);
	}

	public String getTrainCxDate() {
		return trainCxDate;
	}

	public void setTrainCxDate(String trainCxDate) {
		this.trainCxDate = trainCxDate;
	}

}
