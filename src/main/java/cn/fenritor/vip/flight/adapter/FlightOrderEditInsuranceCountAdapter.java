/*
 * Offers a choice of insurance quantities: each InsuranceCountInfo becomes a row showing its count
 * followed by "份", with a tick when isIschoosed is true. It shares the cabin-choice item layout
 * with the other choice adapters, and its list is fixed at construction, so the owner redraws it
 * through notifyDataSetChanged after changing a flag.
 */
package cn.fenritor.vip.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.InsuranceCountInfo;
import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class FlightOrderEditInsuranceCountAdapter extends BaseAdapter {

	private Context context;

	private List<InsuranceCountInfo> insuranceinfolist;

	public FlightOrderEditInsuranceCountAdapter(Context context, List<InsuranceCountInfo> insuranceinfolist) {
		this.context = context;
		this.insuranceinfolist = insuranceinfolist;
	}

	@Override
	public int getCount() {
		return insuranceinfolist == null ? 0 : insuranceinfolist.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewholder = CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
		ImageView cabin_img = viewholder.getView(R.id.flightsearchcabin_img, ImageView.class);
		TextView cabinname = viewholder.getView(R.id.flightsearchcabin_cabinname, TextView.class);
		InsuranceCountInfo insurancecountinfo = insuranceinfolist.get(position);
		boolean ischoosed = insurancecountinfo.isIschoosed();
		// Set in both branches because rows are reused and keep the previous row's tick state
		// otherwise.
		if (ischoosed) {
			cabin_img.setVisibility(View.VISIBLE);
		} else {
			cabin_img.setVisibility(View.GONE);
		}
		// String concatenation turns a count of 2 into "2份", whatever type getCount returns.
		SetViewUtils.setView(cabinname, insurancecountinfo.getCount() + "份");
		return viewholder.convertView;
	}

}
