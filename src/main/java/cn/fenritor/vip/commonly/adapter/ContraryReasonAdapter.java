/*
 * Shows a list of reasons, with a check icon on each reason whose flag is set, after refresh has
 * removed the entries named 其他 or 其他原因.
 */
package cn.fenritor.vip.commonly.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.Reason;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class ContraryReasonAdapter extends BaseAdapter {

	private String checkName;
	private Context context;
	private List<Reason> reaList;
	Handler handler;
	
	public ContraryReasonAdapter(Context context,String checkName) {
		this.context = context;
		reaList = new ArrayList<Reason>();
		this.checkName=checkName;
	}
	
	/**
	 * Keeps and edits the caller's list itself, so the removed entries are also gone from the
	 * caller's list.
	 */
	public void refresh(List<Reason> reaList) {
		this.reaList = reaList;
		for (int i=0;i<reaList.size();i++) {
			if("其他".equals(reaList.get(i).getReasonName())||"其他原因".equals(reaList.get(i).getReasonName())){
				// Stepping i back after a removal re-checks the element that moved into slot i.
				// Example: [A, 其他, 其他原因] removes 其他 at index 1, then finds 其他原因 now at index 1 and
				// removes it, leaving [A].
				reaList.remove(i);
				i--;
			}
		}
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return reaList.size();
	}

	@Override
	public Reason getItem(int position) {
		return reaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		
		// A recycled view reuses the holder stored in its tag, so findViewById runs only once for
		// each inflated row.
		if (convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.contrary_reason_page_choose_list_item, null);
			
			holder.choose_list_item_check_icon = (ImageView) convertView.findViewById(R.id.choose_list_item_check_icon);
			holder.choose_list_item_value = (TextView) convertView.findViewById(R.id.choose_list_item_value);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final Reason rea = getItem(position);
				if(rea != null){
				SetViewUtils.setView(holder.choose_list_item_value, rea.getReasonName());
				if(rea.isIscheck()){
					SetViewUtils.setVisible(holder.choose_list_item_check_icon, true);
				}else{
					// INVISIBLE rather than GONE keeps the icon's space in the row's layout.
					holder.choose_list_item_check_icon.setVisibility(View.INVISIBLE);
				}
			}
		
		return convertView;
	}
	
	private class HolderView {
		TextView choose_list_item_value;
		ImageView choose_list_item_check_icon;
		
	}


}
