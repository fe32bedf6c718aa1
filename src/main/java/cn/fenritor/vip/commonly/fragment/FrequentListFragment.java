/*
 * Lists contacts fetched with CommonContactRequest in a pull-to-refresh list inside
 * CommonContactActivity, loading pages in steps of 20 offsets. Contacts the activity has already
 * chosen are copied into the adapter at start. When selecttype is 1, a tap returns that contact to
 * the caller. Otherwise taps toggle check marks within a per-model limit, and getChoose hands the
 * adapter's chosen contacts back.
 */
package cn.fenritor.vip.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.vip.commonly.activity.CommonContactActivity;
import cn.fenritor.vip.commonly.adapter.CommonFrequentListAdapter;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.ContactMx;
import cn.fenritor.vip.commonly.request.CommonContactRequest;
import cn.fenritor.vip.commonly.response.CommonContactResponse;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.ContentLayout;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

public class FrequentListFragment extends BaseFragment  {
	/**
	 * model selects the check limit below; any value other than 1, 2 or 3 leaves checking
	 * unlimited.
	 */
	private int model;
	private ContentLayout contentLayout;
	private CommonContactRequest request=new CommonContactRequest();;
	private PullToRefreshListView listView;
	CommonFrequentListAdapter adapter;
	/**
	 * total is the record count from the latest response; start is the offset of the last
	 * requested page.
	 */
	private int total;
	private int start;
	private int selecttype;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		model = ((CommonContactActivity)getActivity()).model;
		selecttype = ((CommonContactActivity)getActivity()).selecttype;
		ArrayList<Contact> haschoosecontact = ((CommonContactActivity)getActivity()).haschoosecontactlist;
		// The adapter gets a new list, so it does not share the activity's list object.
		ArrayList<Contact> haschoosecontactlist =new ArrayList<Contact>();
		if(haschoosecontact!=null&&haschoosecontact.size()>0){
			haschoosecontactlist.addAll(haschoosecontact);
		}
		contentLayout = (ContentLayout) inflater.inflate(R.layout.common_content_layout, container, false);
		listView = new PullToRefreshListView(getActivity());
		contentLayout.init(listView);
		adapter = new CommonFrequentListAdapter(getActivity(),haschoosecontactlist);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if(selecttype==1){//代表michoose页面过来选择单个联系人
					Intent intent = new Intent();
					ArrayList<Contact> cacheContacts = adapter.contacts;
					// The click position is reduced by one before indexing, so position 1 picks
					// the first loaded contact.
					Contact contact = cacheContacts.get(arg2-1);
					intent.putExtra("chooseContact", contact);
					// Result code 301 carries the single contact back, and the activity closes
					// immediately.
					getActivity().setResult(301, intent);
					getActivity().finish();
				}else{
					ArrayList<Contact> cacheContacts = adapter.contacts;
					Contact contact = cacheContacts.get(arg2-1);
					if(contact.isCheck()){
						contact.setCheck(false);
					}else{
						// The limit counts every checked contact in the adapter's list, and
						// unchecking is never limited. For example, with model 1 and 9 already
						// checked, a tenth tap is refused with a toast.
						int checkedCount = 0;
						for (Contact c : cacheContacts) {
							if (c.isCheck()) {
								checkedCount++;
							}
						}
						if (model == 1 && checkedCount >= 9) {//机票限制代表点击的最大乘机人是9个人
							ToastUtils.Toast_default("你能选择的最大乘机人不能超过9个!");
						}else if (model == 2 && checkedCount >= 5) {//代表点击的最大乘车人是5个人
							ToastUtils.Toast_default("你能选择的最大乘车人不能超过5个!");
						}else if (model == 3 && checkedCount >= 10) {//代表点击的最大入住人是10个人
							ToastUtils.Toast_default("你能选择的最大入住人不能超过10个!");
						} else {
							contact.setCheck(true);
						}
					}
					adapter.notifyDataSetChanged();
				}
				
			}
		});
		refreshView(false);
		// Only pulling up from the end triggers onRefresh, so this listener only loads further
		// pages.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// For example, with total 45, pulls request offsets 20 and 40; the third pull
				// reaches 60, so only the completion toast appears after 500 ms.
				start+=20;
				if(start<total){
					request.setStart(start);
					refreshView(true);
				}else{
					 new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										listView.onRefreshComplete();
										ToastUtils.Toast_default("数据已加载完成");
									}
								}, 500); 
				}
			}

			
		});
		return contentLayout;
	}

	/**
	 * Sends the current request as XML; isAdd marks a next-page load. The refresh indicator is
	 * closed on both failure and success.
	 */
	private void refreshView(final boolean isAdd) {
		contentLayout.hideErrorView();
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson().getCommonContact(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				listView.onRefreshComplete();
				if (isAdd) {
					// Rolling start back lets the next pull ask for the same page again.
					start -= 20;
				}
				ToastUtils.Toast_default("加载失败");
			}
			
			@Override
			public String onSuccess(String json) {
				listView.onRefreshComplete();
				CommonContactResponse response = PraseUtils.parseJson(json, CommonContactResponse.class);
				// total is read before the success flag is checked, so a failed response still
				// updates it.
				total= response.getToltal();
				if(response.isSuccess()){
					ArrayList<ContactMx> cos = response.getCos();
					// A missing or empty list shows the no-records message and leaves the adapter
					// untouched.
					if (cos == null || cos.isEmpty()) {
						contentLayout.showErrorMessage("暂无记录");
					} else {
						adapter.addAll(response.getCos(), isAdd);
					}
				}else{
					// On failure, the server's rtp text is shown with a retry label.
					contentLayout.showErrorMessage(response.getRtp(), 0, "重 试");
				}
				return null;
			}
			
			});
	}
	
	/**
	 * Valid only after onCreateView has created the adapter.
	 */
	public ArrayList<Contact> getChoose() {
		return adapter.getCacheContacts();
	}


}
