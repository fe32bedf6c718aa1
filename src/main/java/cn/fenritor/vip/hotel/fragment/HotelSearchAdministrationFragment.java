/*
 * Lists the districts of the cached destination city in a grid and returns the tapped one to the
 * host activity. The one-argument constructor fills the request with the cached city id and the
 * given need type, and remembers the cached current district; the no-argument constructor leaves
 * both unset. onCreateView links the ContentErrorLayout to the grid and starts the load. The
 * callback parses the JSON and shows the grid, a "no data" message or the server's rtp text.
 */
package cn.fenritor.vip.hotel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.hotel.entity.District;
import cn.fenritor.vip.hotel.logic.HotelKeyWordLogic;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.hotel.request.DistrictRequest;
import cn.fenritor.vip.hotel.response.DistrictResponse;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.customview.ScrollViewForGridView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class HotelSearchAdministrationFragment extends BaseFragment {
	private ArrayAdapter<District> adapter;
	private ScrollViewForGridView administration_gridview;
	private ContentErrorLayout contenterrorlayout;
	/**
	 * Built once per fragment and reused by every refreshView call.
	 */
	private DistrictRequest request = new DistrictRequest();
	/**
	 * Compared by id in getView to pick each cell's background.
	 */
	private District current;
	public HotelSearchAdministrationFragment(String model){
		current = HotelCache.getInstance().getDis();
		request.setCityId(HotelCache.getInstance().getDesCityId());
		request.setNeedType(model);
	}

	public HotelSearchAdministrationFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_search_administration_fragment_layout, container, false);
		contenterrorlayout = (ContentErrorLayout) view.findViewById(R.id.hotel_search_administration_gridview_contenterrorlayout);
		administration_gridview = (ScrollViewForGridView) view.findViewById(R.id.hotel_search_administration_gridview);
		contenterrorlayout.setSuccessView(administration_gridview);
		refreshView();
		return view;
	}
	
	public void refreshView(){
		HotelKeyWordLogic.getDistrictData(getActivity(), request, new HotelCallBack.DataCallBack() {
			@Override
			public void execute(String json) {
				DistrictResponse response = PraseUtils.parseJson(json,DistrictResponse.class);
				// The parsed response is used without a null check, so the parser must return an
				// object.
				if(response.isSuccess()){
					ArrayList<District> datas = response.getBus();
					if(datas !=null && !datas.isEmpty()){
						contenterrorlayout.setSuccessViewShow();
						refreshAdapter(response.getBus());
					}else{
						contenterrorlayout.setFailViewShow("暂无数据!");
					}
				}else{
					contenterrorlayout.setFailViewShow(response.getRtp());
				}
			}
		});
	}
	/**
	 * Each successful load builds a new adapter and replaces the grid's previous one.
	 */
	private void refreshAdapter(final ArrayList<District> datas){
		adapter = new ArrayAdapter<District>(getActivity(), R.layout.hotel_keyword_administration_item, datas){
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				if(convertView == null){
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_keyword_administration_item, null);
				}
				((TextView)convertView).setText(datas.get(position).getNam());
				((TextView)convertView).setHeight(getResources().getDimensionPixelSize(R.dimen.dp_40));
				District dt = datas.get(position);
				// If current is null, every cell gets topview_bg_color. Otherwise only the cell
				// whose id equals current's keeps that colour, and all others get the press
				// colour. For example, with current id "5", cell "5" is plain and the rest are
				// pressed.
				if(current !=null && !current.getId().equals(dt.getId())){
					convertView.setBackgroundColor(getActivity().getResources().getColor(R.color.auvgo_topview_bg_color_press));
				}else{
					convertView.setBackgroundColor(getActivity().getResources().getColor(R.color.auvgo_topview_bg_color));
				}
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						// The District is cast to Serializable to travel in the extra named
						// "District".
						intent.putExtra("District", (Serializable) datas.get(position));
						// Result code 100 returns the choice, then the host activity closes.
						getActivity().setResult(100, intent);
						getActivity().finish();
					}
				});
				return convertView;
			}
		};
		administration_gridview.setAdapter(adapter);
	}
}
