/*
 * Shows the member's common contacts as a paged list fetched from the server. Pull-down reloads
 * from the first page, and pull-up asks for the next page at an offset 20 higher. Tapping an entry
 * opens the edit screen, and long-pressing offers a popup that sends a delete request. The start
 * field, the shared request object and total from the last response are shared by the listeners
 * and refreshView. The error layout wraps the list, so failed loads swap it for a view with retry
 * and close buttons.
 */
package cn.fenritor.vip.member.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.ContactMx;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.request.CommonContactRequest;
import cn.fenritor.vip.commonly.response.CommonContactResponse;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.member.adapter.CommonContactsInfoAdapter;
import cn.fenritor.vip.member.request.ModifyCommonContactRequest;
import cn.fenritor.vip.member.ui.AddTopContactsActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

public class CommonContactsInfoFragment extends BaseFragment{
	/**
	 * Created in code rather than inflated, then handed to contentLayout, which switches between
	 * it and the error views.
	 */
	private PullToRefreshListView listView;
	private CommonContactsInfoAdapter adapter;
	private ContentErrorLayout contentLayout;
	/**
	 * Reused for every load, and only its start offset is changed here, so each fetch sends
	 * whatever offset was last set on it.
	 */
	private CommonContactRequest request = new CommonContactRequest();
	/**
	 * Offset of the first record requested; it grows by 20 per pull-up and is reset to 0 by every
	 * refresh.
	 */
	private int start;
	private CommonContactResponse response;
	/**
	 * Record count from the last parsed response; pull-up stops requesting once start passes it.
	 */
	private int total;
	/**联系人长按dialog*/
	private PopupWindow popupWindow;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_common_contacts_info_fragment, container, false);
		contentLayout = (ContentErrorLayout) view.findViewById(R.id.commoncontactsinfo);
		listView = new PullToRefreshListView(getActivity());
		adapter = new CommonContactsInfoAdapter(getActivity());
		listView.setAdapter(adapter);
		contentLayout.init(listView);
		// Retry reloads with refresh=true, so the adapter replaces its contents instead of
		// appending.
		contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				start = 0;
				refreshView(true);
			}
		});
		contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		// The first load passes false, so it neither resets the request offset nor clears the
		// adapter before adding results.
		refreshView(false);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				start = 0;
				request.setStart(start);
				refreshView(true);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example: with total 45, pulls request offsets 20 and 40; the next makes start
				// 60, which exceeds 45, so no request is sent and only the spinner is stopped with
				// a toast.
				start += 20;
				if(start <= total){
					request.setStart(start);
					refreshView(false);
				}else{
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("\u6570\u636e\u5df2\u52a0\u8f7d\u5b8c\u6210");
						}
					},500);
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
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Click positions are one higher than the index in adapter.list, hence arg2-1.
				ContactMx mx = adapter.list.get(arg2-1);
				Intent in = new Intent(getActivity(),AddTopContactsActivity.class);
				in.putExtra("type", "U");
				in.putExtra("ContactMx", mx);
				startActivityForResult(in, 17);
			}
		});

		listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> v, View v2,
					final int arg2, long arg3) {
				// A new popup is built on every long-press, and its clickable region deletes the
				// pressed row.
				View layout = LayoutInflater.from(getActivity()).inflate(R.layout.popup_collection_itmelongenvet, null);
				RelativeLayout rl = (RelativeLayout)layout.findViewById(R.id.popup_moment_more_comment);
				v2.setBackgroundColor(android.graphics.Color.parseColor("#AF000000"));
				rl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// arg2 is final so that this listener keeps the row position from the
						// moment of the long-press.
						ContactMx mxlong = adapter.list.get(arg2-1);
						daleteRequestForjson(mxlong);
						popupWindow.dismiss();
					}});
				// The popup is 200 px wide and as tall as the row; focusable and outside-touchable
				// with a background drawable, it can be dismissed by tapping outside it.
				popupWindow=new  PopupWindow(layout,200,v2.getHeight());
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				// 获取条目于屏幕上的位置
				int[] location = new int[2];
				v2.getLocationOnScreen(location);  
				// x = half the row width minus 100, which centres the 200-wide popup on the row; y
				// = row top minus popup height plus 130, e.g. top 600 and height 120 give 610.
				popupWindow.showAtLocation(v2, Gravity.NO_GRAVITY  , v2.getWidth()/2-100,location[1]-popupWindow.getHeight()+130);
				if(popupWindow != null){
					v2.setBackgroundColor(android.graphics.Color.parseColor("#ffffff"));
				}
				// Returning true consumes the long-press so the item click does not fire as well.
				return true;
			}
		});
	}

	/**
	 * refresh=true resets the offset to 0 and makes the adapter replace its list; false appends to
	 * it.
	 */
	public void refreshView(final boolean refresh){
		if (refresh) {
			start = 0;
			request.setStart(start);
		}
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson().getCommonContact(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){

			@Override
			public String onSuccess(String json) {
				listView.onRefreshComplete();
				response = PraseUtils.parseJson(json, CommonContactResponse.class);
				// total is read before the success check, so even a failed response updates the
				// paging limit.
				total = response.getToltal();
				if(response.isSuccess()){
					ArrayList<ContactMx> cos = response.getCos();
					// An empty page on an append load leaves the list as it is; only a refresh
					// with no rows shows the empty-data fail view.
					if(cos!=null&&!cos.isEmpty()){
						adapter.addAll(response.getCos(), refresh);
						contentLayout.setSuccessViewShow();
					}else{
						if(refresh){
								if(cos == null || cos.isEmpty()){
								contentLayout.setFailViewShow("\u6682\u65e0\u6570\u636e\uff0c\u8bf7\u5237\u65b0\u91cd\u8bd5\uff01");
							}
						}
					}
				}else{
					// A server-side failure shows the response's rtp text in the error layout.
					contentLayout.setFailViewShow(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				contentLayout.setFailViewShow(msg);
			}
			
		});
	}
	
	/**
	 * Sends a modify request of type "D" carrying the contact's fields; this local request hides
	 * the list request field.
	 */
	public void daleteRequestForjson(ContactMx mxlong){
		ModifyCommonContactRequest request = new ModifyCommonContactRequest();
			request.setModifyType("D");
			request.setEnglishName(mxlong.getEnm());
			request.setConName(mxlong.getCnm());
			request.setConId(mxlong.getCid());
			request.setIdNo(mxlong.getIdn());
			request.setPassport(mxlong.getPp());
			request.setRelation(mxlong.getRl());
			request.setMobilephone(mxlong.getMb());
		new ProgressDialog(getActivity(),true).startNetWork(new RequestForJson().modifyCommonContact(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if(response.isSuccess()){
					ToastUtils.Toast_default("\u5220\u9664\u6210\u529f");
					// The list is reloaded from offset 0 instead of removing the row locally, so
					// total and paging match the server again.
					refreshView(true);
				}else{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
}
