/*
 * Shows the chosen hotel's name and address and the check-in and check-out dates above the room
 * list, and opens the detail, map or calendar screens when those rows are tapped. The hotel is
 * taken from HotelCache when the fragment is constructed. initViewShow copies the check-in date
 * and night count from the host HotelRoomListActivity's request into HotelCache, then formats the
 * cached check-in and check-out days for display. Both calendar screens are started through the
 * activity with request codes 100 and 200, so their results go to the activity and not to this
 * fragment.
 */
package cn.fenritor.vip.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.activity.CalendarActivity;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.hotel.entity.Hotel;
import cn.fenritor.vip.hotel.ui.HotelDetailInfoAcitivity;
import cn.fenritor.vip.hotel.ui.HotelMapActivity;
import cn.fenritor.vip.hotel.ui.HotelRoomListActivity;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.customview.ScrollViewForGridView;
import cn.fenritor.vip.ui.bjylwy.R;

public class HotelRoomListHotelInofFragment extends BaseFragment implements View.OnClickListener{

	private RelativeLayout
		name_layout,
		address_layuot,
		checkin_layout,
		checkout_layout;
	
	private TextView
		name,
		address,
		checkin,
		checkout;
	
	private ScrollViewForGridView
		gridView;
	
	/**
	 * Read from HotelCache once, when the fragment object is created.
	 */
	Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View fragmentview = inflater.inflate(R.layout.hotel_room_list_hotelinfo_fragment_layout, container,false);
		
		name_layout = (RelativeLayout) fragmentview.findViewById(R.id.hotel_room_list_hotelinfo_fragment_name_layout);
		name = (TextView) fragmentview.findViewById(R.id.hotel_room_list_hotelinfo_fragment_name);
		
		gridView = (ScrollViewForGridView) fragmentview.findViewById(R.id.hotel_room_list_hotelinfo_fragment_service_gride);
		
		address_layuot = (RelativeLayout) fragmentview.findViewById(R.id.hotel_room_list_hotelinfo_fragment_address_layuot);
		address = (TextView) fragmentview.findViewById(R.id.hotel_room_list_hotelinfo_fragment_introduce_address);
		
		checkin_layout = (RelativeLayout) fragmentview.findViewById(R.id.hotel_room_list_hotelinfo_fragment_checkin_layout);
		checkin = (TextView) fragmentview.findViewById(R.id.hotel_room_list_hotelinfo_fragment_checkin);
		checkout_layout = (RelativeLayout) fragmentview.findViewById(R.id.hotel_room_list_hotelinfo_fragment_checkout_layout);
		checkout = (TextView) fragmentview.findViewById(R.id.hotel_room_list_hotelinfo_fragment_info_checkout);
		
		
		// All four rows share this fragment as their listener, and onClick tells them apart by
		// view id.
		name_layout.setOnClickListener(this);
		address_layuot.setOnClickListener(this);
		checkin_layout.setOnClickListener(this);
		checkout_layout.setOnClickListener(this);
		
		
		
