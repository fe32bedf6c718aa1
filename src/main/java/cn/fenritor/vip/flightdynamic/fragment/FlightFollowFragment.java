/*
 * Shows the logged-in member's followed flights in a list, or an empty layout when none come back.
 * onCreateView builds the views and calls AttentionB2GFlightSchedule right away. That method's
 * success callback fills the list and, only then, wires item taps through ItmeClick. Tapping a
 * flight opens its detail screen for a result, and a returned result code of 102 with data reloads
 * the list. The follow button is handed to the host through the onListener given to setListener.
 */
package cn.fenritor.vip.flightdynamic.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flightdynamic.adapter.FlightFollowAdapter;
import cn.fenritor.vip.flightdynamic.entity.FlightData;
import cn.fenritor.vip.flightdynamic.request.AttentionB2GFlightScheduleRequrst;
import cn.fenritor.vip.flightdynamic.response.AttentionB2GFlightScheduleResponse;
import cn.fenritor.vip.flightdynamic.ui.FlightdynamicsInfoActiviy;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.member.response.LoginResponse;
import cn.fenritor.vip.member.ui.LoginActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.Serializable;
import java.util.List;

public class FlightFollowFragment extends Fragment implements View.OnClickListener {
	private ListView lv_follow;
	private Button btn_follow;
	private Button but_follow_login;
	private LoginResponse loginResponse;
	private int type;
	private LinearLayout llLogin;
	private RelativeLayout ll_follow;
	/**
	 * Followed flights from the last successful response; item taps index into this list by
	 * position, so it must be the same list given to the adapter.
	 */
	private List<FlightData>fdts;
	BroadcastReceiver mItemViewListClickReceiver;
	/**
	 * Receives the follow button tap; it must be set through setListener before that button is
	 * pressed, because onClick calls it with no null check.
	 */
	public onListener listener;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_flight_follow,null);
		type = getActivity().getIntent().getIntExtra("type", 0);
		llLogin=(LinearLayout) view.findViewById(R.id.ll_login);
		ll_follow=(RelativeLayout) view.findViewById(R.id.ll_follow);
		lv_follow=(ListView) view.findViewById(R.id.lv_follow);
		// Kept hidden until a response with flights arrives, so no empty list shows while loading.
		lv_follow.setVisibility(View.GONE);
		btn_follow=(Button) view.findViewById(R.id.btn_follow);
		but_follow_login=(Button) view.findViewById(R.id.but_follow_login);
		btn_follow.setOnClickListener(this);
		but_follow_login.setOnClickListener(this);
		AttentionB2GFlightSchedule();
		return view;
	}
	//获得是否有关注的航班
	public void AttentionB2GFlightSchedule() {

		// History flag "0" and the cached member's mobile number decide which followed flights the
		// server returns; getVipMember must yield a member at this point.
		AttentionB2GFlightScheduleRequrst b2gFlightScheduleRequrst=new AttentionB2GFlightScheduleRequrst();
		b2gFlightScheduleRequrst.setHistoryFlag("0");
		b2gFlightScheduleRequrst.setPhoneNumber(CacheLoginMemberInfo.getVipMember().getMobile());
		new ProgressDialog(getActivity()).startNetWork(
				new RequestForJson().attentionB2GFlightSchedule(b2gFlightScheduleRequrst.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String jsonStr) {
						LogUtils.d(jsonStr);
						AttentionB2GFlightScheduleResponse purchaseFlightOrderResponse = PraseUtils
								.parseJson(jsonStr, AttentionB2GFlightScheduleResponse.class);
						if(purchaseFlightOrderResponse.isSuccess()){
							fdts = purchaseFlightOrderResponse.getFdts();
							// A successful response with no list shows the empty layout ll_follow
							// instead of the list.
							if (fdts != null) {
								lv_follow.setAdapter(new FlightFollowAdapter(getActivity(),fdts));
								lv_follow.setVisibility(View.VISIBLE);
								ll_follow.setVisibility(View.GONE);
								// The click handler is attached only once data exists, because it
								// reads fdts by position.
								ItmeClick();
							}else{
								lv_follow.setVisibility(View.GONE);
								ll_follow.setVisibility(View.VISIBLE);
							}
						}else{
							ToastUtils.Toast_default(purchaseFlightOrderResponse.getRtp());
						}


						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {


					}
				});
	}
	private void ItmeClick() {
		lv_follow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(getActivity(), FlightdynamicsInfoActiviy.class);
				intent.putExtra("type", 1);
				// The selected flight is passed whole, so the FlightData object must be
				// Serializable at runtime for this cast to succeed.
				intent.putExtra("flightfollow", (Serializable) fdts.get(position));
				// Request code 102; the result from the detail screen drives the reload in
				// onActivityResult.
				startActivityForResult(intent, 102);
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.but_follow_login:
				//登录
				Intent intent;
				intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("type", 3);
				// Request code 100; onActivityResult reacts only to result code 102, so this login
				// result reloads the list only if it comes back with that code and data.
				startActivityForResult(intent, 100);

				break;
			case R.id.btn_follow:
				listener.setString();
				break;
			default:
				break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on the result code, not the request code, so a 102 result with non-null data
		// from any screen started here re-runs the query.
		switch (resultCode) {
			case 102:
				if (data != null) {
					AttentionB2GFlightSchedule();
				}

				break;
		}
	}
	/**
	 * Callback the host implements to handle the follow button.
	 */
	public interface onListener {
		public void setString();
	}
	public void setListener(onListener listener) {
		this.listener = listener;
	}
}
