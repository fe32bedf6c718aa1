/*
 * Loads pages of travel records from the server for a traveler name and shows them in a
 * pull-to-refresh list, with a footer text view that reports the paging state. initWidget calls
 * initView first, which builds the adapter, the footer and the listeners, and sets
 * showdatainactivity from the "sousuocontact" intent extra. Only when that contact exists does
 * initWidget send a first request, searching by the contact's name. Before each initVaule call,
 * its callers set the start offset and traveler name on the shared getTravelListRequest. The
 * response callback merges rows into the adapter and calls loadmore, which switches between
 * pull-up paging and a finished state.
 */
package cn.fenritor.vip.commonly.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.adapter.EnterpriseExamineNumbersAdapter;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.TravelListInfo;
import cn.fenritor.vip.commonly.request.GetTravelListRequest;
import cn.fenritor.vip.commonly.response.GetTravelListResponse;
import cn.fenritor.vip.commonly.utils.ScreenUtils;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

@ContentView(R.layout.enterpriseexaminenumbersactivity_layout)
public class EnterpriseExamineNumbersActivity extends BaseActivity {

	private ClearEditText	search_edit;
	private TopView			topview;
	private LinearLayout	search_layout;
	private TextView		travel_cost_center_search_btn;
	protected List<TravelListInfo>	tlfs;
	private EnterpriseExamineNumbersAdapter	numbersadpater;
	private PullToRefreshListView	cost_center_listview;
	/**
	 * A single request object is reused for every call, so the start and travel-person values set
	 * by search or pull-up carry over into later requests.
	 */
	private GetTravelListRequest getTravelListRequest = new GetTravelListRequest();
	/**
	 * True while the server's total is above the number of rows loaded; loadmore reads it to
	 * decide whether pull-up paging stays enabled.
	 */
	boolean loadmoreflag;
	private TextView	footView;
	private String firstsousuoname;
	private boolean showdatainactivity;
	/**
	 * Counts responses received, so the footer can tell an empty first result for a passed contact
	 * apart from later empty results.
	 */
	private int requestcount;
	private TravelListInfo	haschoosedlistinfo;
	
