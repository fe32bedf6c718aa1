/*
 * Holds the hotel search filter options (price ranges in das, brands in bds, stars in str,
 * facilities in fas) and tracks which ones are checked. formatBand splits bds into two sublists by
 * a type code, and those sublists share Brand objects with bds, so a check made in one is seen in
 * the other. Each list treats its entry at index 0 as the no-limit choice: the clean methods and
 * isCancelAll fall back to it, while getShowValue and the search-code methods skip it. Call
 * formatBand before any brand method that reads simbds or highbds. clone copies the option
 * objects, so a copy can be edited without touching this one.
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.hotel.entity.Brand;
import cn.fenritor.vip.hotel.entity.Data;
import cn.fenritor.vip.hotel.entity.Facilitie;
import cn.fenritor.vip.hotel.entity.Star;
import cn.fenritor.vip.library.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店基础数据响应
 * 
 */
public class HotelBaseDataListResponse extends BaseResponse implements Cloneable {
	private static final long serialVersionUID = 1L;
	private ArrayList<Data> das;
	private ArrayList<Brand> bds;
	private ArrayList<Star> str;
	private ArrayList<Facilitie> fas;

	/**
	 * highbds and simbds are filled only by formatBand or their setters, stay null until then, and
	 * hold the same Brand objects as bds rather than copies.
	 */
	private ArrayList<Brand> highbds;
	private ArrayList<Brand> simbds;

	public ArrayList<Data> getDas() {
		return das;
	}

	public void setDas(ArrayList<Data> das) {
		this.das = das;
	}

	public ArrayList<Brand> getBds() {
		return bds;
	}

	public void setBds(ArrayList<Brand> bds) {
		this.bds = bds;
	}

	public ArrayList<Brand> getHighbds() {
		return highbds;
	}

	public void setHighbds(ArrayList<Brand> highbds) {
		this.highbds = highbds;
	}

	public ArrayList<Brand> getSimbds() {
		return simbds;
	}

	public void setSimbds(ArrayList<Brand> simbds) {
		this.simbds = simbds;
	}

	public ArrayList<Star> getStr() {
		return str;
	}

	public void setStr(ArrayList<Star> str) {
		this.str = str;
	}

	public ArrayList<Facilitie> getFas() {
		return fas;
	}

	public void setFas(ArrayList<Facilitie> fas) {
		this.fas = fas;
	}

	/**
	 * Rebuilds both sublists from bds on each call, so it must run again after setBds. Type
	 * 1001402 goes to simbds and 1001404 to highbds; brands with any other type appear in neither.
	 */
	public void formatBand() {
		simbds = getBdsByType("1001402");
		highbds = getBdsByType("1001404");
	}

