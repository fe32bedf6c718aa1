/*
 * Shows one travel approval request, identified by the "orderID" extra, and lets the approver pass
 * or reject it. The "currentFlag" extra decides the screen's mode. Flag 0 shows the pass/reject
 * bar, flag 1 loads approval records on open, and flag 2 loads records and also shows the opinion
 * row. getOrderData runs on every onResume and on each pull-to-refresh. It stores the parsed
 * result in the shared response field, which the traffic and hotel list click handlers index into
 * when they open ShnpiliuchenActivity. getOrderApprovalRecords stores its result in goarresponse
 * and then calls dig, which shows the records in a dialog.
 */
package cn.fenritor.vip.approve.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.vip.approve.adapter.ShenpijiluAdapter;
import cn.fenritor.vip.approve.adapter.TravelApprovalApplyOrderDetailActivityAdapter;
import cn.fenritor.vip.approve.adapter.TravelApprovalApplyOrderDetailActivityhotAdapter;
import cn.fenritor.vip.approve.entity.Approverrecord;
import cn.fenritor.vip.approve.logic.TravelLogic;
import cn.fenritor.vip.approve.request.ApplyOrderDetailRequest;
import cn.fenritor.vip.flight.request.GetOrderApprovalRecordsRequest;
import cn.fenritor.vip.approve.response.ApplyOrderDetailResponse;
import cn.fenritor.vip.approve.response.getOrderApprovalRecordsResponse;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.CustomExpandableListView;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.Serializable;

/**
 * 审批订单详情
 * 
 */
