/*
 * Shows one group of hotel filter options (price, star rating, chain brands, upscale brands or
 * facilities) as a grid of toggle cells, built from the base data cached in HotelCache.
 * onCreateView must run first so that title and gridview exist; setShowModel then picks the list
 * for the type and builds the adapter for it. Each cell's click listener changes the checked flags
 * on the cached entity objects themselves, so selections live in the shared cache rather than in
 * this fragment. Price and star allow a single selection, while brands and facilities allow
 * several, with position 0 acting as an "all" entry.
 */
package cn.fenritor.vip.hotel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.entity.Brand;
import cn.fenritor.vip.hotel.entity.Data;
import cn.fenritor.vip.hotel.entity.Facilitie;
import cn.fenritor.vip.hotel.entity.Star;
import cn.fenritor.vip.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.vip.library.customview.ScrollViewForGridView;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

public class HotelScreenItemFragment extends Fragment {
	private TextView title;
	private ScrollViewForGridView gridview;
	/**
	 * Background for checked cells; unchecked cells use #dedede with black text.
	 */
	private int checkBg = Color.parseColor("#1D9AAC");
	private ArrayAdapter<Brand> brandAdapter;
	private ArrayAdapter<Data> priceAdapter;
	private ArrayAdapter<Facilitie> facilitiesAdapter;
	private ArrayAdapter<Star> strAdapter;
	/**
	 * Overwritten in onCreateView from the host activity's "MODEL" intent extra, defaulting to 1.
	 */
	int model = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_screen_item_fragment, container, false);
		title = (TextView) view.findViewById(R.id.hotel_screen_item_fragment_title);
		gridview = (ScrollViewForGridView) view.findViewById(R.id.hotel_screen_item_fragment_gridview);
		model = getActivity().getIntent().getIntExtra("MODEL", 1);
		return view;
	}
	/**
	 * 0 价格  1 星级  2 连锁品牌  3 高档品牌  4 设施
	 * @param type
	 */
	public void setShowModel(int type){
		// Call only after onCreateView, because title and gridview are assigned there. When the
		// cache holds no base data, or the type is outside 0–4, nothing changes. When the chosen
		// list is null or empty, the init method leaves its adapter field as it was, so setAdapter
		// receives the previous adapter or null.
		final HotelBaseDataListResponse response = HotelCache.getInstance().getBaseData();
		if(response != null){
			if(0 == type){//价格
				SetViewUtils.setView(title, "价格");
				initPriceAdapter(type, response);
				gridview.setAdapter(priceAdapter);
			}else if(1 == type){//星级
				SetViewUtils.setView(title, "星级");
				initStrAdapter(type, response);
				gridview.setAdapter(strAdapter);
			}else if(2 == type){//简约 连锁品牌
				SetViewUtils.setView(title, "连锁品牌");
				// Types 2 and 3 share brandAdapter; initBrandHeighAdapter picks the list by type.
				initBrandHeighAdapter(type, response);
				gridview.setAdapter(brandAdapter);
			}else if(3 == type){//豪华/高档 品牌
				SetViewUtils.setView(title, "高档 品牌");
				initBrandHeighAdapter(type, response);
				gridview.setAdapter(brandAdapter);
			}else if(4 == type){//设施
				SetViewUtils.setView(title, "设施");
				init_FacilitiesAdapter(type, response);
				gridview.setAdapter(facilitiesAdapter);
			}
		}
	}
	//价格适配器
	private void initPriceAdapter(final int type,final HotelBaseDataListResponse response){
		final ArrayList<Data> datas = response.getDas();
		if(datas != null && !datas.isEmpty()){
			 // The adapter wraps the cached list directly, so flag changes appear once
			 // notifyDataSetChanged runs.
			 priceAdapter = new ArrayAdapter<Data>(getActivity(), R.layout.hotel_screen_item, datas) {
				@Override
				public View getView(final int position, View convertView, final ViewGroup parent) {
					if(convertView == null){
						// The item layout's root must be a TextView, because the code below casts
						// convertView to one.
						convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
					}
					((TextView)convertView).setText(datas.get(position).getFun());
					if(datas.get(position).isChecked()){
						convertView.setBackgroundColor(checkBg);
						((TextView)convertView).setTextColor(Color.WHITE);
					}else{
						convertView.setBackgroundColor(Color.parseColor("#dedede"));
						((TextView)convertView).setTextColor(Color.BLACK);
					}
					// A new listener is set on every getView call, so a recycled view always acts
					// on its current position.
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							int len = datas.size();
							// Single choice: with flags [F,T,F], clicking position 2 gives
							// [F,F,T]. Clicking an already checked cell keeps it checked, so one
							// entry stays selected.
							for(int i =0; i<len; i++){//点击后,其他选中状态 将为未选中
								if(i == position){//当前为点击按钮
									if(!datas.get(position).isChecked()){//如果当前未被选中
										datas.get(position).setChecked(true);//改为选中
									}
								}else{//其他复位
									if(datas.get(i).isChecked()){
										datas.get(i).setChecked(false);
									}
								}
							}
							// Runs only after the flags are settled, passing type 0.
							response.isCancelAll(type);
							priceAdapter.notifyDataSetChanged();
						}
					});
					return convertView;
				}
			};
		}
	}
	//星级
	private void initStrAdapter(final int type,final HotelBaseDataListResponse response){
		final ArrayList<Star> strs = response.getStr();
		if(strs != null && !strs.isEmpty()){
			strAdapter = new ArrayAdapter<Star>(getActivity(), R.layout.hotel_screen_item, strs){
				@Override
				public View getView(final int position, View convertView, ViewGroup parent) {
					if(convertView == null){
						convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
					}
					((TextView)convertView).setText(strs.get(position).getSna());
					if(strs.get(position).isChecked()){
						convertView.setBackgroundColor(checkBg);
						((TextView)convertView).setTextColor(Color.WHITE);
					}else{
						convertView.setBackgroundColor(Color.parseColor("#dedede"));
						((TextView)convertView).setTextColor(Color.BLACK);
					}
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							int len = strs.size();
							for(int i =0; i<len; i++){//点击后,其他选中状态 将为未选中
								if(i == position){//当前为点击按钮
									if(!strs.get(position).isChecked()){//如果当前未被选中
										strs.get(position).setChecked(true);//改为选中
									}
								}else{//其他复位
									if(strs.get(i).isChecked()){
										strs.get(i).setChecked(false);
									}
								}
							}
							// Same single-choice loop as for price, followed by the call with type
							// 1.
							response.isCancelAll(type);
							strAdapter.notifyDataSetChanged();
						}
					});
					return convertView;
				}
			};
		}
	}
	//显示高档。简约 品牌
	public void initBrandHeighAdapter(final int type,final HotelBaseDataListResponse response){
		final ArrayList<Brand> brands;
		// Type 3 reads the high-end brand list; every other type, in practice 2, reads the simple
		// brand list.
		if(3 == type){
			brands = response.getHighbds();
		}else{
			brands = response.getSimbds();
		}
		if(brands != null && !brands.isEmpty()){
			brandAdapter = new ArrayAdapter<Brand>(getActivity(), R.layout.hotel_screen_item, brands) {
				@Override
				public View getView(final int position, View convertView, ViewGroup parent) {
					if(convertView == null){
						convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
					}
					((TextView)convertView).setText(brands.get(position).getFun());
					if(brands.get(position).isChecked()){
						convertView.setBackgroundColor(checkBg);
						((TextView)convertView).setTextColor(Color.WHITE);
					}else{
						convertView.setBackgroundColor(Color.parseColor("#dedede"));
						((TextView)convertView).setTextColor(Color.BLACK);
					}
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Position 0 is the "all" entry: every brand is cleared first, then
							// only index 0 is checked.
							if(position == 0){//先判断点击的是否是 全部
								for (Brand item : brands) {
									item.setChecked(false);
								}
								brands.get(0).setChecked(true);
							} else {
								// Any other click clears "all" and toggles the clicked brand. For
								// example, [T,F,F] clicking 1 gives [F,T,F]; clicking 1 again
								// gives [F,F,F], and isCancelAll(type) runs only on that
								// unchecking path.
								brands.get(0).setChecked(false);
								if (brands.get(position).isChecked()) {// 先取消自己的 选中状态
									brands.get(position).setChecked(false);
									response.isCancelAll(type);// 如果所有的都被取消 设置全部为选中状态
								} else {
									brands.get(position).setChecked(true);// 未选 中 选中 自己
								}
							}
							brandAdapter.notifyDataSetChanged();
						}
					});
					return convertView;
				}
			};
		}
	}
	//显示设施
	public void init_FacilitiesAdapter(final int type,final HotelBaseDataListResponse response){
		final ArrayList<Facilitie> fas = response.getFas();
		if(fas != null && !fas.isEmpty()){
			facilitiesAdapter = new ArrayAdapter<Facilitie>(getActivity(), R.layout.hotel_screen_item, fas){
				@Override
				public View getView(final int position, View convertView, ViewGroup parent) {
					if(convertView == null){
						convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
					}
					((TextView)convertView).setText(fas.get(position).getNam());
					if(fas.get(position).isChecked()){
						convertView.setBackgroundColor(checkBg);
						((TextView)convertView).setTextColor(Color.WHITE);
					}else{
						convertView.setBackgroundColor(Color.parseColor("#dedede"));
						((TextView)convertView).setTextColor(Color.BLACK);
					}
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if(position == 0){//先判断点击的是否是 全部
								// Clearing for the "all" cell is delegated to the response rather
								// than done on fas here.
								response.cleanFasChecked();
							}else{
								if(fas.get(0).isChecked()){
									fas.get(0).setChecked(false);
								}
								// Toggles the clicked facility. Unlike the brand case, isCancelAll
								// runs after every toggle, whether it checks or unchecks.
								fas.get(position).setChecked(!fas.get(position).isChecked());//取反
								response.isCancelAll(type);//如果所有的都被取消 设置全部为选中状态
								
							}
							facilitiesAdapter.notifyDataSetChanged();
						}
					});
					return convertView;
				}
			};
		}
	}
}
