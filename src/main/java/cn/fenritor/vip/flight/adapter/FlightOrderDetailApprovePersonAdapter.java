/*
 * Shows the approval records of an order, one row per Approverrecord, with its getApl value, the
 * getEna name and a status word derived from getAps. refreshData swaps in the list and redraws;
 * until it is called the adapter has no rows.
 */
package cn.fenritor.vip.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.approve.entity.Approverrecord;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class FlightOrderDetailApprovePersonAdapter extends BaseAdapter {
	private Context context;
	private List<Approverrecord> approvalList;

	public FlightOrderDetailApprovePersonAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return approvalList == null ? 0 : approvalList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 Approverrecord orderApprovalInfo = approvalList.get(position);
		 CommonViewHolder viewHolder= CommonViewHolder.getCVH(convertView, context , R.layout.approveitemsperson_items);
		 TextView ordernumberview= viewHolder.getView(R.id.approveorders, TextView.class);
		 TextView approvename= viewHolder.getView(R.id.approvename, TextView.class);
		 TextView approvestatus_zw= viewHolder.getView(R.id.approvestatus_zw, TextView.class);
		 // Appending "" turns whatever getApl returns into a String, so setText takes the text
		 // overload and a number is never taken as a resource id.
		 ordernumberview.setText(orderApprovalInfo.getApl()+"");
		 approvename.setText(orderApprovalInfo.getEna());
		 // aps "1" gives "通过", "0" gives "不通过", and any other value gives "待审批"; equals is called
		 // on the literal, so a null aps falls to the last branch without an exception.
		 String aps = orderApprovalInfo.getAps();
		 if("1".equals(aps)){
			 approvestatus_zw.setText("通过");
		 }else if("0".equals(aps)){
			 approvestatus_zw.setText("不通过"); 
		 }else{
			 approvestatus_zw.setText("待审批"); 
		 }
		 viewHolder.convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
			}
		});
		return viewHolder.convertView;
	}
	/**
	 * Stores the list without copying it and redraws; a null list shows no rows.
	 */
	public void refreshData(List<Approverrecord> approvalList){
		this.approvalList=approvalList;
		notifyDataSetChanged();
	}

}
