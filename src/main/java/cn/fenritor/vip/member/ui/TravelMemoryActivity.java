/*
 * Shows a member's travel summary: flight count, flight time and distance, hotel stays, and
 * several most-frequent items, all filled from one GetTravelDiaryRequest reply. initWidget calls
 * initDate, which sets the title and sends the first request, then initView, which inflates the
 * stats layout, looks up its TextViews and gives that layout to the ContentLayout. The callback
 * writes each reply field into those views, or shows the server's error inside ContentLayout, and
 * tapping the ContentLayout sends the request again. Tapping memory_show opens a share panel.
 */
package cn.fenritor.vip.member.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.ContentLayout;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.request.GetTravelDiaryRequest;
import cn.fenritor.vip.member.response.GetTrafelDiaryResponse;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

/**
 * 行走记忆
 */
@ContentView(R.layout.travel_memory_layout)
@SuppressLint("InflateParams")
public class TravelMemoryActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.travel_memory_topview)
	TopView topview;
	@ViewInject(R.id.travel_memory_contentlayout)
	ContentLayout contentLayout;
	/**
	 * Rebuilt on every call to travelMemoryRequsest, so each refresh sends a new request object.
	 */
	private GetTravelDiaryRequest request;
	private GetTrafelDiaryResponse response;
	private TextView fly_times,fly_time,fly_km;
	private TextView hotel_city,hotel_nums,hotel_nights;
	private TextView most_world_a,most_world_b,most_world_d,most_world_e,most_world_f,most_world_g;
	private LinearLayout memory_show;
	@Override
	public void initWidget() {
		initDate();
		initView();
	}
	private void initDate() {
		topview.setTitle("行走记忆");
		travelMemoryRequsest();
		// Used as the retry action: after showErrorMessage, a tap on the content area requests the
		// data again.
		contentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				travelMemoryRequsest();
			}
		});
	}
	private void initView() {
		// Inflated with no parent, so the root's XML layout params take effect only once
		// ContentLayout.init attaches it; the class-level SuppressLint covers the lint warning
		// about this.
		View v=LayoutInflater.from(this).inflate(R.layout.walk_remeber_layout, null);
		fly_times=(TextView) v.findViewById(R.id.fly_times);
		fly_time=(TextView) v.findViewById(R.id.fly_time);
		fly_km=(TextView) v.findViewById(R.id.fly_km);
		hotel_city=(TextView) v.findViewById(R.id.hotel_city);
		hotel_nums=(TextView) v.findViewById(R.id.hotel_nums);
		hotel_nights=(TextView) v.findViewById(R.id.hotel_nights);
		most_world_a=(TextView) v.findViewById(R.id.most_world_a);
		most_world_b=(TextView) v.findViewById(R.id.most_world_b);
		most_world_d=(TextView) v.findViewById(R.id.most_world_d);
		most_world_e=(TextView) v.findViewById(R.id.most_world_e);
		most_world_f=(TextView) v.findViewById(R.id.most_world_f);
		most_world_g=(TextView) v.findViewById(R.id.most_world_g);
		// memory_show and memory_layout are looked up in the activity's own layout, not in the
		// inflated v like the stats views above.
		memory_show=(LinearLayout) findViewById(R.id.memory_show);
		findViewById(R.id.memory_layout).setBackgroundResource(R.color.vip_book_left);
		memory_show.setOnClickListener(this);
		contentLayout.init(v);
	}
	/**
	 * Only memory_show is registered with this listener, since contentLayout has its own anonymous
	 * one, so every call here is a share tap.
	 */
	@Override
	public void onClick(View v) {
		SharedUtils.showOnekeyshare(null, false,this);
		ToastUtils.Toast_default("分享");
	}
	/**
	 * 行走记忆请求接口
	 */
	public void travelMemoryRequsest() {
		request=new GetTravelDiaryRequest();
		new ProgressDialog(this, true).startNetWork(
				new RequestForJson().getTravelDiary(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					}
					@Override
					public String onSuccess(String json) {
						response = PraseUtils.parseJson(json, GetTrafelDiaryResponse.class);
						if (response.isSuccess()) {
							// Clears an error left by an earlier failed attempt, so a successful
							// retry shows the stats again.
							contentLayout.hideErrorView();
							//飞机里程
							SetViewUtils.setView(fly_times, response.getFnu()+"次");
							SetViewUtils.setView(fly_time, response.getFyt());
							SetViewUtils.setView(fly_km, response.getFds()+"公里");
							//住店
							SetViewUtils.setView(hotel_city, response.getChc()+"个");
							SetViewUtils.setView(hotel_nums, response.getChh()+"个");
							SetViewUtils.setView(hotel_nights, response.getChn()+"间夜");
							// Blank values, meaning null, empty or only whitespace, are shown as
							// "无" (none) so that no field is left empty.
							if(StringUtils.isNotBlank(response.getMrg())){
								SetViewUtils.setView(most_world_a, response.getMrg());
							}else{
								SetViewUtils.setView(most_world_a, "无");
							}
							
							if(StringUtils.isNotBlank(response.getMtp())){
								SetViewUtils.setView(most_world_b, response.getMtp());
							}else{
								SetViewUtils.setView(most_world_b, "无");
							}
							
							if(StringUtils.isNotBlank(response.getMal())){
								SetViewUtils.setView(most_world_d, response.getMal());
							}else{
								SetViewUtils.setView(most_world_d, "无");
							}
							
							if(StringUtils.isNotBlank(response.getMct())){
								SetViewUtils.setView(most_world_e, response.getMct());
							}else{
								SetViewUtils.setView(most_world_e, "无");
							}
							
							if(StringUtils.isNotBlank(response.getMht())){
								SetViewUtils.setView(most_world_f, response.getMht());
							}else{
								SetViewUtils.setView(most_world_f, "无");
							}
							if(StringUtils.isNotBlank(response.getMht())){
								SetViewUtils.setView(most_world_g, response.getMht());
							}else{
								SetViewUtils.setView(most_world_g, "无");
							}
							
						} else {
							// The error view shows the server's message and a "刷新" (refresh)
							// label; tapping it triggers the listener set in initDate.
							contentLayout.showErrorMessage(response.getErm(), 0, "刷新");
						}
						return null;
					}
				});
	}
}
