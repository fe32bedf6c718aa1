/*
 * Builds one fixed-size 30dp square text cell per seat entry for a single row of labels, leaving
 * the first cell blank and showing each later entry's seat number. A new TextView is made on each
 * call; convertView is not reused.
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
import cn.fenritor.vip.commonly.utils.SetViewUtils;

import java.util.List;

public class FlightCheckInPickSeatHorizontalAdapter extends BaseAdapter {
	private Context context;
	private int columnHeightDp = 30;
	private List<SeatInfo> listNum;

	public FlightCheckInPickSeatHorizontalAdapter(Context context, List<SeatInfo> listNum) {
		this.context = context;
		this.listNum = listNum;
	}

	@Override
	public int getCount() {
		return listNum == null ? 0 : listNum.size();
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
		final SeatInfo seat = listNum.get(position);
		
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		// Width and height both use columnHeightDp, converted from dp to pixels for the current
		// screen, so cells stay square.
		text.setWidth(ScreenUtils.dip2px(context, columnHeightDp));
		text.setHeight(ScreenUtils.dip2px(context, columnHeightDp));
		// Position 0 stays empty, so the labels start one cell in, e.g. entries A, B, C render as
		// blank, B, C.
		if(position==0){
			SetViewUtils.setView(text, "");
		}else{
			SetViewUtils.setView(text, seat.getSno());
		}
		return text;
	}

}
