/*
 * Shows card type choices from a caller-owned list: each row gets a name formatted from the
 * entry's itp code and a checkmark visible only when its ischeck flag is set. The list is kept by
 * reference, so flipping ischeck on an entry there shows on that row's next redraw.
 */
package cn.fenritor.vip.checkin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.checkin.entity.CardTypeInfo;
import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class FlightCheckInSearchIdCardTypeAdapter extends BaseAdapter {
	private Context context;
	private List<CardTypeInfo> cradtypeinfolist;

	public FlightCheckInSearchIdCardTypeAdapter(Context context,
			List<CardTypeInfo> cradtypeinfolist) {
		super();
		this.context = context;
		this.cradtypeinfolist = cradtypeinfolist;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is ever requested for it.
		return cradtypeinfolist == null ? 0 : cradtypeinfolist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; rows are read straight from the list instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0l;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardTypeInfo cardTypeInfo = cradtypeinfolist.get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.flightcheckinsearchidcardtypeitem);

		TextView item_typename = viewHolder.getView(
				R.id.flightcheckinsearchidcardtype_item_typename,
				TextView.class);
		ImageView checkimg = viewHolder.getView(
				R.id.flightcheckinsearchidcardtype_item_checkedimg,
				ImageView.class);
		SetViewUtils.setView(item_typename, FlightUtils.getInstance()
				.fromatFlightCardType(cardTypeInfo.getItp()));
		SetViewUtils.setVisible(checkimg, cardTypeInfo.isIscheck());
		return viewHolder.convertView;
	}
}
