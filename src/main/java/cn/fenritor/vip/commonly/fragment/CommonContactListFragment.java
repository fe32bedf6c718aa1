/*
 * Shows a paged list of the user's contacts fetched from the server inside CommonContactActivity,
 * and hands the picked contacts back to that activity. Pulling down reloads from offset zero, and
 * pulling up asks for the next page. Each page's ContactMx rows become Contact objects in
 * adapterlist, and the whole list goes to the adapter's updateData. The value updateData returns
 * shrinks the response total and grows jiancount, and both steer the next offset and whether
 * pull-up stays enabled. The host must be a CommonContactActivity, because the fragment casts to
 * it to share haschoosecontactlist, choosedAdapter, selecttype and model.
 */
package cn.fenritor.vip.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.CommonContactActivity;
import cn.fenritor.vip.commonly.adapter.CommonContactListAdapter;
import cn.fenritor.vip.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.ContactMx;
import cn.fenritor.vip.commonly.request.CommonContactRequest;
import cn.fenritor.vip.commonly.response.CommonContactResponse;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.http.RequestParams;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.ui.AddTopContactsActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

public class CommonContactListFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Reused for every request, so the start offset and search key set here carry over to later
	 * pull-ups and refreshes.
	 */
	private CommonContactRequest contactRequest =new CommonContactRequest();
	public CommonContactListAdapter contactlistadapter  ;
	public static final int ADD_REQUEST_CODE = 101;
	CommonContactResponse contactresponse ;
	/**
	 * Running sum of updateData's return values since the last reload, added to the adapter count
	 * to form the next start offset.
	 */
	public int jiancount = 0 ;
	/**
	 * Grows across pages and is cleared only on a reload, so updateData always receives every row
	 * loaded so far.
	 */
	public ArrayList<Contact> adapterlist =new ArrayList<Contact>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.commoncontactlistfragment, container, false);
	 ViewUtils.inject(this, view);
		return view;
	}
	@ViewInject(R.id.contact_search_edit)
	ClearEditText search_edit;
	@ViewInject(R.id.contact_search_btn)
	TextView search_btn;
	@ViewInject(R.id.contactlistview)
	PullToRefreshListView  pulltorefreshlv;
	@ViewInject(R.id.contact_submitbutton)
	SubmitButton submitbutton;
	@ViewInject(R.id.contact_contenterrorlayout)
	ContentErrorLayout  contenterrorlayout ;
	@ViewInject(R.id.addpassenger_lineral)
	LinearLayout addpassenger_lineral;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		contenterrorlayout.setSuccessView(pulltorefreshlv);
		addpassenger_lineral.setOnClickListener(this);
		submitbutton.setOnClickListener(this);
		search_btn.setOnClickListener(this);
		// Read before the adapter is built, because the adapter takes both values.
		selecttype = ((CommonContactActivity)getActivity()).selecttype;
		model = ((CommonContactActivity)getActivity()).model;
		// The adapter works on the activity's own selected list, and its callback refreshes the
		// activity's adapter of chosen contacts.
		contactlistadapter = new CommonContactListAdapter(getActivity(), ((CommonContactActivity)getActivity()).haschoosecontactlist,selecttype,model, new ToBookRangeAdapter.RangeCallBack() {
			@Override
			public void execut() {
				((CommonContactActivity)getActivity()).choosedAdapter.notifyDataSetChanged();				
				
			}
		});
		pulltorefreshlv.setMode(PullToRefreshBase.Mode.BOTH);
		pulltorefreshlv.setAdapter(contactlistadapter);		
		pulltorefreshlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2< ListView>(){

			@Override
			public void onPullDownToRefresh(PullToRefreshBase< ListView> refreshView) {
				doCommonContactRequest(true);
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase< ListView> refreshView) {
				// Offset counts rows shown plus rows updateData reported: 18 shown and jiancount 2
				// gives start 20.
				contactRequest.setStart(contactlistadapter.getCount()+jiancount);
				doCommonContactRequest(false);	
			}});
		// Runs the first load only after the adapter and refresh listener are in place.
		doCommonContactRequest(true);
		
		super.onViewCreated(view, savedInstanceState);
	}
	
	public void doCommonContactRequest(final boolean isclean){
		if(isclean){			
			contactRequest.setStart(0);//首次或者刷新，默认start=0
			contactresponse =null;
			// Re-enables pull-up, which an earlier end of data or failure may have switched off.
			pulltorefreshlv.setMode(PullToRefreshBase.Mode.BOTH);
			jiancount = 0;
			adapterlist.clear();
			contenterrorlayout.setSuccessViewShow();
		}
		RequestParams url = new RequestForJson().getCommonContact(contactRequest.toXML());
		ProgressDialog dialog = new ProgressDialog(getActivity(), true);
		dialog.startNetWork(url,new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
				// The callback can arrive after the activity has gone, so it stops before touching
				// views.
				if(getActivity()==null||getActivity().isFinishing())return;
				pulltorefreshlv.onRefreshComplete();
				if(isclean){
					// After a failed reload only pull-down stays, so the user can retry but not
					// page.
					pulltorefreshlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					ToastUtils.Toast_default("数据加载失败,请重新加载!");
				}else{
					ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
				}
			}

			@Override
			public String onSuccess(String msg) {

				if(getActivity()==null||getActivity().isFinishing())return null;
				pulltorefreshlv.onRefreshComplete();	
				CommonContactResponse parseJson = PraseUtils.parseJson(msg, CommonContactResponse.class);
				if(parseJson.isSuccess()){
					if(isclean){
						contactresponse =parseJson; 		
						ArrayList<ContactMx> cos = contactresponse.getCos();
						// An empty first page shows the no-data message in the error layout
						// instead of the list.
						if(cos==null||cos.isEmpty()){
							contenterrorlayout.setFailViewShow(getResources().getString(R.string.flight_internodata));
						}else{
							doAddRequestData(cos);
						}
					}else{			
						ArrayList<ContactMx> cos = parseJson.getCos();
						if(cos!=null&&!cos.isEmpty()){
							
							doAddRequestData(cos);
							// Keeps the stored response's cos list holding every row loaded so
							// far.
							contactresponse.getCos().addAll(cos);	
						}
					}

					// With total 50 and updateData returning 3, the total becomes 47 and jiancount
					// rises by 3. Paging continues while the adapter count stays below 47.
					int updateData = contactlistadapter.updateData(adapterlist);
					((CommonContactActivity)getActivity()).choosedAdapter.notifyDataSetChanged();
					int toltal = (contactresponse.getToltal()-updateData);
					jiancount=jiancount+updateData;
					contactresponse.setToltal(toltal);
					if(contactlistadapter.getCount()<contactresponse.getToltal()){	
					 pulltorefreshlv.setMode(PullToRefreshBase.Mode.BOTH);
					 }else{
					 // Once the adapter holds the whole adjusted total, pull-up is switched off
					 // and an end-of-data toast shows.
					 pulltorefreshlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					 ToastUtils.Toast_default("数据加载完毕!");
					 }
				}else{
					if(isclean){
						pulltorefreshlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						// A failed reload shows the server's rtp text in the error layout.
						contenterrorlayout.setFailViewShow(parseJson.getRtp());
					}else{
						ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
					}
				}
				return null;
			}
			
		});
	}
	protected void doAddRequestData(ArrayList<ContactMx> cos) {
		// Converts the rows in server order and appends them after the earlier pages.
		for(int i =0;i<cos.size();i++){
			ContactMx mx = cos.get(i);
				adapterlist.add(mx.changeToContact());
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addpassenger_lineral:
			Intent intent = new Intent(getActivity(),AddTopContactsActivity.class);
			intent.putExtra("type", "I");
			intent.putExtra("MODEL", model);
			// Started from the activity, so the result reaches the activity's onActivityResult
			// under ADD_REQUEST_CODE.
			getActivity().startActivityForResult(intent, ADD_REQUEST_CODE);
			break;
		case R.id.contact_submitbutton:
			// Submitting with nothing selected only shows a toast and does not return to the
			// caller.
			if(((CommonContactActivity)getActivity()).haschoosecontactlist.isEmpty()){
				ToastUtils.Toast_default("请至少选择一人!");
				return;
			}
			((CommonContactActivity)getActivity()).doFinish(((CommonContactActivity)getActivity()).haschoosecontactlist);
			break;
		case R.id.contact_search_btn:
			String searchstr = search_edit.getText().toString();
			// The key stays on the request, so later pull-ups and refreshes keep the same filter
			// until the next search.
			contactRequest.setSearchKey(searchstr);
			doCommonContactRequest(true);
			break;

		default:
			break;
		}
	}
	private int selecttype;
	private int model;
	public void refreshAdapter(){
		// Null check covers calls made before onViewCreated has built the adapter.
		if(contactlistadapter!=null)contactlistadapter.notifyDataSetChanged();
	}
}