	/**
	 * True as soon as any price entry is checked, index 0 included; a null or empty das gives
	 * false.
	 */
	public boolean isDasChecked() {
		if (das != null && das.size() > 0) {
			for (Data item : das) {
				if (item.isChecked()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Works on the list passed in rather than a field, so it can be given simbds or highbds; it
	 * follows the same rule as isDasChecked.
	 */
	public boolean isBdsCheck(List<Brand> brands) {
		if (brands != null && brands.size() > 0) {
			for (Brand brand : brands) {
				if (brand.isChecked()) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isStrCheck() {
		if (str != null && str.size() > 0) {
			for (Star brand : str) {
				if (brand.isChecked()) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isFasCheck() {
		if (fas != null && fas.size() > 0) {
			for (Facilitie facilitie : fas) {
				if (facilitie.isChecked()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A blank id, or a null or empty das, gives null; with duplicate ids the first match in list
	 * order wins.
	 */
	public Data getDaById(String id) {
		Data data=null;
		if (StringUtils.isNotBlank(id) && das != null && das.size() > 0) {
			for (Data data_bak : das) {
				if (id.equals(data_bak.getId())) {
					data = data_bak;
					break;
				}
			}
		}
		return data;
	}

	/**
	 * Always returns a new list, which is empty when code is blank (logged) or when nothing
	 * matches exactly on getTyp; the Brand objects in it are the ones from bds, not copies.
	 */
	public ArrayList<Brand> getBdsByType(String code) {
		ArrayList<Brand> brandList = new ArrayList<Brand>();

		if (StringUtils.isNotBlank(code)) {
			if (bds != null && bds.size() > 0) {
				for (Brand item : bds) {
					if (code.equals(item.getTyp())) {
						brandList.add(item);
					}
				}
			}
		} else {
			LogUtils.e("code 输入为空");
		}
		return brandList;
	}

	// 清空
	public void cleanPriceChecked() {
		// Unchecks every entry and then checks index 0, leaving only the no-limit choice selected;
		// a null or empty das is left alone.
		if (das != null && !das.isEmpty()) {
			for (Data data : das) {
				data.setChecked(false);
			}
			das.get(0).setChecked(true);
		}
	}

	/**
	 * Type 2 resets simbds and type 3 resets highbds, the same numbering isCancelAll uses; any
	 * other value does nothing. Because the brands are shared, bds sees the reset too.
	 */
	public void cleanBrindChecked(int type) {
		if (2 == type) {
			if (simbds != null && !simbds.isEmpty()) {
				for (Brand brand : simbds) {
					brand.setChecked(false);
				}
				simbds.get(0).setChecked(true);
			}
		} else if (3 == type) {
			if (highbds != null && !highbds.isEmpty()) {
				for (Brand brand : highbds) {
					brand.setChecked(false);
				}
				highbds.get(0).setChecked(true);
			}
		}
	}

	public void cleanStarChecked() {

		if (str != null && !str.isEmpty()) {
			for (Star data : str) {
				data.setChecked(false);
			}
			str.get(0).setChecked(true);
		}
	}

	public void cleanFasChecked() {

		if (fas != null && !fas.isEmpty()) {
			for (Facilitie data : fas) {
				data.setChecked(false);
			}
			fas.get(0).setChecked(true);
		}
	}

	/**
	 * Meant to run after a toggle: if no entry in the chosen list is checked, it re-checks index 0
	 * so the list never ends with nothing selected. Types are 0 prices, 2 simbds, 3 highbds and 4
	 * facilities; there is no case for stars, and any other value does nothing.
	 */
	public void isCancelAll(int type) {
		if (0 == type) {
			if (das != null && !das.isEmpty()) {
				boolean isCancelAll = false;
				for (Data data : das) {
					if (data.isChecked()) {
						isCancelAll = true;
						break;
					}
				}
				if (!isCancelAll) {
					das.get(0).setChecked(true);
				}
			}
		} else if (2 == type) {
			// Unlike types 0 and 4, this branch has no null or empty guard, so simbds (and highbds
			// for type 3) must already be filled by formatBand with at least one brand, or the
			// loop or get(0) throws.
			boolean isCancelAll = false;
			for (Brand brand : simbds) {
				if (brand.isChecked()) {
					isCancelAll = true;
					break;
				}
			}
			if (!isCancelAll) {
				simbds.get(0).setChecked(true);
			}
		} else if (3 == type) {

			boolean isCancelAll = false;
			for (Brand brand : highbds) {

				if (brand.isChecked()) {
					isCancelAll = true;
					break;
				}
			}
			if (!isCancelAll) {
				highbds.get(0).setChecked(true);
			}
		} else if (4 == type) {

			if (fas != null && !fas.isEmpty()) {
				boolean isCancelAll = false;
				for (Facilitie data : fas) {
					if (data.isChecked()) {
						isCancelAll = true;
						break;
					}
				}
				if (!isCancelAll) {
					fas.get(0).setChecked(true);
				}
			}
		}
	}

	/**
	 * Joins the labels of checked entries from index 1 onward of das, str, simbds, highbds and
	 * fas, in that order, each prefixed by a bar, then cuts the leading bar. Example: das[2]
	 * checked with fun 100-200 and str[1] checked with sna 三星 build |100-200|三星, and 100-200|三星 is
	 * returned. With nothing past index 0 checked the builder is empty and 不限 is returned.
	 */
	public String getShowValue() {
		StringBuilder show = new StringBuilder();
		if (das != null && !das.isEmpty()) {
			int len = das.size();
			for (int i = 1; i < len; i++) {
				Data data = das.get(i);
				if (data.isChecked()) {
					show.append("|" + data.getFun());
				}
			}
		}
		if (str != null && !str.isEmpty()) {
			int len = str.size();
			for (int i = 1; i < len; i++) {
				Star data = str.get(i);
				if (data.isChecked()) {
					show.append("|" + data.getSna());
				}
			}
		}
		if (simbds != null && !simbds.isEmpty()) {
			int len = simbds.size();
			for (int i = 1; i < len; i++) {
				Brand data = simbds.get(i);
				if (data.isChecked()) {
					show.append("|" + data.getFun());
				}
			}
		}
		if (highbds != null && !highbds.isEmpty()) {
			int len = highbds.size();
			for (int i = 1; i < len; i++) {
				Brand data = highbds.get(i);
				if (data.isChecked()) {
					show.append("|" + data.getFun());
				}
			}
		}
		if (fas != null && !fas.isEmpty()) {
			int len = fas.size();
			for (int i = 1; i < len; i++) {
				Facilitie data = fas.get(i);
				if (data.isChecked()) {
					show.append("|" + data.getNam());
				}
			}
		}
		return show.length() > 1 ? show.substring(1) : "不限";
	}

	/**
	 * Comma-joins the ids of checked brands past index 0, simbds first and then highbds; a sublist
	 * whose index 0 is checked adds nothing, whatever else in it is checked. Example: simbds with
	 * index 0 unchecked and ids 12 and 30 checked, plus highbds with index 0 checked, gives 12,30.
	 * Returns an empty string when nothing qualifies.
	 */
	public String getBrandSearchCode() {
		StringBuilder code = new StringBuilder();
		if (simbds != null && !simbds.isEmpty()) {
			int len = simbds.size();
			if (!simbds.get(0).isChecked()) {
				for (int i = 1; i < len; i++) {
					Brand data = simbds.get(i);
					if (data.isChecked()) {
						code.append("," + data.getId());
					}
				}
			}
		}
		if (highbds != null && !highbds.isEmpty()) {
			int lenh = highbds.size();
			if (!highbds.get(0).isChecked()) {
				for (int i = 1; i < lenh; i++) {
					Brand data = highbds.get(i);
					if (data.isChecked()) {
						code.append("," + data.getId());
					}
				}
			}
		}
		return code.length() > 0 ? code.substring(1) : "";
	}

	/**
	 * Returns the first checked price entry after index 0, so only one range is used even if
	 * several are checked; returns null when index 0 is checked, when nothing else is checked, or
	 * when das is null or empty.
	 */
	public Data getPriceSearchBround() {
		if (das != null && !das.isEmpty()) {
			int len = das.size();
			if (!das.get(0).isChecked()) {
				for (int i = 1; i < len; i++) {
					Data data = das.get(i);
					if (data.isChecked()) {
						return data;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Same rule as getBrandSearchCode, applied to fas and joining getId values.
	 */
	public String getFacitSearchCoder() {
		StringBuilder code = new StringBuilder();
		if (fas != null && !fas.isEmpty()) {
			int len = fas.size();
			if (!fas.get(0).isChecked()) {
				for (int i = 1; i < len; i++) {
					Facilitie data = fas.get(i);
					if (data.isChecked()) {
						code.append("," + data.getId());
					}
				}
			}
		}
		return code.length() > 0 ? code.substring(1) : "";
	}

	/**
	 * Same rule for stars, but it joins getSn values rather than ids.
	 */
	public String getStartSearchCode() {
		StringBuilder code = new StringBuilder();
		if (str != null && !str.isEmpty()) {
			int len = str.size();
			if (!str.get(0).isChecked()) {
				for (int i = 1; i < len; i++) {
					Star data = str.get(i);
					if (data.isChecked()) {
						code.append("," + data.getSn());
					}
				}
			}
		}
		return code.length() > 0 ? code.substring(1) : "";
	}

	/**
	 * 清空全部选择
	 */
	public void cacelAllChoose() {
		// Resets all five lists so only index 0 is checked; each clean method skips a list that is
		// null or empty.
		cleanPriceChecked();
		cleanBrindChecked(2);
		cleanBrindChecked(3);
		cleanStarChecked();
		cleanFasChecked();
	}

	/**
	 * 重写clone方法
	 */
	@Override
	public HotelBaseDataListResponse clone() throws CloneNotSupportedException {
		// super.clone copies only field references, so each list is replaced below. bds is copied
		// first because formatBand on the clone must filter the copied brands, not this object's.
		HotelBaseDataListResponse clone = (HotelBaseDataListResponse) super.clone();
		clone.setBds(bdsClone());
		// The sublists are rebuilt only if this object had built them; otherwise the clone keeps
		// them null.
		if (simbds != null || highbds != null) {
			clone.formatBand();
		}
		// A null das, str or fas becomes an empty list in the clone, since the copy helpers never
		// return null.
		clone.setDas(datClone());
		clone.setStr(strClone());
		clone.setFas(fasClone());
		return clone;
	}

	/**
	 * 克隆brand对象
	 * 
	 * @return
	 */
	public ArrayList<Brand> bdsClone() {
		// Copies each element with its own clone. An element whose clone throws is printed and
		// left out, so the copy can be shorter and its index 0 can hold a different entry.
		ArrayList<Brand> listData = new ArrayList<Brand>();
		if (bds != null && !bds.isEmpty()) {
			for (Brand brand : bds) {
				try {
					listData.add(brand.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return listData;
	}

	/**
	 * Uses the same copy rule as bdsClone, applied to das; strClone and fasClone below differ only
	 * in list and element type.
	 */
	public ArrayList<Data> datClone() {
		ArrayList<Data> listData = new ArrayList<Data>();
		if (das != null && !das.isEmpty()) {
			for (Data brand : das) {
				try {
					listData.add(brand.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return listData;
	}

	public ArrayList<Star> strClone() {
		ArrayList<Star> listData = new ArrayList<Star>();
		if (str != null && !str.isEmpty()) {
			for (Star brand : str) {
				try {
					listData.add(brand.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return listData;
	}

	public ArrayList<Facilitie> fasClone() {
		ArrayList<Facilitie> listData = new ArrayList<Facilitie>();
		if (fas != null && !fas.isEmpty()) {
			for (Facilitie brand : fas) {
				try {
					listData.add(brand.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return listData;
	}

}
