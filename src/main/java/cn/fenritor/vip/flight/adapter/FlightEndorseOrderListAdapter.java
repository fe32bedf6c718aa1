/*
 * Lists ticket-change orders. Each row shows route, status, passenger, change fee, new departure
 * date, new flight number and cabin. Orders arrive through updateData, which swaps the list and
 * refreshes; before that the count is zero. Tapping a row opens FlightOrderEndorseDetailActivity
 * with the order's cno as the "cno" extra.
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
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FlightQueryTicketChangeOrderInfo;
import cn.fenritor.vip.flight.ui.FlightOrderEndorseDetailActivity;
import cn.fenritor.vip.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

/**
 * 改签订单适配器
 * @ClassName FlightEndorseOrderListAdapter
 *
 */
public class FlightEndorseOrderListAdapter extends BaseAdapter {

	private List<FlightQueryTicketChangeOrderInfo> cos;
	private Context context;
	public FlightEndorseOrderListAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return cos == null ? 0 : cos.size();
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
		// The order is read before the row view is fetched; a null list here throws, which cannot
		// happen while getCount reports zero for it.
		final FlightQueryTicketChangeOrderInfo flightQueryTicketChangeOrderInfo = cos.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_order_list_meal_item);
		//城市
		TextView city_value = cvh.getView(R.id.flight_orderlist_endorseitem_city_value, TextView.class);
		//改签状态
		TextView endorse_state = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_state, TextView.class);
		//乘机人
		TextView endorse_cjr = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_cjr, TextView.class);
		//改签手续费
		TextView endorseprice = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_endorseprice, TextView.class);
		//新起飞时间
		TextView depart_time = cvh.getView(R.id.flight_orderlist_endorseitem_n_depart_time, TextView.class);
		//航班号
		TextView n_flight_no = cvh.getView(R.id.flight_orderlist_endorseitem_n_flight_no, TextView.class);
		//舱位
		TextView n_flight_cabin = cvh.getView(R.id.flight_orderlist_endorseitem_n_flight_cabin, TextView.class);
		
		SetViewUtils.setView(city_value, flightQueryTicketChangeOrderInfo.getAir());
		SetViewUtils.setView(endorse_state, flightQueryTicketChangeOrderInfo.getCfn());//状态
		SetViewUtils.setView(endorse_cjr, flightQueryTicketChangeOrderInfo.getPnm());
		// The "¥" sign is joined to the fee before formatting, so formatPrice receives, for
		// example, "¥120" rather than a bare number.
		SetViewUtils.setView(endorseprice, FormatUtils.formatPrice("¥" + flightQueryTicketChangeOrderInfo.getChf()));//改签手续费
		String ndt  = flightQueryTicketChangeOrderInfo.getNdt();//出发时间
		// Only the text before the first space is formatted, so a value holding a date and a time
		// passes just the date part; with no space the whole string is used.
		String[] split = ndt.split(" ");
		SetViewUtils.setView(depart_time, FlightUtils.getInstance().formatDateShwo(split[0], CacheFlightData.formattime, false, true, false));//出发时间
		SetViewUtils.setView(n_flight_no, flightQueryTicketChangeOrderInfo.getNfn());//航班号
		// The cabin text gets "舱" appended; a cabin value "Y" shows as "Y舱".
		SetViewUtils.setView(n_flight_cabin, flightQueryTicketChangeOrderInfo.getNsl()+"舱");//舱位
		// The click listener is set on the whole row at every bind, so a recycled row opens the
		// order it currently shows.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FlightOrderEndorseDetailActivity.class);
				intent.putExtra("cno", flightQueryTicketChangeOrderInfo.getCno());
				context.startActivity(intent);
			}
		});
		return cvh.convertView;
	}

	public void updateData(List<FlightQueryTicketChangeOrderInfo> cos) {
		this.cos = cos;
		notifyDataSetChanged();
	}

}
