/*
 * Feeds refund orders into a list: updateData stores the list and refreshes, and getView binds one
 * row per FlightQueryTicketReturnOrderInfo. Each row shows the route, flight, passenger, the
 * refund status from getRfc and the getApt date, while the amount cell shows either "待审核" or a
 * formatted getRep amount depending on that status. Tapping a row opens
 * FlightOrderRefundDetailActivity, passing the refund's getRno under the "refundordernumber"
 * extra.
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
import cn.fenritor.vip.flight.entity.FlightQueryTicketReturnOrderInfo;
import cn.fenritor.vip.flight.ui.FlightOrderRefundDetailActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class FlightRefundOrderListAdapter extends BaseAdapter {
	private Context context;
	private List<FlightQueryTicketReturnOrderInfo> ods;

	public FlightRefundOrderListAdapter(Context context) {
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
		// Declared final so the click listener can read this refund's getRno when tapped.
		final FlightQueryTicketReturnOrderInfo refundInfo = ods.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_orderlist_refunditem);
		TextView start_City = cvh.getView(R.id.flight_orderlist_refunditem_start_City, TextView.class);
		TextView flight_No = cvh.getView(R.id.flight_orderlist_refunditem_flight_No, TextView.class);
		TextView refunditem_je = cvh.getView(R.id.flight_orderlist_refunditem_je, TextView.class);
		TextView refunditem_name = cvh.getView(R.id.flight_orderlist_refunditem_name, TextView.class);
		TextView refunditem_status = cvh.getView(R.id.flight_orderlist_refunditem_status, TextView.class);
		TextView refunditem_date_flight = cvh.getView(R.id.flight_orderlist_refunditem_date_flight, TextView.class);
		TextView applyDate = cvh.getView(R.id.flight_orderlist_refunditem_date_apply, TextView.class);
		start_City.setText(refundInfo.getAirRangeN());
		flight_No.setText(refundInfo.getFln());
		String rfc = refundInfo.getRfc();
		// While the status equals "已申请" only the word "待审核" is shown; any other status, including
		// null, shows "¥" followed by FormatUtils.formatPrice of getRep.
		if ("已申请".equals(rfc)) {
			SetViewUtils.setView(refunditem_je, "待审核");
		}else{
			SetViewUtils.setView(refunditem_je, "¥" + FormatUtils.formatPrice(refundInfo.getRep()));
		}
		refunditem_name.setText(refundInfo.getPnm());
		SetViewUtils.setView(refunditem_status, refundInfo.getRfc());
		SetViewUtils.setView(refunditem_date_flight, refundInfo.getApt());
		// A new listener replaces the previous one on every bind, so a recycled row opens the
		// refund it currently displays.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FlightOrderRefundDetailActivity.class);
				String rno = refundInfo.getRno();
				intent.putExtra("refundordernumber", rno);
				context.startActivity(intent);

			}
		});
		return cvh.convertView;
	}

	/**
	 * Keeps the caller's list by reference and redraws; passing null empties the list, since
	 * getCount treats null as zero.
	 */
	public void updateData(List<FlightQueryTicketReturnOrderInfo> ods) {
		this.ods = ods;
		notifyDataSetChanged();
	}

}
