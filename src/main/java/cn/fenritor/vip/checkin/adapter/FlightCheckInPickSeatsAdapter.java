/*
 * Turns each SeatInfo into a 30dp square cell for a seat map grid, choosing its look from the seat
 * type code stp and, for real seats, the status code sst. Row-number cells show text, seats get a
 * drawable that marks them used or free, and aisle, window and emergency codes leave the cell
 * blank. A new TextView is built on each call.
 */
package cn.fenritor.vip.checkin.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.checkin.entity.SeatInfo;
import cn.fenritor.vip.commonly.utils.ScreenUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

public class FlightCheckInPickSeatsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SeatInfo> seatsList;
	private int columnHeightDp = 30;

	public FlightCheckInPickSeatsAdapter(Context context,
			ArrayList<SeatInfo> seatsList) {
		this.context = context;
		this.seatsList = seatsList;
	}

	@Override
	public int getCount() {

		return seatsList == null ? 0 : seatsList.size();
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
		final SeatInfo seat = seatsList.get(position);

		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setWidth(ScreenUtils.dip2px(context, columnHeightDp));
		text.setHeight(ScreenUtils.dip2px(context, columnHeightDp));

		// A null type leaves a blank, unstyled cell, as does any code not listed below.
		if (seat.getStp() != null) {
			if (seat.getStp().equals("0")) {// 0 -- 座位行号
				text.setText(seat.getSno());
			} else if (seat.getStp().equals("1")) {// 1 ---座位
				// Only "0" marks a seat as taken; any other status value is drawn as free and
				// shows its seat number.
				if (seat.getSst().equals("0")) {// 0----已使用
					text.setBackgroundResource(R.drawable.seat_unselect);
					text.setText("");
				} else {// 1---可使用
					text.setBackgroundResource(R.drawable.seat_canselect);
					text.setText(seat.getSno());
				}
			} else if (seat.getStp().equals("2")) {// 走道
				text.setText("");
			} else if (seat.getStp().equals("k")) {// ’k’--舷窗座位
				text.setText("");
			} else if (seat.getStp().equals("e")) {// ‘e’—紧急安全座位
				text.setText("");
			}
		}

		// Every cell starts with a Boolean false tag, whatever its type.
		text.setTag(false);

		return text;
	}

}
