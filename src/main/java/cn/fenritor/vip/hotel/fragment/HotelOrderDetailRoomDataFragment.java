/*
 * Shows the guests of a hotel order. onCreateView only inflates an empty container. refreshShow,
 * which must come after onCreateView, fills it with one row labelled 入住人 that holds the order's
 * name list.
 */
package cn.fenritor.vip.hotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.vip.ui.bjylwy.R;

public class HotelOrderDetailRoomDataFragment extends BaseFragment {

	private LinearLayout content_layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.hotel_order_detail_room_data_fragment_layout, container, false);
		content_layout = (LinearLayout) view
				.findViewById(R.id.hotel_order_detail_room_data_fragment_content_layout);
		return view;
	}

	public void refreshShow(HotelOrderInfoResponse orderinfo) {
		// Clears the container first, so repeated refreshes replace the row instead of stacking
		// rows.
		content_layout.removeAllViews();
		// The row is inflated without a parent, so the layout parameters of its root are not
		// applied; addView then gives it the container's default parameters.
		View passview = LayoutInflater.from(getActivity()).inflate(
				R.layout.hotel_order_detail_room_data_fragment_room_item, null);
		TextView roomtype = (TextView) passview
				.findViewById(R.id.hotel_order_detail_room_data_fargment_room_item_roomtype);
		roomtype.setText("入住人");
		TextView passagename = (TextView) passview
				.findViewById(R.id.hotel_order_detail_room_data_fargment_room_item_passagename);
		SetViewUtils.setView(passagename, orderinfo.getNameList());
		content_layout.addView(passview);
	}

}
