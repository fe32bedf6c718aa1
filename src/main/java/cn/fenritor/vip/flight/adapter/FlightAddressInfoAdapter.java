/*
 * Shows saved delivery addresses, each row with the address, name, phone, a check mark and an edit
 * icon. Rows come only from updateData, which swaps in the list and refreshes; until it is called
 * the count is zero. Tapping the edit icon opens AddressInfoActivity for that address with FLAG 1
 * and waits for a result, so the hosting Activity receives the edit in onActivityResult under
 * request code 124.
 */
package cn.fenritor.vip.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.AddressInfoActivity;
import cn.fenritor.vip.commonly.entity.AddressInfo;
import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

/**
 * 配送地址
 *
 */
public class FlightAddressInfoAdapter extends BaseAdapter{
	private Context context;
	private List<AddressInfo> addressinfolist;
	
	public FlightAddressInfoAdapter(Context context){
		this.context=context;
		
	}
	@Override
	public int getCount() {
		return addressinfolist==null?0:addressinfolist.size();
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh=CommonViewHolder.getCVH(convertView, context, R.layout.flightdlvaddressinfoadapter_item);
		final AddressInfo addressInfo=addressinfolist.get(position);
		ImageView checkimg=cvh.getView(R.id.addressinfo_checkimg, ImageView.class);
		TextView addressinfo=cvh.getView(R.id.addressinfo, TextView.class);
		LinearLayout passengerinfo_lineral=cvh.getView(R.id.passengerinfo_lineral, LinearLayout.class);
		TextView addressinfo_name=cvh.getView(R.id.addressinfo_name, TextView.class);
		TextView addressinfo_phonenumber=cvh.getView(R.id.addressinfo_phonenumber, TextView.class);
		ImageView edit_addressinfo_img=cvh.getView(R.id.edit_addressinfo_img, ImageView.class);
		
		// INVISIBLE keeps the icon's space, so checked and unchecked rows keep their text at the
		// same offset.
		if(addressInfo.isIschecked()){
			checkimg.setImageResource(R.drawable.check_train);
			checkimg.setVisibility(View.VISIBLE);
		}else {
			checkimg.setVisibility(View.INVISIBLE);
		}
		// FlightDlvAddressInfoAdapter uses the same row layout but never touches these views; this
		// adapter sets the name/phone block and edit icon visible on every bind.
		passengerinfo_lineral.setVisibility(View.VISIBLE);
		edit_addressinfo_img.setVisibility(View.VISIBLE);
		
		SetViewUtils.setView(addressinfo, addressInfo.getAdd());
		SetViewUtils.setView(addressinfo_name, addressInfo.getNm());
		SetViewUtils.setView(addressinfo_phonenumber, addressInfo.getTel());
		// The listener is replaced on every bind, so a recycled row edits the address it currently
		// shows; addressInfo is final so the listener can capture it.
		edit_addressinfo_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The context is cast to Activity to start it for a result; a non-Activity context
				// throws ClassCastException on tap.
				Intent intent =new Intent(context,AddressInfoActivity.class);
				intent.putExtra("addressinfo", addressInfo);
				intent.putExtra("FLAG", 1);
				((Activity)context).startActivityForResult(intent, 124);
			}
		});
		
		return cvh.convertView;
	}
	
	/**
	 * The list is held by reference, not copied.
	 */
	public void updateData(List<AddressInfo> list){
		this.addressinfolist=list;
		notifyDataSetChanged();
	}

}
