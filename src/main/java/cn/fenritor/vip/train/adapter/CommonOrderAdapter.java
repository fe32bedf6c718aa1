/*
 * Feeds a ListView with train order rows. Callers load TrainOrders through addAll, and getView
 * binds each order's route, train number, passenger, departure date and time, price and status
 * into a recycled row whose views are cached in a viewHold tag.
 */
package cn.fenritor.vip.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.train.entity.TrainOrders;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class CommonOrderAdapter extends BaseAdapter {

	/**
	 * Public and mutable, so code that edits it directly has to call notifyDataSetChanged itself
	 * for the list to redraw.
	 */
	public List<TrainOrders> list = new ArrayList<TrainOrders>();
	private Context context;

	public CommonOrderAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends tra, and first empties the list only when isclear is true, so with isclear false
	 * successive pages accumulate. A null tra makes ArrayList.addAll throw NullPointerException.
	 */
	public void addAll(List<TrainOrders> tra, boolean isclear) {
		if (list != null && !list.isEmpty() && isclear) {
			list.clear();
		}
		list.addAll(tra);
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
		viewHold holder;
		// A null convertView means a brand-new row, so it is inflated once, its six TextViews are
		// looked up and the holder is stored as the tag; recycled rows then skip findViewById.
		if (convertView == null) {
			holder = new viewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.train_tickets_order_item_layout, null);
			holder.route = (TextView) convertView.findViewById(R.id.route);
			holder.trainnum = (TextView) convertView.findViewById(R.id.trainnum);
			holder.cjry = (TextView) convertView.findViewById(R.id.cjry);
			holder.cf_date = (TextView) convertView.findViewById(R.id.cf_date);
			holder.train_order_price = (TextView) convertView.findViewById(R.id.train_order_price);
			holder.train_order_status = (TextView) convertView.findViewById(R.id.train_order_status);
			convertView.setTag(holder);
		} else {
			holder = (viewHold) convertView.getTag();
		}
		TrainOrders orders = list.get(position);
		SetViewUtils.setView(holder.route, orders.getSfm() + "--" + orders.getDdm());
		SetViewUtils.setView(holder.trainnum, orders.getCch());
		SetViewUtils.setView(holder.cjry, orders.getCzr());
		// Joins the formatted sfr date with characters 11 to 15 of sfs, which for a value laid out
		// as yyyy-MM-dd HH:mm:ss is the HH:mm part. An sfs shorter than 16 characters makes
		// substring throw StringIndexOutOfBoundsException.
		SetViewUtils.setView(holder.cf_date, VeDate.getHotelDate(orders.getSfr(), true) + orders.getSfs().substring(11, 16));
		SetViewUtils.setView(holder.train_order_price, "￥" + orders.getPj());
		SetViewUtils.setView(holder.train_order_status, orders.getDzt());
		return convertView;
	}

	class viewHold {
		TextView route;
		TextView trainnum;
		TextView cjry;
		TextView cf_date;
		TextView train_order_price;
		TextView train_order_status;
	}
}
