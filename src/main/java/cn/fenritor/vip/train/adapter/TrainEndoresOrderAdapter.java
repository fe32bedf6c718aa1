/*
 * Backs a ListView of ticket-change records. addall loads TrainGqs items, and getView shows each
 * record's route, new and old train numbers, contact, new date, price and status in a recycled
 * row. Departure and arrival station codes are turned into display names through a
 * CacheTrainCityCompose lookup held by the adapter.
 */
package cn.fenritor.vip.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheTrainCityCompose;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.train.entity.TrainGqs;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class TrainEndoresOrderAdapter extends BaseAdapter {

	private Context context;
	public List<TrainGqs> list = new ArrayList<TrainGqs>();
	/**
	 * One lookup object per adapter, reused for both stations of every row.
	 */
	private CacheTrainCityCompose cacheTrainCityCompose = new CacheTrainCityCompose();

	public TrainEndoresOrderAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 增加
	 * 
	 * @param trainGqs
	 * @param isclean
	 */

	public void addall(List<TrainGqs> trainGqs, boolean isclean) {
		// Clears only when isclean is true and the list already has entries; otherwise the new
		// records are appended after the existing ones.
		if (list != null && !list.isEmpty() && isclean) {
			list.clear();
		}
		list.addAll(trainGqs);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and has its seven TextViews cached; a recycled row gets its
		// holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_endores_order, null);
			holder.endores_route = (TextView) convertView.findViewById(R.id.endores_route);
			holder.endores_trainnum = (TextView) convertView.findViewById(R.id.endores_trainnum);
			holder.endores_old_trainnum = (TextView) convertView.findViewById(R.id.endores_old_trainnum);
			holder.endores_cjry = (TextView) convertView.findViewById(R.id.endores_cjry);
			holder.endores_cf_date = (TextView) convertView.findViewById(R.id.endores_cf_date);
			holder.endores_train_order_price = (TextView) convertView.findViewById(R.id.endores_train_order_price);
			holder.endores_train_order_status = (TextView) convertView.findViewById(R.id.endores_train_order_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TrainGqs gqs = list.get(position);
		// Each station code goes through getTrainCity and then getTrainName, joined with "--"; the
		// route is the only field not shown exactly as stored.
		SetViewUtils.setView(holder.endores_route, cacheTrainCityCompose.getTrainCity(gqs.getSfz()).getTrainName() + "--" + cacheTrainCityCompose.getTrainCity(gqs.getDdz()).getTrainName());
		SetViewUtils.setView(holder.endores_trainnum, gqs.getNtc());
		SetViewUtils.setView(holder.endores_old_trainnum, gqs.getOtc());
		SetViewUtils.setView(holder.endores_cjry, gqs.getLxr());
		// Date and price are shown as stored, unlike the order list, which formats the date and
		// prefixes a currency sign.
		SetViewUtils.setView(holder.endores_cf_date, gqs.getNsr());
		SetViewUtils.setView(holder.endores_train_order_price, gqs.getNpj());
		SetViewUtils.setView(holder.endores_train_order_status, gqs.getEsn());
		return convertView;
	}

	class ViewHolder {
		TextView endores_route;
		TextView endores_train_order_status;
		TextView endores_train_order_price;
		TextView endores_cf_date;
		TextView endores_cjry;
		TextView endores_old_trainnum;
		TextView endores_trainnum;
	}
}
