/*
 * Lets the user pick a hotel destination city and a keyword, then starts the hotel list search,
 * writing every choice into the shared HotelCache singleton. onCreateView restores the last used
 * city from preferences, adds a traveller child fragment and a screening child fragment, and shows
 * the city. Clicks on the city and keyword rows open picker activities with request codes 200 and
 * 400, and onActivityResult applies their results. Submitting checks the traveller rule, prepares
 * the cache's request data, stores the city for next time and opens the list with the activity as
 * receiver.
 */
package cn.fenritor.vip.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.activity.CityListActivity;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.fragment.VipTravelFragment;
import cn.fenritor.vip.commonly.port.CommonFragmentInterface;
import cn.fenritor.vip.commonly.response.QueryTravelStandardsResponse;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.hotel.entity.District;
import cn.fenritor.vip.hotel.entity.Poi;
import cn.fenritor.vip.hotel.ui.HotelKeyWordActivity;
import cn.fenritor.vip.hotel.ui.HotelListActivity;
import cn.fenritor.vip.hotel.ui.HotelSearchAcitivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.lang.reflect.Field;

import org.apache.commons.lang.StringUtils;

public class HotelSearchDestinationFragment extends BaseFragment implements View.OnClickListener{

	private TextView keyword_value;
	private TextView city_value;
	private ImageView clean_icon;
	/**
	 * Child fragment for the screening options; its sysNight callback is forwarded to the host
	 * activity, which is assumed to be a HotelSearchAcitivity.
	 */
	private HotelSearchScreenFragment screenFragment = new HotelSearchScreenFragment();
	/**
	 * Process-wide cache that holds the search state read by the list screen, so values set here
	 * outlive this fragment.
	 */
	private HotelCache dataCatch=HotelCache.getInstance();
	VipTravelFragment travelFragment;
	private boolean isfirst=true;
	/**
	 * Always non-null after initCurrentCity; it is sent to the city picker and replaced when that
	 * picker returns a city.
	 */
	public CityContent currentCity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must run before refreshCityShow at the end of this method, which reads currentCity.
		initCurrentCity();
		View view=inflater.inflate(R.layout.hotel_search_destination_fragment, container, false);
		keyword_value=(TextView)view.findViewById(R.id.h_destination_travel_keyword_value);
		city_value=(TextView)view.findViewById(R.id.hotel_search_destination_city_value);
		clean_icon=(ImageView) view.findViewById(R.id.hotel_search_destination_keyword_clean_icon);
		// Mode 2 plus the callback interface below; the interface field is already set because
		// field initialisers run before onCreateView.
		travelFragment=new VipTravelFragment(2, commonFragmentInterface);
		screenFragment.setCallBack(new HotelSearchScreenFragment.SysScreenCallBack() {
			@Override
			public void sysScreen() {
			}
			@Override
			public void sysNight() {
				((HotelSearchAcitivity)getActivity()).sysNightScreen();
			}
		});
		view.findViewById(R.id.hotel_search_destination_city_layout).setOnClickListener(this);
		view.findViewById(R.id.hotel_search_destination_keyword_layout).setOnClickListener(this);
		view.findViewById(R.id.hotel_search_destination_fragment_submitbtn).setOnClickListener(this);
		clean_icon.setOnClickListener(this);
		getChildFragmentManager()
		.beginTransaction()
		.replace(R.id.hotel_search_destination_travel_layout,travelFragment)
		.replace(R.id.hotel_search_destination_screen_layout,screenFragment)
		.commit();
		refreshCityShow();
		return view;
	}
	
	/**
	 * A city is restored only when both its stored name and code are non-blank; otherwise a fixed
	 * fallback id and name pair is used, so the id is never empty.
	 */
	private void initCurrentCity() {
		currentCity=new CityContent();
		String checkCityName=SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
		String checkCityCode=SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
		if(StringUtils.isNotBlank(checkCityName)&&StringUtils.isNotBlank(checkCityCode)){
			currentCity.setCityId(checkCityCode);
			currentCity.setCityName(checkCityName);
		}else{
			currentCity.setCityId("10458");
			currentCity.setCityName("武汉");
		}
	}

	public void refreshCheckIn(){
		screenFragment.refreshCheckInShow();
	}
	
	@Override
	public void onClick(View v) {
        switch (v.getId()) {
		case R.id.hotel_search_destination_city_layout:
			Intent intent_city = new Intent(getActivity(), CityListActivity.class);
			Bundle bundle_city = new Bundle();
			bundle_city.putInt("MODEL", 2);
			bundle_city.putSerializable("CURRENT_CITY", currentCity);
			intent_city.putExtras(bundle_city);
			// The result comes back to onActivityResult with request code 200 and a "cityContent"
			// extra.
			startActivityForResult(intent_city, 200);
			break;
		case R.id.hotel_search_destination_keyword_layout:
        	Intent intent_search = new Intent(getActivity(),HotelKeyWordActivity.class);
        	startActivityForResult(intent_search, 400);
			break;
		case R.id.hotel_search_destination_keyword_clean_icon:
			// Makes the icon show an arrow and stop being clickable again, so this case can only
			// fire while a keyword is set.
			doCleanShwo(clean_icon,false);
			SetViewUtils.setView(keyword_value, "不限");
			dataCatch.cleanKeyWord();
			break;
		case R.id.hotel_search_destination_fragment_submitbtn:
			travelFragment.getContact();
			// A traveller is required only for travel type 1, unless the stored company id equals
			// the literal checked here. Example: type 1, another company id and an empty contact
			// list shows the toast and breaks before any cache update.
			if(1==travelFragment.getTravelType()&&!"SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))&&DataCache.flightContacts.size() < 1){
				ToastUtils.Toast_default("请选择出行人员");
				break;
			}
			dataCatch.setPublic(1==travelFragment.getTravelType());
			// These cache formatting calls build the request data from the values collected on
			// this screen, and they must run before the list activity starts.
			dataCatch.formatCityId(1);
			dataCatch.formatScreenRequest(1);
			dataCatch.formatKeyWorderRequest();//关键字数据
			dataCatch.fromatRange(false);//重置当前位置搜索，按点重置数据
			// Saving the city here is what lets initCurrentCity restore it the next time the
			// screen is created.
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", currentCity.getCityName());
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", currentCity.getCityId());
			// Started through the activity, so request code 500 is delivered to the activity
			// rather than to this fragment.
			getActivity().startActivityForResult(new Intent(getActivity(),HotelListActivity.class), 500);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		Field childFragmentManager;
		try {
			// Clears the support Fragment's private child manager field by reflection, so
			// getChildFragmentManager builds a new one if the fragment is attached again. A
			// missing or inaccessible field is rethrown as a RuntimeException.
			childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		}catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		}catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent, for example when a picker is cancelled, is ignored for every request
		// code.
		if(data!=null){
			  // Codes 100, 300 and 104 are not started in this class; they arrive from results
			  // started elsewhere and are passed on to the activity or the traveller fragment.
			  if(100==requestCode){
				  String chooseData=data.getStringExtra("CHOOSE_DATE");
				  if(StringUtils.isNotBlank(chooseData)){
					  dataCatch.setCheckInDay(chooseData);
					  ((HotelSearchAcitivity) getActivity()).sysNightScreen();
				  }
			  }else if(200==requestCode){
				  	CityContent city = (CityContent) data.getSerializableExtra("cityContent");
					if (city != null) {
						// A keyword, POI or district is tied to a city, so it is cleared only when
						// the picked city id differs from the current one. Picking the same city
						// keeps the keyword but still refreshes the display and the travel
						// standard.
						String cityCode= currentCity.getCityId();
						if(!TextUtils.isEmpty(cityCode)){
							if(!cityCode.equals(city.getCityId())){
								//重置特殊数据【1。关键字 2。城区范围】
								HotelCache.getInstance().setPoi(null);
								HotelCache.getInstance().setHotelName(null);
								HotelCache.getInstance().setDis(null);
								doCleanShwo(clean_icon,false);
								SetViewUtils.setView(keyword_value, "");
							}
							currentCity=city;
							refreshCityShow();
							// Asks the traveller fragment to fetch travel standards again for the
							// newly selected city.
							commonFragmentInterface.againGetTravelStandPrice();
						}
					}
			  }else if(300==requestCode){
				  ((HotelSearchAcitivity) getActivity()).sysScreen();
			  }else if (400==requestCode) {
				  String value=data.getStringExtra("HotelName");
				  Poi poi = (Poi) data.getSerializableExtra("POI");
				  District dis=(District) data.getSerializableExtra("District");
				  // Only one choice is applied, in the order POI, then hotel name, then district.
				  // A result carrying both a POI and a name shows only the POI.
				  if(poi!=null){
					  doCleanShwo(clean_icon,true);
					  SetViewUtils. setView(keyword_value, poi.getPnm());
					  HotelCache.getInstance().setPoi(poi);
				  }else if(StringUtils.isNotBlank(value)){
					  doCleanShwo(clean_icon,true);
					  keyword_value.setText("查找包含“"+value+"”的酒店");
					  HotelCache.getInstance().setHotelName(value);
				  }else if(dis!=null){
					  doCleanShwo(clean_icon,true);
					  SetViewUtils. setView(keyword_value, dis.getNam());
					  HotelCache.getInstance().setDis(dis);
				  }
			  }else if(104==requestCode){
				  travelFragment.onActivityResult(requestCode, resultCode, data);
				  ((HotelSearchAcitivity)getActivity()).sysChoosePeson();
			  }
		}
	}

	public void refreshScreen(){
		// Guards against calls arriving after the fragment lost its activity or while that
		// activity is finishing.
		if(getActivity()!=null&&!getActivity().isFinishing()){
			screenFragment.refreshScreenShow();
		}
	}

	private void refreshCityShow() {
		if(getActivity()!=null&&!getActivity().isFinishing()){
			// Keeps the cache's destination city in step with the label; the POI fragment reads
			// this id for its history and its search.
			dataCatch.setDesCityId(currentCity.getCityId());
			SetViewUtils.setView(city_value, currentCity.getCityName());
		}
	}
	
	
	/**
	 * The flag controls both the icon and clickability: close icon and clickable when true, arrow
	 * and not clickable when false.
	 */
	private void doCleanShwo(ImageView arrow,boolean isShwoClean) {
		arrow.setClickable(isShwoClean);
		if(isShwoClean){
			arrow.setImageResource(R.drawable.icon_close);
		}else{
			arrow.setImageResource(R.drawable.arrow_more);
		}
	}
	
	/**
	 * Callbacks from the traveller fragment. A type change is forwarded to the activity as a
	 * public or private flag (type 1 means public), and refreshTravelStandPrice does nothing here.
	 */
	CommonFragmentInterface commonFragmentInterface=new CommonFragmentInterface() {
		
		@Override
		public void refreshTravelType(int type) {
			((HotelSearchAcitivity)getActivity()).sysTravel(2,1==type);
		}
		
		@Override
		public void refreshTravelStandPrice(QueryTravelStandardsResponse response){
		}

		@Override
		public void againGetTravelStandPrice() {
			travelFragment.getQueryTravelStandardsData();
		}
	};

	public void refreshTravel(boolean isPublic) {
		// Calls setTravel only when the requested flag differs from the fragment's current type (1
		// means public), so the travel type is not set again when nothing changed.
		if(isPublic!=(travelFragment.getTravelType()==1)){
			travelFragment.setTravel(isPublic);
		}
	}
	
	public void refreshTravelPerson() {
		travelFragment.refreshPerson();
	}
}