	/**
	 * Passing clean=true wipes the adapter before adding rows, which a new search needs; false
	 * appends, which suits pull-up pages and the initial load.
	 */
	private void initVaule(final boolean clean) {
		ProgressDialog progressDialog = new ProgressDialog(this, true);
		progressDialog.startNetWork(
				new RequestForJson().getTravelList(getTravelListRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						if (EnterpriseExamineNumbersActivity.this == null
								|| isFinishing()) {
						} else {
							GetTravelListResponse response = PraseUtils.parseJson(json,
									GetTravelListResponse.class);
							// This is incremented before the response is checked, so the first
							// reply counts as 1 whether or not it holds data.
							requestcount++;
							cost_center_listview.onRefreshComplete();
							if (clean) {
								numbersadpater.cleanAllData();
							}
							if (response != null) {
								// A failed response or an empty list falls to the else branch,
								// which disables paging and shows a no-data footer.
								if (response.isSuccess()&&response.getTlf()!=null&&response.getTlf().size()>0) {
									List<TravelListInfo> tlfs= response.getTlf();
									if (tlfs != null) {
										numbersadpater.updateData(tlfs);
										EnterpriseExamineNumbersActivity.this.tlfs=numbersadpater.getAlltlfs();
										// If the server reports a total of 25 and the adapter
										// holds 20 rows, paging stays on; once a later page brings
										// the count to 25, paging is switched off.
										if (response
												.getTol() == numbersadpater.getCount()) {
											loadmoreflag = false;
											loadmore();
										} else {
											loadmoreflag = true;
											loadmore();
										}
									}
								} else {
									loadmoreflag = false;
									loadmore();
									// The first message is used only for the initial search made
									// with the passed contact; any other empty result gets the
									// generic message.
									if (showdatainactivity&&requestcount==1) {
										footView.setText("未查询到当与前匹配的出差申请单");
									}else{
										footView.setText("未查询到相关数据");
									}
								}
							} else {
								loadmoreflag = false;
								loadmore();
								if (showdatainactivity&&requestcount==1) {
									footView.setText("未查询到当与前匹配的出差申请单");
								}else{
									footView.setText("未查询到相关数据");
								}
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						// On failure the refresh spinner stops, and the footer is rebuilt with the
						// unchanged loadmoreflag, which is false if no page has loaded yet.
						if (!isFinishing()) {
							cost_center_listview.onRefreshComplete();
							loadmore();
						}
					}
				});

	}

	protected void refreshViewShow() {
	}
	
	private void initView(){
		topview=(TopView) findViewById(R.id.cost_center_topView);
		topview.setTitle("企业审批号");
		search_edit=(ClearEditText) findViewById(R.id.travel_cost_center_search_edit);
		search_layout=(LinearLayout) findViewById(R.id.travel_cost_center_search_layout);
		cost_center_listview=(PullToRefreshListView) findViewById(R.id.travel_cost_center_listview);
		travel_cost_center_search_btn=(TextView) findViewById(R.id.travel_cost_center_search_btn);
		numbersadpater=new EnterpriseExamineNumbersAdapter(this);
		cost_center_listview.setAdapter(numbersadpater);
		Contact sousuocontact=(Contact) getIntent().getSerializableExtra("sousuocontact");
		if(sousuocontact==null){
			showdatainactivity=false;
			search_layout.setVisibility(View.GONE);
		}else{
			showdatainactivity=true;
			search_layout.setVisibility(View.VISIBLE);
			firstsousuoname=sousuocontact.getName();
		}
		haschoosedlistinfo=(TravelListInfo) getIntent().getSerializableExtra("travelinfo");
		// Hands the adapter the "travelinfo" extra as the already chosen entry.
		numbersadpater.setHasChoosedlistinfo(haschoosedlistinfo);
		search_edit.setHint("请输入姓名");
		// 添加加载更多
		footView = new TextView(this);
		footView.setText("已加载完成");
		footView.setClickable(true);
		footView.setGravity(Gravity.CENTER);
		int dp_15 = ScreenUtils.dip2px(this, 15);
		footView.setPadding(dp_15, dp_15, dp_15, dp_15);
		footView.setTextColor(Color.parseColor("#666666"));
		// Paging and search listeners are attached only when a contact was passed; otherwise the
		// list stays static with just the footer.
		if(showdatainactivity){
			cost_center_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
	
				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ListView> refreshView) {
				}
	
				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					// The next page starts after the rows already in the adapter; for example,
					// with 10 rows shown, the request asks from offset 10.
					getTravelListRequest.setStart(numbersadpater.getCount());
					initVaule(false);
				}
	
			});
		}
		
		if(showdatainactivity){
			travel_cost_center_search_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The name is trimmed and lower-cased, and the start offset is reset to 0,
					// because initVaule(true) replaces the rows rather than appending.
					String sousuoname = search_edit.getText().toString().trim().toLowerCase();
					getTravelListRequest.setStart(0);
					getTravelListRequest.setTravelPerson(sousuoname);
					initVaule(true);
				}
			});
		}
		
		// Without a contact, the footer is added here; with a contact, loadmore adds it after the
		// first response.
		if(!showdatainactivity){
			footView.setText("暂未查询到相关数据,请添加相应联系人");
			cost_center_listview.getRefreshableView().addFooterView(footView);
		}
	}

	/**
	 * The footer is removed before it is re-added, so it is never attached twice and always stays
	 * last. PULL_FROM_END allows only pull-up loading, and DISABLED turns the gesture off.
	 */
	public void loadmore() {
		if (loadmoreflag) {
			cost_center_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			cost_center_listview.getRefreshableView().removeFooterView(
					footView);
			footView.setText("加载更多");
			cost_center_listview.getRefreshableView().addFooterView(
					footView);
		} else {
			cost_center_listview.setMode(PullToRefreshBase.Mode.DISABLED);
			cost_center_listview.getRefreshableView().removeFooterView(
					footView);
			footView.setText("数据加载完成");
			cost_center_listview.getRefreshableView().addFooterView(
					footView);
		}

	}

	@Override
	public void initWidget() {
		initView();
		// The first query uses the contact's name as both the visible search text and the request
		// filter.
		if(showdatainactivity){
			search_edit.setText(firstsousuoname);
			getTravelListRequest.setTravelPerson(firstsousuoname);
			initVaule(false);
		}
	}
	
	
}