		// Fills in the text as soon as the views exist; the host activity calls it again after
		// each room-list reply.
		initViewShow();
		return fragmentview;
	}

	
	/**
	 * 创建界面或调起日历，在调用此方法
	 */
	public void initViewShow() {
		SetViewUtils.setView(name, hotel.getHotelName());
		SetViewUtils.setView(address, hotel.getAddress());
		// When the activity has no request, the cache is left unchanged and the dates already
		// cached are shown.
		if (((HotelRoomListActivity)getActivity()).request!=null) {
			String checkindate = ((HotelRoomListActivity)getActivity()).request.getCheckInDate();
			String checkoutdate = ((HotelRoomListActivity)getActivity()).request.getCheckOutDate();
			int getDays = (int) VeDate.getDays(checkoutdate, checkindate);//入住天数
			//更新缓存
			HotelCache.getInstance().setCheckInDay(((HotelRoomListActivity)getActivity()).request.getCheckInDate());
			// Only the check-in day and the night count are written here; the check-out text below
			// is read from HotelCache.getCheckOutDay, not from the request.
			HotelCache.getInstance().setNightCount(getDays);
		}
		SetViewUtils.setView(checkin,FormatUtils.formatDateShwo(HotelCache.getInstance().getCheckInDay(), false, true));
		SetViewUtils.setView(checkout,FormatUtils.formatDateShwo(HotelCache.getInstance().getCheckOutDay(), false, true));
		
		
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_room_list_hotelinfo_fragment_name_layout:
			Intent intent_info = new Intent(getActivity(),HotelDetailInfoAcitivity.class);
			// Empty strings stand in when no hotel is cached, so both extras are always put.
			intent_info.putExtra("HID", hotel!=null?hotel.getHotelId():"");
			intent_info.putExtra("HNAME", hotel!=null?hotel.getHotelName():"");
			startActivity(intent_info);
			break;
		case R.id.hotel_room_list_hotelinfo_fragment_address_layuot:
			Intent mpaIntent = new Intent(getActivity(), HotelMapActivity.class);
			Bundle mapBundle = new Bundle();
			mapBundle.putInt("type", 2);
			// Without a cached hotel the map opens at VeApplication.mlatitude and mlontitude, with
			// type 2 and an empty name.
			mapBundle.putDouble("LAT", hotel!=null?hotel.getLat():VeApplication.mlatitude);
			mapBundle.putDouble("LON", hotel!=null?hotel.getLon():VeApplication.mlontitude);
			mapBundle.putString("HOTEL_NAME",hotel!=null?hotel.getHotelName():"");
			mpaIntent.putExtras(mapBundle);
			getActivity().startActivity(mpaIntent);
			break;
		case R.id.hotel_room_list_hotelinfo_fragment_checkin_layout:
			// The check-in calendar starts at the cached check-in day; request code 100 marks the
			// result as a check-in date.
			Intent intent = new Intent(getActivity(), CalendarActivity.class);
			Bundle bundel = new Bundle();
			bundel.putString("DATE",HotelCache.getInstance().getCheckInDay());
			intent.putExtras(bundel);
			getActivity().startActivityForResult(intent, 100);
			break;
			
		case R.id.hotel_room_list_hotelinfo_fragment_checkout_layout:
			Intent intent2 = new Intent(getActivity(), CalendarActivity.class);
			Bundle bundel2 = new Bundle();
			// The allowed check-out range is computed from the cached check-in day with offsets
			// "1" and "15"; request code 200 marks the result as a check-out date.
			bundel2.putString("minDate", VeDate.getNextDay(HotelCache.getInstance().getCheckInDay(), "1"));
			bundel2.putString("maxDate", VeDate.getNextDay(HotelCache.getInstance().getCheckInDay(), "15"));
			bundel2.putString("DATE", HotelCache.getInstance().getCheckOutDay());
			intent2.putExtras(bundel2);
			getActivity().startActivityForResult(intent2, 200);
			break;
		default:
			break;
		}
		
	}
	
	
	 /**
	  * Builds an adapter for the service grid in which each cell shows a service name, plus an
	  * icon for four known names; any other name hides the icon with INVISIBLE, which keeps its
	  * space.
	  */
	 private ArrayAdapter<String> getServiceAdapter(String[] strs){
		
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.hotel_service_item, strs){

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled cell when one is passed in and otherwise inflates a new one
				// without a parent.
				if (convertView==null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_service_item, null);
				}
				
				TextView title = (TextView) convertView.findViewById(R.id.hotel_service_item_name);
				ImageView item_icon = (ImageView) convertView.findViewById(R.id.hotel_service_item_icon);
				SetViewUtils.setView(title,strs[position]);
				
				// Every branch sets the icon's visibility, because a recycled cell can still carry
				// the previous row's icon.
				if ("WIFI".equals(strs[position])) {
					item_icon.setVisibility(View.VISIBLE);
					item_icon.setImageResource(R.drawable.ic_wife);
				}else if("游泳池".equals(strs[position])){
					item_icon.setVisibility(View.VISIBLE);
					item_icon.setImageResource(R.drawable.ic_swim);
				}else if("停车场".equals(strs[position])){
					item_icon.setVisibility(View.VISIBLE);
					item_icon.setImageResource(R.drawable.ic_park);
				}else if("健身设施".equals(strs[position])){
					item_icon.setVisibility(View.VISIBLE);
					item_icon.setImageResource(R.drawable.ic_exercise);
				}else{
					item_icon.setVisibility(View.INVISIBLE);
				}
				
				return convertView;
			}
			 
			 
		 };
		 

		 
		 return adapter;
	 }

}
