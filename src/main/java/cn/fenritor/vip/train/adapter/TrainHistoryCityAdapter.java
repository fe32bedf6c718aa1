/*
 * Lists previously searched train routes. refresh swaps in a new list of HistoryCity entries, and
 * getView shows each one as "from - to", followed by the formatted departure date and its weekday
 * in brackets when a date was stored.
 */
package cn.fenritor.vip.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.train.entity.HistoryCity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainHistoryCityAdapter extends BaseAdapter {
	private List<HistoryCity> cityList;
	private Context context;

	public TrainHistoryCityAdapter(Context context) {
		this.context = context;
		cityList = new ArrayList<HistoryCity>();
	}

	public void refresh(List<HistoryCity> cityList) {
		// Keeps the caller's list reference itself, so a null list gives a count of zero.
		// notifyDataSetInvalidated tells attached views that the old data is no longer valid.
		this.cityList = cityList;
		this.notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return cityList != null ? cityList.size() : 0;
	}

	@Override
	public HistoryCity getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		HolderView holder = null;
		if (convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.train_historycity_list_item, null);
			holder.train_historycity_list_item_nm = (TextView) convertView
					.findViewById(R.id.train_historycity_list_item_nm);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		HistoryCity city = getItem(pos);
		// A null entry leaves the recycled row showing whatever text it last held.
		if (city != null) {
			// With a deptDate, the text becomes the route, three spaces, the formatted date and
			// the weekday from VeDate.getWeekz in parentheses; a blank date shows the route alone.
			if (StringUtils.isNotBlank(city.getDeptDate())) {
				SetViewUtils.setView(holder.train_historycity_list_item_nm,
						(city.getCityName() + " - " + city.getDdCityName()
								+ "   " + FormatUtils.formatDate(city
									.getDeptDate()))
								+ "(" + VeDate.getWeekz(city.getDeptDate())
								+ ")");
			} else {
				SetViewUtils.setView(
						holder.train_historycity_list_item_nm,
						city.getCityName() + " - "
								+ city.getDdCityName());
			}

		}
		return convertView;
	}

	private class HolderView {
		TextView train_historycity_list_item_nm;
	}
}
