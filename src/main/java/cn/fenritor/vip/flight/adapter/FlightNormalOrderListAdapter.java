/*
 * Feeds a list of normal flight orders into a ListView. updateData stores the caller's list and
 * triggers a refresh, getCount reports its size, and getView fills one row per order from that
 * same list. Each row shows route, flight, price, passenger, status and departure day, and the
 * pay-status text is hidden when the status equals "已取消". Tapping a row starts
 * FlightOrderDetailActivity with a one-element list of FlightBookTicketInfo under the "BTKS"
 * extra, built from the tapped order's getOrn and getPnr values.
 */
package cn.fenritor.vip.flight.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.entity.FlightBookTicketInfo;
import cn.fenritor.vip.flight.entity.FlightNormalOrderListInfo;
import cn.fenritor.vip.flight.ui.FlightOrderDetailActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class FlightNormalOrderListAdapter extends BaseAdapter {

	/**
	 * Null until updateData is first called; getCount then reports zero, so the list view asks
	 * getView for no rows before data arrives.
	 */
	private List<FlightNormalOrderListInfo> ods;
	private Context context;

	public FlightNormalOrderListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return ods == null ? 0 : ods.size();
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
		// Declared final so the click listener below can capture this row's order.
		final FlightNormalOrderListInfo orderInfo = ods.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_orderlist_commomitem);
		TextView commonitem_route = cvh.getView(R.id.flight_orderlist_commonitem_route, TextView.class);
		TextView commonitem_airLine = cvh.getView(R.id.flight_orderlist_commonitem_airLine, TextView.class);
		TextView flight_order_price = cvh.getView(R.id.flight_orderlist_commonitem_flight_order_price, TextView.class);
		TextView commonitem_cjry = cvh.getView(R.id.flight_orderlist_commonitem_cjry, TextView.class);
		TextView order_status = cvh.getView(R.id.flight_orderlist_commonitem_flight_order_status, TextView.class);
		TextView orderDate = cvh.getView(R.id.flight_orderlist_commonitem_order_date, TextView.class);
		TextView dayWeek1 = cvh.getView(R.id.flight_orderlist_commonitem_day_week1, TextView.class);
		TextView flight_pay_status = cvh.getView(R.id.flight_orderlist_commonitem_flight_pay_status, TextView.class);
		TextView depart_date = cvh.getView(R.id.flight_orderlist_commonitem_depart_date, TextView.class);
		TextView dayWeek2 = cvh.getView(R.id.flight_orderlist_commonitem_day_week2, TextView.class);
		commonitem_route.setText(orderInfo.getAir());
		commonitem_airLine.setText(orderInfo.getFln());
		SetViewUtils.setView(flight_order_price, "¥" + FormatUtils.formatPrice(orderInfo.getPav()));
		commonitem_cjry.setText(orderInfo.getPnm());
		order_status.setText(orderInfo.getOsn());
		// Both branches set visibility because rows are recycled: without the else, a row once
		// bound to a cancelled order would keep the pay status hidden when reused for another
		// order.
		if ("已取消".equals(orderInfo.getOsn())) {
			flight_pay_status.setVisibility(View.INVISIBLE);
		}else{
			flight_pay_status.setVisibility(View.VISIBLE);	
		}
		SetViewUtils.setView(flight_pay_status, orderInfo.getPst());
		String dpt = orderInfo.getDpt();
		// Keeps only the text before the first space, so a value shaped like "day time" shows just
		// the day part; a value with no space is shown whole.
		SetViewUtils.setView(depart_date, dpt.split(" ")[0]);
		// A new listener replaces the old one on every bind, so a recycled row always opens the
		// order it currently shows.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The detail screen receives a list, here holding exactly this one order; an
				// ArrayList goes through the Serializable overload of putExtra.
				ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
				FlightBookTicketInfo ticketInfo = new FlightBookTicketInfo();
				ticketInfo.setOrn(orderInfo.getOrn());
				ticketInfo.setPnn(orderInfo.getPnr());
				btks.add(ticketInfo);
				Intent intent = new Intent(context, FlightOrderDetailActivity.class);
				intent.putExtra("BTKS", btks);
				context.startActivity(intent);
				
			}
		});
		return cvh.convertView;
	}
	/**
	 * Keeps the caller's list by reference and calls notifyDataSetChanged so visible rows rebind;
	 * passing null empties the list, since getCount treats null as zero.
	 */
	public void updateData(List<FlightNormalOrderListInfo> ods){
		this.ods=ods;
		notifyDataSetChanged();
	}

}
