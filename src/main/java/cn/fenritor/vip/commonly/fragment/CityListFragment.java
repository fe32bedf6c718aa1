/*
 * Shows a city picker whose data source is set by the MODEL extra of the launching intent: 0
 * flights, 1 trains, 2 hotels, 3 a city list passed in the intent. An expandable list holds the
 * full list built by CityListLogic. Callbacks from that logic add collapsible header views for hot
 * cities, previously chosen cities and, outside train mode, the located city. Typing text swaps in
 * a search list filled per mode. Each pick made in this class saves the city to history for the
 * mode, returns it as the cityContent extra with result code 100 and finishes the activity.
 */
package cn.fenritor.vip.commonly.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.cache.CacheHotelCityCompose;
import cn.fenritor.vip.cache.CacheTrainCityCompose;
import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.adapter.CityListAdapter;
import cn.fenritor.vip.commonly.adapter.CitySearchListAdapter;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.entity.FlightCity;
import cn.fenritor.vip.commonly.entity.HotelCity;
import cn.fenritor.vip.commonly.entity.TrainCity;
import cn.fenritor.vip.commonly.logic.CityListLogic;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.response.LocateCityResponse;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.customview.ScrollViewForGridView;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.bjylwy.R;

import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CityListFragment extends BaseFragment {
	public ClearEditText search_edit;
	private ExpandableListView listview;
	private ListView search_listview;
	private CitySearchListAdapter searchAdapter;
	private CityContent currentCity;
	/**
	 * Both maps are keyed by city name so that a grid cell, which only knows its text, can recover
	 * its CityContent; a duplicate name keeps the last entry put.
	 */
	Map<String, CityContent> hotCityDataMap = new HashMap<String, CityContent>();
	Map<String, CityContent> historyCityDataMap = new HashMap<String, CityContent>();
	private List<CityContent> hottrainlist;
	/**
	 * Paired by index with zddmStrs, so both arrays must keep the same length and order;
	 * onCreateView turns each pair into a CityContent for the train hot-list fallback.
	 */
	private String[] zdmcStrs = new String[]{"上海", "天津", "汉口", "北京",
			"成都", "长沙", "广州", "合肥", "苏州", "杭州", "武昌", "厦门", "南昌",
			"南京", "沈阳", "太原", "武汉", "西安", "重庆", "郑州"};
	private String[] zddmStrs = new String[]{"SHH", "TJP", "HKN", "BJP",
			"CDW", "CSQ", "GZQ", "HFH", "SZH", "HZH", "WCN", "XMS", "NCG",
			"NJH", "SYT", "TYV", "WHN", "XAY", "CQW", "ZZF"};
	/**
	 * Selects the search source, whether the header callbacks run and the history bucket passed to
	 * saveHistory.
	 */
	private int model = 0;
	/**
	 * Last located city for this instance; it stays null until a cache lookup finds a city and
	 * keeps that value across later failed lookups.
	 */
	private CityContent locacity = null;
	private View locationView ;
	private ArrayList<CityContent> mCityList;
	private TextView city_list_current_cityName;
	/**
	 * Static, so every instance shares them; onDestroyView clears them only while the spinner
	 * still belongs to the instance being destroyed.
	 */
	private static ImageView city_list_location_load;
	private static ObjectAnimator ob ;
	private SubmitButton city_list_start_location;
	/**
	 * Expanded flags for the hot, history and location headers; all start false, so the first tap
	 * on a header expands it.
	 */
	private boolean hotisexpand;
	private boolean historyexpand;
	private boolean locationcityexpand;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The launching intent must carry extras because the bundle is read without a check; a
		// missing MODEL falls back to 0.
		Bundle bun = getActivity().getIntent().getExtras();
		model = bun.getInt("MODEL", 0);
		currentCity = (CityContent) bun.get("CURRENT_CITY");
		mCityList = (ArrayList<CityContent>) bun.get("CHECK_IN_CITY_DATA");
		View view = inflater.inflate(R.layout.city_list_fragment_layout, container, false);
		search_edit = (ClearEditText) view.findViewById(R.id.city_list_fragment_search_edit);
		listview = (ExpandableListView)view.findViewById(R.id.city_list_fragment_listview);
		listview.setGroupIndicator(null);
		search_listview = (ListView) view.findViewById(R.id.city_list_fragment_search_listview);
		searchAdapter = new CitySearchListAdapter(getActivity(), model);
		search_listview.setAdapter(searchAdapter);
		hottrainlist = new ArrayList<CityContent>();
		for (int i = 0; i < zdmcStrs.length; i++) {
			CityContent con = new CityContent();
			con.setCityName(zdmcStrs[i]);
			con.setCityCode(zddmStrs[i]);
			hottrainlist.add(con);
		}
		// Runs after the view lookups above, since it sets the hint on search_edit and the adapter
		// on listview.
		initView();
		//监听输入事件
		search_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			@Override
			public void afterTextChanged(Editable ed) {
				// Whitespace-only text counts as empty and hides the search list again; any other
				// text re-queries on every change.
				if (StringUtils.isNotBlank(ed.toString())) {
					if(search_listview.getVisibility()==View.GONE){
						search_listview.setVisibility(View.VISIBLE);
					}
					
					switch (model) {
					case 0:
						searchAdapter.refreshView(VeDbUtils
								.searchFlightCityBylike(ed.toString(), "1"));
						break;
					case 1:
						searchAdapter.refreshView(VeDbUtils
								.searchTrainCityBylike(ed.toString()));
						break;
					case 2:
						searchAdapter.refreshView(VeDbUtils
								.searchHotelCityBylike(ed.toString(), "1"));
						break;
					case 3:
						// Mode 3 filters the in-memory list from the intent instead of querying
						// the database.
						searchAdapter.refreshView(CityListLogic.searchData(
								mCityList, ed.toString()));
						break;
					default:
						break;
					} 
				} else {
					if(search_listview.getVisibility()==View.VISIBLE){
						search_listview.setVisibility(View.GONE);
					}
					
				}
			}
		});
		return view;
	}
	private void initView() {
		// Modes 0 and 3 keep the hint defined in the layout.
		if (model == 1) {
			search_edit.setHint("北京南/北京/bj/beijing");
		} else if (model == 2) {
			search_edit.setHint("北京/bj/beijing");
		}
		// The maps are fields, so they are cleared here to drop entries from an earlier view of
		// this instance before the callbacks refill them.
		hotCityDataMap.clear();
		historyCityDataMap.clear();
		final CityListAdapter adapter;
		// Mode 3 builds its adapter straight from the passed list with no callbacks, so it gets no
		// hot, history or location headers.
		if (3 == model) {
			adapter = CityListLogic.getCityListAdapter(getActivity(), model,
					mCityList);
		} else {
			adapter = CityListLogic.getCityListData(model, getActivity(),
					new CityListLogic.HotCityCallBack() {
						@Override
						public void exectHot(List<CityContent> hot) {
							if (model == 1) {
								// For trains, a null or empty hot list falls back to the built-in
								// stations; other modes pass it on as is, and factoryHotData skips
								// a null or empty list.
								if (hot == null || hot.size() == 0) {
									factoryHotData(hottrainlist, 1);
								} else {
									factoryHotData(hot, 1);
								}
							} else {
								factoryHotData(hot, 1);
							}
						}
						@Override
						public void exectHistory(List<CityContent> history) {
							factoryHotData(history, 2);
						}

						@Override
						public void exectLocation() {
							initLocationCity();
						}
					});
		}
		adapter.setCurrentCity(currentCity);
		listview.setAdapter(adapter);
	}
	 /**
	  * Turns a city list into a header grid, filling hotCityDataMap for type 1 or
	  * historyCityDataMap for type 2. The name array keeps one slot per entry, so a blank-named
	  * city leaves a null slot that shows as an empty cell whose tap finds no map entry. Example:
	  * [北京, blank, 上海] gives three cells, of which two can be picked.
	  */
	 private void factoryHotData(List<CityContent> list, int type) {
			if (list != null && list.size() > 0) {
				String[] hot_items = new String[list.size()];
				for (int i = 0; i < list.size(); i++) {
					CityContent city = list.get(i);
					if (StringUtils.isNotBlank(city.getCityName())) {
						hot_items[i] = city.getCityName();
						if (1 == type) {
							hotCityDataMap.put(city.getCityName(), city);
						} else if (2 == type) {
							historyCityDataMap.put(city.getCityName(), city);
						}
					}
				}
				if (hot_items != null && hot_items.length > 0) {
					addHotCityView(hot_items, type);
				}
			}
		}
	    /**
	     * Headers are added to listview in the order the callbacks call this. The expanded flag
	     * for a type is a field, so two headers of the same type would share one flag.
	     */
	    @SuppressLint("CutPasteId")
		private void addHotCityView(final String[] hot_items, final int type) {
			final View hotCityView = getActivity().getLayoutInflater().inflate(
					R.layout.city_grid_layout, null);
			LinearLayout group_lineral = (LinearLayout) hotCityView.findViewById(R.id.city_list_group_lineral);
			TextView group_title = (TextView) hotCityView.findViewById(R.id.city_list_group_title);
			final ImageView city_list_group_img_open = (ImageView) hotCityView.findViewById(R.id.city_list_group_img_open);
			group_title.setText(1==type ? "热门城市":"历史选择");
			final ScrollViewForGridView cityGridView = (ScrollViewForGridView) hotCityView.findViewById(R.id.city_gridView);
			SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.drawable.icon_shrink_up);
			group_lineral.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View v) {
					// Flip the flag for this header's type, then show the grid with the down arrow
					// when expanded or hide it with the up arrow when collapsed.
					if (type == 1) {
						if (hotisexpand) {
							hotisexpand = false;
						} else {
							hotisexpand = true;
						}
					}else{
						if (historyexpand) {
							historyexpand = false;
						} else {
							historyexpand = true;
						}
					}
					if (type == 1) {
						if (hotisexpand) {
							SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.drawable.icon_shrink_down);
							cityGridView.setVisibility(View.VISIBLE);
						} else {
							SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.drawable.icon_shrink_up);
							cityGridView.setVisibility(View.GONE);
						}
					}else{
						if (historyexpand) {
							SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.drawable.icon_shrink_down);
							cityGridView.setVisibility(View.VISIBLE);
						} else {
							SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.drawable.icon_shrink_up);
							cityGridView.setVisibility(View.GONE);
						}
					}

				}
			});
			// The layout id 0 is never inflated by the base class, because getView is overridden
			// and inflates city_grid_item itself.
			ArrayAdapter<String> hotAdapter = new ArrayAdapter<String>(
					getActivity(), 0, hot_items) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					if (convertView == null) {
						convertView = getActivity().getLayoutInflater().inflate(
								R.layout.city_grid_item, null);
					}
					final TextView tv = (TextView) convertView
							.findViewById(R.id.city_hot_name);
					tv.setText(hot_items[position]);
					// The cell whose name matches the current city gets the chosen background.
					if (currentCity != null
							&& currentCity.getCityName().equals(
							hot_items[position])) {
						tv.setBackgroundResource(R.drawable.icon_city_choosed);
					}
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							CityContent content;
							// The cell text is the map key, so the lookup uses the map that
							// matches this header's type.
							if (1 == type) {
								content = hotCityDataMap.get(tv.getText()
												.toString());
							} else {
								content = historyCityDataMap.get(tv.getText()
												.toString());
							}
							if (content == null) {
								return;
							}
							Intent i = new Intent();
							i.putExtra("cityContent", content);
							 // History is saved under the current mode before the result goes back
							 // to the caller.
							 content.saveHistory(model);
							getActivity().setResult(100, i);
							getActivity().finish();
						}
					});
					return convertView;
				}
			};
			cityGridView.setAdapter(hotAdapter);
			listview.addHeaderView(hotCityView);
		}

		/**
		 * Adds the located-city header in every mode except trains. With no earlier result it
		 * starts the spinner and a location request when the application's location client exists,
		 * and shows failure otherwise; with an earlier result it shows that city at once.
		 */
		private void initLocationCity() {
			if(model!=1){
				locationView = LayoutInflater.from(getActivity()).inflate(R.layout.city_list_location_layout, null);
				LinearLayout group_lineral = (LinearLayout) locationView.findViewById(R.id.city_list_group_lineral);
				TextView group_title = (TextView) locationView.findViewById(R.id.city_list_group_title);
				final ImageView city_list_group_img_open = (ImageView) locationView.findViewById(R.id.city_list_group_img_open);
				SetViewUtils.setView(group_title, "定位城市");
				SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.drawable.icon_shrink_up);
				final LinearLayout linearLayout = (LinearLayout) locationView.findViewById(R.id.city_list_location_layout);
				city_list_current_cityName = (TextView) locationView.findViewById(R.id.city_list_current_cityName);
				city_list_location_load = (ImageView) locationView.findViewById(R.id.city_list_location_load);
				city_list_start_location = (SubmitButton) locationView.findViewById(R.id.city_list_start_location);
				city_list_start_location.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// A retry hides the button and shows the spinner until initLoacViewShow or
						// initLocalFailViewShow restores them.
						city_list_start_location.setVisibility(View.INVISIBLE);
						city_list_location_load.setVisibility(View.VISIBLE);
						city_list_current_cityName.setText("正在定位...");
						// 动画只在定位客户端可用时创建
						if (ob != null) {
							ob.start();
						}
						VeApplication.doLocation(new MemberLoginLogic.RequestCallBack() {
							@Override
							public void execut(boolean issuccess) {
								// Results that arrive after the activity is finishing are dropped,
								// so no view of a closing screen is touched.
								if(getActivity()!=null&&!getActivity().isFinishing()){
									if(issuccess){
										if(getActivity()!=null&&!getActivity().isFinishing()){
											getLocaCity();
										}

									}else{
										initLocalFailViewShow();
									}

								}
							}
						});
					}
				});
				group_lineral.setOnClickListener(new View.OnClickListener() {


					@Override
					public void onClick(View v) {
						// Same toggle as the grid headers, but with its own flag.
						if (locationcityexpand) {
							locationcityexpand = false;
						} else {
							locationcityexpand = true;
						}
						if (locationcityexpand) {
							SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.drawable.icon_shrink_down);
							linearLayout.setVisibility(View.VISIBLE);
						} else {
							SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.drawable.icon_shrink_up);
							linearLayout.setVisibility(View.GONE);
						}

					}
				});
				listview.addHeaderView(locationView);
				// locacity is non-null here only when a lookup on this instance has already found
				// a city, for example when the view is recreated.
				if(locacity == null){
					if(VeApplication.mLocationClient != null){
						city_list_location_load.setVisibility(View.VISIBLE);
						SetViewUtils.setView(city_list_current_cityName,"正在定位...");
						// Spins the image from 0 to 360 degrees every 500 ms at constant speed; a
						// repeat count of -1 repeats it until cancel is called.
						ob = ObjectAnimator.ofFloat(city_list_location_load, "rotation", new float[]{ 0.0F, 360.0F});
						ob.setRepeatCount(-1);
						ob.setInterpolator(new LinearInterpolator());
						ob.setDuration(500);
						ob.start();
						VeApplication.doLocation(new MemberLoginLogic.RequestCallBack() {
							
							@Override
							public void execut(boolean issuccess) {
								if(getActivity()!=null&&!getActivity().isFinishing()){
									if(issuccess){
										getLocaCity();
									}else{
										initLocalFailViewShow();
									}
									
								}
							}
						});
					}else{
						initLocalFailViewShow();
					}
					
				}else{
					initLoacViewShow(locacity);
				}
			}
		}
		/**
		 * The parameter hides the field of the same name. It always stops the spinner and shows
		 * the retry button; only with a city and a live activity does it show the city's name and
		 * make the location row return that city as a pick. With null, the label keeps its earlier
		 * text.
		 */
		private void initLoacViewShow(CityContent locacity){
			if (ob != null) {
				ob.cancel();
			}
			SetViewUtils.setVisible(city_list_location_load, View.GONE);
			SetViewUtils.setVisible(city_list_start_location, View.VISIBLE);
			if(locacity != null && getActivity()!=null && !getActivity().isFinishing()){
				city_list_current_cityName.setText(locacity.getCityName());
				locationView.findViewById(R.id.city_list_location_layout).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent i = new Intent();
						i.putExtra("cityContent",locacity);
						locacity.saveHistory(model);
						getActivity().setResult(100, i);
						getActivity().finish();
					}
				});
			}
		}

		/**
		 * 根据定位结果查找当前类型对应的城市
		 */
		private void getLocaCity() {
			// Each mode reads its own code from the response (acd for flights, tcd for trains, cid
			// for hotels) and looks it up in that mode's cache. An empty code or a failed request
			// shows failure; a code with no cached city leaves locacity unchanged, so the earlier
			// result or null is passed on.
			CommonlyLogic.getCurrentCity(getActivity(), new HotelLogic.LocationCityCallBack() {
				
				@Override
				public void execut(boolean issuccess, LocateCityResponse response) {
					if(issuccess){
						if (model == 0) {
							CacheFlightCityCompose flighCache = new CacheFlightCityCompose();
							String areaCode = response.getAcd();
							if (!TextUtils.isEmpty(areaCode)) {
								FlightCity flightCity = flighCache.getFlightCity(areaCode);
								if (flightCity != null) {
									 locacity = flightCity.changeTo();
								}
								initLoacViewShow(locacity);
							}else{
								initLocalFailViewShow();
							}
						} else if (1 == model) {
							CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();
							String transportCode = response.getTcd();
							if (!TextUtils.isEmpty(transportCode)) {
								TrainCity trainCity = cityCompose.getTrainCity(transportCode);
								if (trainCity != null) {
									 locacity = trainCity.changeTo();
								}
								  initLoacViewShow(locacity);
							}else{
								initLocalFailViewShow();
							}
						} else if (2 == model) {
							CacheHotelCityCompose hotelCache = new CacheHotelCityCompose();
							String cityId = response.getCid();
							if (!TextUtils.isEmpty(cityId)) {
								HotelCity hotelCiyt = hotelCache.getHotelCityByCode(cityId);
								if (hotelCiyt != null) {
									 locacity = hotelCiyt.changeTo();
								}
								initLoacViewShow(locacity);
							}else{
								initLocalFailViewShow();
							}
						}
					}else{
						initLocalFailViewShow();
					}
					
				}
			});
		
		}
		/**
		 * The spinner is hidden and its animator cancelled. The retry button is shown again
		 * so the user can start another attempt.
		 */
		private void initLocalFailViewShow(){
			if (ob != null) {
				ob.cancel();
			}
			// Replaces the progress label set by either start path.
			SetViewUtils.setView(city_list_current_cityName,"定位失败");
					city_list_location_load.setVisibility(View.GONE);
					city_list_start_location.setVisibility(View.VISIBLE);
		}

		@Override
		public void onDestroyView() {
			// The static state is cleared only when the spinner is this view's own, so destroying
			// an older instance does not cancel the animation of a newer instance that has
			// replaced it.
			if (locationView != null && city_list_location_load != null
					&& city_list_location_load == locationView.findViewById(R.id.city_list_location_load)) {
				if (ob != null) {
					ob.cancel();
				}
				ob = null;
				city_list_location_load = null;
			}
			super.onDestroyView();
		}
		
	       
}
