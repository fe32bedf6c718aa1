/*
 * Shows the user's saved addresses in a pull-to-refresh list inside a ContentErrorLayout that
 * switches between the list and an error view. RefreshRequest loads pages of addresses from the
 * server, either from offset 0 on pull-down or 20 further on pull-up, until the offset reaches the
 * server-reported total. Tapping an item opens AddAddressActivity in update mode for that address.
 * A long press shows a small popup whose tap sends a delete request and, on success, reloads from
 * the first page. The fields start and total are shared between the refresh listener and the
 * network callbacks.
 */
package cn.fenritor.vip.member.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.member.adapter.CommonAddressAdapter;
import cn.fenritor.vip.member.entity.Addrs;
import cn.fenritor.vip.member.request.GetCommonAddressRequest;
import cn.fenritor.vip.member.request.ModifyCommonAddressRequest;
import cn.fenritor.vip.member.response.AddressResponse;
import cn.fenritor.vip.member.ui.AddAddressActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class CommonAddressInfoFragment extends BaseFragment{

	private PullToRefreshListView listView;
	private ContentErrorLayout commonaddressinfo;
	private CommonAddressAdapter adapter;
	private PopupWindow popupWindow;
	/**
	 * Offset of the next page to request; total is the item count from the last server response
	 * and caps how far pull-up may advance.
	 */
	private int start;
	private int total;
	private GetCommonAddressRequest request;
	private Addrs addrs;
	private AddressResponse response;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_common_address_info_fragment,container,false);
		commonaddressinfo = (ContentErrorLayout)view.findViewById(R.id.commonaddressinfo);
		// The list view is created in code and handed to the ContentErrorLayout, which shows it on
		// success and its own fail view otherwise.
		listView = new PullToRefreshListView(getActivity());
		adapter = new CommonAddressAdapter(getActivity());
		listView.setAdapter(adapter);
		commonaddressinfo.init(listView);
		commonaddressinfo.setRightButtonOnclickListener(null ,null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		// The left error-view button reloads from offset 0; the right one closes the activity.
		commonaddressinfo.setLeftButtonOnclickListener( null,null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				start = 0;
				request.setStart(start);
				RefreshRequest(true);
			}
		});
		// The first load starts before the mode and refresh listener are set, so they are in place
		// by the time the reply arrives.
		RefreshRequest(true);
		
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				start = 0;
				request.setStart(start);
				   RefreshRequest(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pages step by 20; with total 35, the first pull-up requests offset 20, and the
				// next one sets start to 40, which is not below 35, so nothing is requested.
				start = start + 20;
				if (start < total) {
					request.setStart(start);
					   RefreshRequest(false);
				}else {
					// Once every item is loaded, the pull indicator still has to be ended by hand,
					// since no request will complete it.
					new Handler().postAtTime(new Runnable() {
					@Override
					public void run() {
					listView.onRefreshComplete();
					ToastUtils.Toast_default("数据已加载完成");
					}
				}, 500);
					
					
				}
			}
		});
		
		
		
		
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position is one ahead of the adapter index, so position 1 maps to
				// adapter.list.get(0).
				addrs = adapter.list.get(position-1);
				Intent intetn = new Intent(getActivity(), AddAddressActivity.class);
				// Type "U" opens the edit screen in update mode for the chosen address, with
				// request code 18.
				intetn.putExtra("type", "U");
				intetn.putExtra("addrs", addrs);
				startActivityForResult(intetn, 18);
			}
		});
		listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view,
					final int position, long arg3) {
				View layout = LayoutInflater.from(getActivity()).inflate(R.layout.popup_collection_itmelongenvet, null);
				RelativeLayout rl = (RelativeLayout)layout.findViewById(R.id.popup_moment_more_comment);
				view.setBackgroundColor(Color.parseColor("#AF000000"));
				rl.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Addrs rslong = adapter.list.get(position-1);
				        daleteRequestForjson(rslong);
						popupWindow.dismiss();
						adapter.notifyDataSetChanged();
					}
				});
				// The popup is 200 pixels wide and as tall as the pressed row.
				popupWindow = new PopupWindow(layout, 200, view.getHeight());
		        popupWindow.setFocusable(true);
		        popupWindow.setOutsideTouchable(true);
		        popupWindow.setBackgroundDrawable(new BitmapDrawable());
		        int[] location = new int[2];
		        view.getLocationOnScreen(location);
		        // The popup's x is half the row width minus 100, which centres the 200-wide popup
		        // on the row; its y is the row's top minus the popup height, so it sits just above
		        // the row. For a 720-wide row, x is 260.
		        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, view.getWidth()/2-100, location[1] - popupWindow.getHeight());
		        if (popupWindow!=null) {
		        	view.setBackgroundColor(Color.parseColor("#ffffff"));	
				}
		        // Returning true consumes the long press, so the item click handler does not also
		        // fire.
		        return true;
			}
		});
		
	}

	/**
	 * Builds a new request on every call. refresh reloads from the first page and is passed
	 * through to adapter.all.
	 */
	public void RefreshRequest(final boolean refresh) {
		// A new request replaces the field on every call; when refresh is false the current start
		// is kept, so pull-up asks for the next page.
		request = new GetCommonAddressRequest();
		if (refresh) {
			start = 0;
		}
		request.setStart(start);
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson().getCommonAddress(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				// The pull indicator is ended first in both callbacks, whatever the outcome.
				listView.onRefreshComplete();
				response = PraseUtils.parseJson(json, AddressResponse.class);
				// total is taken before the success flag is checked, so even a failed reply
				// updates the cap that pull-up compares against.
				total = response.getTotal();
				if (response.isSuccess()) {
					List<Addrs> addlist = response.getArs();
					// An empty or missing list switches to the fail view with a retry message
					// instead of clearing the adapter.
					if (addlist==null||addlist.isEmpty()) {
						commonaddressinfo.setFailViewShow("暂无数据，请刷新重试！");
					}else {
						commonaddressinfo.setSuccessViewShow();
						adapter.all(addlist,refresh);
					}
				}else {
					commonaddressinfo.setFailViewShow(response.getRtp());
				}
				
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog loadDialog) {
				listView.onRefreshComplete();
				ToastUtils.Toast_default(msg);
			}
		});
	}
	private void daleteRequestForjson(Addrs rslong) {
		// The delete reuses the modify request with type "D" and copies every field of the chosen
		// address into it.
		ModifyCommonAddressRequest request = new ModifyCommonAddressRequest();
		request.setAddress(rslong.getAdd());
		request.setModifyType("D");
		request.setTel(rslong.getTel());
		request.setPostcode(rslong.getPcd());
		request.setName(rslong.getNm());
		request.setId(rslong.getId());
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson().modifyCommonAddress(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if (response.isSuccess()) {
					ToastUtils.Toast_default("删除成功");
					// After a successful delete, the list is reloaded from offset 0 so the removed
					// entry disappears.
					RefreshRequest(true);
				}else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog loadDialog) {
				
			}
		});
	}
	
	
}