public class TravelApprovalApplyOrderDetailActivityChangs extends BaseActivity {
	private PullToRefreshScrollView scrollview;
	private CustomExpandableListView hotlist,edlist;//edlist代表交通列表，hotlist代表酒店列表
	private LinearLayout rl_bmt;
	private LinearLayout ll_yijian;//显示审批意见整体父布局
	private TopView shentopview;
	private TextView tvdate,tv_shenqindanhao,
	evectionName, tvBranch,tvchenbenzhongxin,
	tvxiangmuzhongxin,tvchucaimudi,tvsuixinrenyuan,
	tvPrice,shenpijilu,shenpiyijian,tvstartData,tvenddata;
	private Button btn_no_pass,btn_pass;
	private PopupWindow popupWindow;
	/**
	 * 0 shows the approve/reject bar, 1 fetches records on open, 2 fetches records and shows
	 * ll_yijian; other values only hide the bar and the opinion row.
	 */
	private int currentFlag;
	private String orderID;
	private View viewBg;
	/**
	 * Replaced on each getOrderData success callback; the group click listeners read its lists by
	 * position, so they depend on a detail response having been parsed.
	 */
	private ApplyOrderDetailResponse response;
	private TravelApprovalApplyOrderDetailActivityAdapter adapter;
	private TravelApprovalApplyOrderDetailActivityhotAdapter hotAdapter;
	/**
	 * Holds the latest records response and is read by dig and initPopuptWindow.
	 */
	private getOrderApprovalRecordsResponse goarresponse;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_shenpidindan);
		initDate();
		initView();
	}

	/**
	 * 初始化数据
	 */
	private void initDate() {
		// The same ID is sent as the approval number in the detail request and as the order number
		// in the records request.
		orderID = getIntent().getStringExtra("orderID");
		currentFlag = getIntent().getIntExtra("currentFlag", 0);
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		viewBg = findViewById(R.id.myView);
		viewBg.setVisibility(View.GONE);
		shentopview= (TopView) findViewById(R.id.shentopview);
		shentopview.setTitle("申请单详");
		rl_bmt=(LinearLayout) findViewById(R.id.rl_bmt);
		tvdate=(TextView) findViewById(R.id.tvdate);
		//申请单单号
		tv_shenqindanhao = (TextView) findViewById(R.id.tv_shenqindanhao);
		evectionName = (TextView) findViewById(R.id.evectionName);
		btn_no_pass = (Button) findViewById(R.id.btn_no_pass);
		btn_pass = (Button) findViewById(R.id.btn_pass);
		tvBranch = (TextView) findViewById(R.id.tvBranch);
		tvchenbenzhongxin = (TextView) findViewById(R.id.tvchenbenzhongxin);
		tvxiangmuzhongxin = (TextView) findViewById(R.id.tvxiangmuzhongxin);
		tvchucaimudi = (TextView) findViewById(R.id.tvchucaimudi);
		tvsuixinrenyuan = (TextView) findViewById(R.id.tvsunxinrenyuan);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		shenpiyijian = (TextView) findViewById(R.id.shenpiyijian);
		tvstartData = (TextView) findViewById(R.id.tvstartData);
		tvenddata = (TextView) findViewById(R.id.tvenddata);
		ll_yijian = (LinearLayout) findViewById(R.id.ll_yijian);
		//ptrs
		scrollview = (PullToRefreshScrollView) findViewById(R.id.ptrs);
		// Only pulling down from the top triggers a refresh.
		scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		
		hotlist = (CustomExpandableListView) findViewById(R.id.hotlist);
		// A null indicator removes the default expand arrow from each group row.
		hotlist.setGroupIndicator(null);
		edlist = (CustomExpandableListView) findViewById(R.id.edlist);
		edlist.setGroupIndicator(null);
		// A traffic group tap opens the detail screen with type 1 and the traffic at the same
		// position in response.getTraffics(); returning true consumes the click, so the group does
		// not expand.
		edlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				Intent in=new Intent(TravelApprovalApplyOrderDetailActivityChangs.this,ShnpiliuchenActivity.class);
				in.putExtra("type", 1);
				in.putExtra("traffics", (Serializable) response.getTraffics().get(groupPosition));
				startActivity(in);
				return true;
			}
		});
		// A hotel group tap opens the detail screen with type 2. Returning false lets the list
		// also handle the click and toggle the group.
		hotlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				Intent sin=new Intent(TravelApprovalApplyOrderDetailActivityChangs.this,ShnpiliuchenActivity.class);
				sin.putExtra("type", 2);
				sin.putExtra("hot", (Serializable) response.getHts().get(groupPosition));
				startActivity(sin);
				return false;
			}
		});
		// Both adapters start empty and get their lists in getOrderData.
		adapter = new TravelApprovalApplyOrderDetailActivityAdapter(this);
		hotAdapter = new TravelApprovalApplyOrderDetailActivityhotAdapter(this);
		hotlist.setAdapter(hotAdapter);
		edlist.setAdapter(adapter);
		// 设置下拉刷新监听
		scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				getOrderData();
			}
		});
		if (currentFlag==0) {
			rl_bmt.setVisibility(View.VISIBLE);
		} else {
			rl_bmt.setVisibility(View.GONE);
		}
		// Flags 1 and 2 each request records once on open; the two checks are separate, so flag 2
		// does not fetch twice.
		if (1==currentFlag) {
			getOrderApprovalRecords();
		}
		if (2==currentFlag) {
			ll_yijian.setVisibility(View.VISIBLE);
			getOrderApprovalRecords();
		}else {
			ll_yijian.setVisibility(View.GONE);
		}
		
		// Every tap requests the records again instead of reusing goarresponse, so the dialog
		// always reflects the server's current data.
		findViewById(R.id.shenpijilu).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getOrderApprovalRecords();
			}
		});
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate means the detail is reloaded each time the user
		// comes back to this screen.
		getOrderData();
	}
	/**
	 * 获取审批单详情数据
	 */
	private void getOrderData() {
		// The request is serialized to XML for the call, while the reply is parsed as JSON.
		ApplyOrderDetailRequest request = new ApplyOrderDetailRequest();
		request.setApprovalNo(orderID);
		new ProgressDialog(this, true).startNetWork(new RequestForJson().getApplyOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
				// Ending the refresh in both callbacks lets the pull gesture reset whether or not
				// the call succeeds.
				scrollview.onRefreshComplete();
			}
			
			@Override
			public String onSuccess(String json) {
				scrollview.onRefreshComplete();
				response = PraseUtils.parseJson(json,ApplyOrderDetailResponse.class);
				if (response.isSuccess()) {
					// tvdate and tvstartData both receive getSte.
					SetViewUtils.setView(tv_shenqindanhao, response.getOdn());
					SetViewUtils.setView(tvdate, response.getSte());
					SetViewUtils.setView(evectionName, response.getApun());
					SetViewUtils.setView(tvBranch, response.getApdptn());
					SetViewUtils.setView(tvchenbenzhongxin, response.getCtnm());
					SetViewUtils.setView(tvxiangmuzhongxin, response.getObjn());
					SetViewUtils.setView(tvchucaimudi, response.getTrn());
					SetViewUtils.setView(tvsuixinrenyuan, response.getTrs());
					SetViewUtils.setView(tvPrice, response.getTct());
					SetViewUtils.setView(tvstartData, response.getSte());
					SetViewUtils.setView(tvenddata, response.getEte());
					adapter.refreshAdapter(response.getTraffics());
					hotAdapter.refreshAdapter(response.getHts());
				} else {
					// On a failed result, the server's getRtp text is shown as a toast and the
					// views keep their previous values.
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
		});
	}
	/**
	 * 获取审批记录数据
	 */
	public void getOrderApprovalRecords(){
		GetOrderApprovalRecordsRequest req = new GetOrderApprovalRecordsRequest();
		req.setOrderNo(orderID);
		// Order type "7" and data type "2" are fixed literals; andPass sends the same "7" to
		// TravelLogic.approveOrder.
		req.setOrderType("7");
		req.setDataType("2");
		new ProgressDialog(this, true).startNetWork(new RequestForJson().getOrderApprovalRecords(req.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
				
			}
			
			@Override
			public String onSuccess(String json) {
				goarresponse =  PraseUtils.parseJson(json, getOrderApprovalRecordsResponse.class);
				// On success, dig shows the records dialog first. The opinion text is then set
				// only when the list is non-empty, the flag is 2 and getSts converted to text
				// equals "0". The text is "审批意见：" followed by the first record's getApn.
				if (goarresponse.isSuccess()) {
					dig();
					if (goarresponse!=null&&goarresponse.getAlt()!=null&&goarresponse.getAlt().size()>0&&2==currentFlag&&"0".equals(String.valueOf(goarresponse.getSts()))) {
						SetViewUtils.setView(shenpiyijian, "审批意见："+((Approverrecord) goarresponse.getAlt().get(0)).getApn());
						SetViewUtils.setVisible(shenpiyijian, false);
					}
				}else {
					ToastUtils.Toast_default(goarresponse.getRtp());
				}
				return null;
			}
		});
	}
	/**
	 * 审批通过与拒绝点击事件
	 * @param v
	 */
	public void andPass(View v){
		// The clicked view's id selects the decision: btn_no_pass sends false and btn_pass sends
		// true, each with "7" and orderID. The result callbacks take no action here.
		switch (v.getId()) {
		case R.id.btn_no_pass://拒绝
			TravelLogic.approveOrder(TravelApprovalApplyOrderDetailActivityChangs.this, false, new TravelLogic.ResultImpl() {
				@Override
				public void onResult(boolean isSuccess) {
					
				}
			}, "7", orderID);
			break;
		case R.id.btn_pass:
			TravelLogic.approveOrder(TravelApprovalApplyOrderDetailActivityChangs.this, true, new TravelLogic.ResultImpl() {
				@Override
				public void onResult(boolean isSuccess) {
					
				}
			}, "7", orderID);
			break;

		default:
			break;
		}
	}
	@SuppressLint({ "NewApi", "InflateParams" })
	public void dig(){
		// A new layout and dialog are built on each call. A null or empty record list shows the
		// "暂无相关信息" toast instead of a dialog.
		LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_shenpijilu, null);
       ListView item_shenpi = (ListView) view.findViewById(R.id.item_shenpi);
       TextView tv=(TextView) view.findViewById(R.id.tv_shenpiyijian);
       if (goarresponse.getAlt()!=null&&goarresponse.getAlt().size()>0) {
    	   // The dialog's opinion line gets the first record's getApn only in flag 2 when getSts
    	   // reads "0"; otherwise it keeps the layout's text.
    	   if (goarresponse!=null&&2==currentFlag&&"0".equals(String.valueOf(goarresponse.getSts()))) {
			SetViewUtils.setView(tv, "审批意见："+((Approverrecord) goarresponse.getAlt().get(0)).getApn());
		}
       ShenpijiluAdapter adapter=new ShenpijiluAdapter(this, goarresponse.getAlt());
       item_shenpi.setAdapter(adapter);
       AlertDialog dialog = new AlertDialog.Builder(this)
       .setTitle("审批记录").setView(view).setPositiveButton("确定",null).create();
       dialog.show();
	}else{
		ToastUtils.Toast_default("暂无相关信息");
	}
       }
	
	@Override
	public void initWidget() {
		
		
		
	}

	/**
	 * Builds a popup from the same records layout that is focusable and dismissible by touching
	 * outside. It uses goarresponse.getAlt(), so records must already be loaded.
	 */
	public void initPopuptWindow(){
		View popupWindow_view = getLayoutInflater().inflate(R.layout.item_shenpijilu, null, false);
		popupWindow = new PopupWindow(popupWindow_view,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the popup content dismisses it, hides viewBg and clears the reference,
				// so the next getPopupWindow call rebuilds it.
				if (popupWindow!=null&&popupWindow.isShowing()) {
					popupWindow.dismiss();
					viewBg.setVisibility(View.GONE);
					popupWindow = null;
					return false;
				}
				return false;
			}
		});
		final ListView listviewpop = (ListView) popupWindow_view.findViewById(R.id.item_shenpi);
		listviewpop.setFocusable(true);
		ShenpijiluAdapter adapter=new ShenpijiluAdapter(this, goarresponse.getAlt());
		listviewpop.setAdapter(adapter);
		popupWindow_view.setFocusable(true);
	}
	/**
	 * 获取popWindow
	 */
	private void getPopupWindow() {
		// Acts as a toggle: an existing popup is dismissed (its reference is kept), otherwise a
		// new one is built.
		if (popupWindow != null) {
			popupWindow.dismiss();
			viewBg.setVisibility(View.GONE);
		} else {
			initPopuptWindow();
		}
	}
	
	
}
