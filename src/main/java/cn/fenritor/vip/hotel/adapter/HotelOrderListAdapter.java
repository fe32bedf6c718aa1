/*
 * Lists hotel orders with hotel name, guest, paid amount, status, room and night counts, and the
 * check-in and check-out dates. refresh clears or appends into the adapter's own list and then
 * notifies the view. Tapping a row opens HotelOrderDetailActivity and passes only the order
 * number, under the "ORDER_ID" extra.
 */
package cn.fenritor.vip.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.entity.HotelOrder;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.hotel.ui.HotelOrderDetailActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 
 * 历史订单列表适配器
 */
public class HotelOrderListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Created empty and changed only by refresh. Orders passed in are added to this list, so the
	 * caller's list object is not kept.
	 */
	private List<HotelOrder> list;

	public HotelOrderListAdapter(Context context) {
		this.context = context;
		this.list = new ArrayList<HotelOrder>();
	}

	/**
	 * isFush false replaces the contents and true appends. For example, with 10 orders held and 10
	 * passed in, true gives 20 rows and false gives 10. With null or empty input and isFush true,
	 * the only effect is another notification.
	 */
	public void refresh(List<HotelOrder> list, boolean isFush) {
		if (!isFush) {
			this.list.clear();
		}
		if (list != null && !list.isEmpty()) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public HotelOrder getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.hotel_order_list_item, null);
			viewHolder.hotel_order_list_item_name = (TextView) view
					.findViewById(R.id.hotel_order_list_item_name);
			viewHolder.hotel_order_list_item_contact = (TextView) view
					.findViewById(R.id.hotel_order_list_item_contact);
			viewHolder.hotel_order_list_item_price = (TextView) view
					.findViewById(R.id.hotel_order_list_item_price);
			viewHolder.hotel_order_list_item_room_status = (TextView) view
					.findViewById(R.id.hotel_order_list_item_room_status);
			viewHolder.hotel_order_list_item_night = (TextView) view
					.findViewById(R.id.hotel_order_list_item_night);
			viewHolder.hotel_order_list_item_date = (TextView) view
					.findViewById(R.id.hotel_order_list_item_date);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		final HotelOrder ord = getItem(position);
		if (ord != null) {
			SetViewUtils.setView(viewHolder.hotel_order_list_item_name,
					ord.getHotelName());
			SetViewUtils.setView(viewHolder.hotel_order_list_item_contact,
					ord.getGuest());
			// The price text is shown only when the payment field is non-blank, and it shows
			// getPayMoney, not the payment field.
			if(StringUtils.isNotBlank(ord.getPayment())){
				SetViewUtils.setView(viewHolder.hotel_order_list_item_price,
						"¥" + ord.getPayMoney());
			} else {
				// Cleared explicitly so a recycled row does not keep another order's price.
				viewHolder.hotel_order_list_item_price.setText("");
			}
			SetViewUtils.setView(
					viewHolder.hotel_order_list_item_room_status,
					ord.getOrderStatusName());
			// Rooms and nights are joined with fixed labels. For example, getRoomNum 2 and getJys
			// 3 render as "2间/3夜".
			SetViewUtils.setView(
					viewHolder.hotel_order_list_item_night,
					ord.getRoomNum()
							+ "间/"
							+ ord.getJys()
							+ "夜");
			// The date text is built by HotelLogic.setCheckDate from the check-in and check-out
			// values, and its format is defined there.
			SetViewUtils.setView(viewHolder.hotel_order_list_item_date,
					HotelLogic.setCheckDate(ord.getCheckInDate(),
							ord.getCheckOutDate()));

			// Rebound on every getView, so the captured ord is always the order currently shown at
			// this position.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent2 = new Intent(context,
							HotelOrderDetailActivity.class);
					// Only the order number crosses to the detail screen, and the key "ORDER_ID"
					// must match the key that screen reads.
					intent2.putExtra("ORDER_ID", ord.getOrderNo());
					context.startActivity(intent2);

				}
			});
		}
		return view;
	}

	private class ViewHolder {
		private TextView hotel_order_list_item_name; // 酒店名称
		private TextView hotel_order_list_item_contact; // 联系人
		private TextView hotel_order_list_item_price; // 价格
		private TextView hotel_order_list_item_room_status; // 房间状态
		private TextView hotel_order_list_item_night; // 晚上
		private TextView hotel_order_list_item_date; // 时间
	}

}
