/*
 * Shows a keyword search screen that switches between saved POI history and live POI results as
 * the user types. Each edit copies the text and the cached destination city into one reused
 * PoiListRequest. Empty text shows history, and text longer than one character fires a remote
 * query that animates the search icon until the callback returns. Tapping the hotel-name row saves
 * the text as a POI, returns it to the caller under "HotelName" and closes the activity.
 */
package cn.fenritor.vip.hotel.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.adapter.HotelPOIAdapter;
import cn.fenritor.vip.hotel.entity.Poi;
import cn.fenritor.vip.hotel.logic.HotelKeyWordLogic;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.hotel.request.PoiListRequest;
import cn.fenritor.vip.hotel.response.PoiListResponse;
import cn.fenritor.vip.library.customview.ContentLayout;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

public class HotelSearchPoiFragment extends BaseFragment{

	private ClearEditText editview;
	private LinearLayout history_layout;
	private ContentLayout history_content;
	private LinearLayout search_poi_layout;
	private ContentLayout poi_content;
	private LinearLayout hotelname_layout;
	private TextView hotelname;
	private HotelPOIAdapter hisAdapter;
	/**
	 * Each adapter drives a ListView created in code and placed inside its ContentLayout; one
	 * shows history and the other shows search results.
	 */
	private HotelPOIAdapter poiAdapter;
	/**
	 * A single request object reused for every query and refilled by refreshRequestData before
	 * each search.
	 */
	private PoiListRequest request = new PoiListRequest();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_search_poi_fragment_layout, container,false);
		editview = (ClearEditText) view.findViewById(R.id.hotel_search_poi_fragment_editview);
		history_layout =  (LinearLayout) view.findViewById(R.id.hotel_search_poi_fragment_history_layout);
		history_content=  (ContentLayout) view.findViewById(R.id.hotel_search_poi_fragment_history_content);
		search_poi_layout =  (LinearLayout) view.findViewById(R.id.hotel_search_poi_fragment_search_poi_layout);
		poi_content=   (ContentLayout) view.findViewById(R.id.hotel_search_poi_fragment_poi_content);
		hotelname_layout= (LinearLayout) view.findViewById(R.id.hotel_search_poi_fragment_hotelname_layout);
		hotelname =  (TextView) view.findViewById(R.id.hotel_search_poi_fragment_hotelname);
		ListView list1= new ListView(getActivity());
		history_content.init(list1);
		hisAdapter = new HotelPOIAdapter(getActivity());
		list1.setAdapter(hisAdapter);
		ListView list2= new ListView(getActivity());
		poi_content.init(list2);
		poiAdapter = new HotelPOIAdapter(getActivity());
		list2.setAdapter(poiAdapter);
		refreshSearchDrawable(R.drawable.icon_search);
		editview.addTextChangedListener(new TextWatcher() {//设置文字变化监听
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
					 
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Runs before refreshShow so the query and the "find hotels containing" label use
				// the current text. A one-character text changes neither panel, so the previous
				// view stays, for example history after typing the first letter.
				refreshRequestData();
				if(s.length()>1){
					refreshShow(2);
				}else if(s.length()==0){
					refreshShow(1);
				}
			}
		});
		hotelname_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Poi poi = new Poi();
				poi.setPnm(editview.getText().toString());
				poi.setType("3");
				// The typed text is stored locally as a POI of type "3" before the result is
				// returned.
				VeDbUtils.saveOrUpdatePoi(poi);
				Intent intent = new Intent();
				intent.putExtra("HotelName", editview.getText().toString());
				// Result code 100 with a "HotelName" extra; the destination fragment reads that
				// extra when its request code 400 returns.
				getActivity().setResult(100, intent);
				getActivity().finish();
			}
		});
		Poi poi=HotelCache.getInstance().getPoi();
		String hotelName=HotelCache.getInstance().getHotelName();
		// Prefills the box from an earlier POI, or else from a hotel name; only when neither is
		// set does the history panel appear at once.
		if(poi!=null){
			SetViewUtils.setView(editview, poi.getPnm());
		}else if(StringUtils.isNotBlank(hotelName)){
			SetViewUtils.setView(editview, hotelName);
		}else{
			refreshShow(1);
		}
		return view;
	}
	
	private void refreshSearchDrawable(int resDrable) {
		Drawable drawable = getResources().getDrawable(resDrable);
		// setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to
		// the minimum size first or the icon may not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		editview.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * Mode 1 shows history and mode 2 shows the search results; any other value hides both panels.
	 */
	private void refreshShow(int model) {
		SetViewUtils.setVisible(history_layout, 1== model);
		SetViewUtils.setVisible(search_poi_layout, 2== model);
		if (1 ==  model) {
			//历史POI
			Poi p = new Poi();
			// History is filtered by the current destination city id, so other cities' entries are
			// left out.
			p.setCnm(HotelCache.getInstance().getDesCityId());
			hisAdapter.refresh(VeDbUtils.searchPoiBy(p));
		}else if(2==model){//关键字请求
			refreshSearchDrawable(R.drawable.search_loading_anim);
			hotelname.setText("查找包含【" + request.getValue() + "】的酒店");
			// The drawable just set is read back and cast, so the resource set on the line before
			// must be an animation-list.
			final AnimationDrawable animationDrawable =(AnimationDrawable) editview.getCompoundDrawables()[0];
			animationDrawable.start(); 
			HotelKeyWordLogic.getPoiListData(getActivity(),request, new HotelCallBack.DataCallBack() {
				@Override
				public void execute(String json) {
					animationDrawable.stop();
					refreshSearchDrawable(R.drawable.icon_search);
					PoiListResponse response = PraseUtils.parseJson(json, PoiListResponse.class);
					// On success the result POIs replace the list; otherwise the response's rtp
					// message is shown in the result area.
					if (response.isSuccess()) {
						poiAdapter.refresh(response.getPos());
					} else {
						poi_content.showErrorMessage(response.getRtp());
					}
				}
			});
		}
	}

	private void refreshRequestData(){
		request.setCityId(HotelCache.getInstance().getDesCityId());
		request.setValue(editview.getText().toString());
	}
}
