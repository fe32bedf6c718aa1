/*
 * Loads the room list for the request held by the host HotelRoomListActivity and shows it as a
 * fully expanded group list inside a ContentErrorLayout. Throughout, the fragment casts
 * getActivity() to HotelRoomListActivity to read its request and to call its info fragment, scroll
 * and image methods. refreshData runs once when the view is created and again from the retry
 * button. On success it copies each room's nog into its rate plans, stores the rooms in HotelCache
 * and refreshes the adapter. After a delay it also passes getHim to the activity as a one-item
 * list.
 */
package cn.fenritor.vip.hotel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.hotel.adapter.HotelRoomListAdatper;
import cn.fenritor.vip.hotel.entity.HotelRoom;
import cn.fenritor.vip.hotel.entity.RoomRatePlan;
import cn.fenritor.vip.hotel.request.RoomListRequest;
import cn.fenritor.vip.hotel.response.RoomListResponse;
import cn.fenritor.vip.hotel.ui.HotelRoomListActivity;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.customview.ScrollViewForListView;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HotelRoomListDataFragment extends BaseFragment {
	ContentErrorLayout contentView;
	ScrollViewForListView listView;
	private HotelRoomListAdatper adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = (ContentErrorLayout) inflater.inflate(
				R.layout.hotel_room_list_data_fragment_layout, container,
				false);
		// The list is built in code and handed to the error layout as its content view; it is made
		// unfocusable and has no group indicator.
		listView = new ScrollViewForListView(getActivity());
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
		listView.setGroupIndicator(null);
		contentView.init(listView);
		// The adapter is tied to the hotel id taken from the activity's request when the view is
		// created.
		adapter = new HotelRoomListAdatper(getActivity(),((HotelRoomListActivity)getActivity()).request.getHotelId());
		listView.setAdapter(adapter);
		
		contentView.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
					
					@Override
					public void doButtonOnclick() {
						refreshData(((HotelRoomListActivity)getActivity()).request);
						
					}
				});
		
		contentView.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
				
			}
		});
		
		refreshData(((HotelRoomListActivity)getActivity()).request);
		return contentView;
	}
	
	public void refreshData(RoomListRequest request){
		ProgressDialog pd = new ProgressDialog(getActivity());
		pd.startNetWork(
				new RequestForJson().getRoomList(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@SuppressLint("NewApi")
					@Override
					public String onSuccess(String result) {
						if (getActivity()==null||getActivity().isFinishing()) {
							return null;
						}
						((HotelRoomListActivity)getActivity()).hotelInfoFragment.initViewShow();
						
						RoomListResponse response = PraseUtils.parseJson(result,RoomListResponse.class);
						if (response.isSuccess()) {
							ArrayList<HotelRoom> rms = response.getRms();
							if (rms==null||rms.isEmpty()) {
								contentView.setFailViewShowMesage("未请求到有效的房源数据");
								((HotelRoomListActivity)getActivity()).scroolToBottom();
							}else{
								
								for (int i = 0; i < rms.size(); i++) {
									HotelRoom hotelRoom = rms.get(i);
									
									// A room whose nog is above 1 copies that value into the
									// capacity of each of its rate plans, so nog 2 sets capacity 2
									// on every plan; nog 0 or 1 leaves the plans as they are.
									int nog = hotelRoom.getNog();
									
									ArrayList<RoomRatePlan> rps = hotelRoom.getRps();
									if (rps!=null&&!rps.isEmpty()) {
										for (int j = 0; j < rps.size(); j++) {
											RoomRatePlan roomRatePlan = rps.get(j);
											if (nog>1) {
												roomRatePlan.setCapacity(nog);
											}
										}
									}
									
									
									
								}
								// The cache and the adapter receive the same list of rooms after
								// the capacity step.
								HotelCache.getInstance().getChooseHotelCache().setRms(response.getRms());
								adapter.refreshAdapter(response.getRms());
								// Every group is expanded without animation, so all rate plans are
								// visible at once.
								for (int i = 0; i < adapter.getGroupCount(); i++) {
									listView.expandGroup(i,false);
								}
								contentView.setSuccessViewShow();
								((HotelRoomListActivity)getActivity()).scroolToTop();
							}
							// This runs for any successful reply, even one with no rooms; after
							// the 500 ms delay the activity is checked again because it may have
							// closed in the meantime.
							if (StringUtils.isNotBlank(response.getHim())) {
								final ArrayList<String> urls = new ArrayList<String>();
								urls.add(response.getHim());
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										if (getActivity() != null && !getActivity().isFinishing()) {
											((HotelRoomListActivity)getActivity()).refreshImageShow(urls);
										}
										
									}
								}, 500);
							}
						}else{
							// A reply that is not a success shows the text from getRtp in the
							// error view and scrolls the page to the bottom.
							contentView.setFailViewShow(response.getRtp());
							((HotelRoomListActivity)getActivity()).scroolToBottom();
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error,
							String msg, ProgressDialog pd) {
						// A network failure shows the generic network-error string unless the
						// activity is gone; this path does not scroll the page.
						if (getActivity()==null||getActivity().isFinishing()) {
						}else{
							contentView
							.setFailViewShow(getResources()
									.getString(
											R.string.flight_interneterror));
						}
						
					}
				});
	}
	
	
	
	
}
