/*
 * Binds a list of TrainData records to list rows. refresh stores the list and redraws. getCount
 * reports its size. getView inflates or reuses a row and caches its child views in a ViewHolder
 * tag. It then fills the train number, times, stations, the two station markers, a route icon, the
 * first seat type's name, price and ticket count, and the run time. Seat data first passes through
 * TrainAssembleListData.totalSeat, and only the first entry it returns is shown.
 */
package cn.fenritor.vip.train.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.train.entity.SeatTypes;
import cn.fenritor.vip.train.entity.TrainData;
import cn.fenritor.vip.train.logic.TrainAssembleListData;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainListAdapter extends BaseAdapter {
	private List<TrainData> trainList;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * One instance is shared by every getView call and used only to reduce a train's getStps()
	 * list.
	 */
	private TrainAssembleListData assembleListData;

	public TrainListAdapter(Context context) {
		super();
		this.context = context;
		assembleListData = new TrainAssembleListData();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Assigns the list as given, without copying it, then redraws; passing null empties the view
	 * because getCount then returns 0.
	 */
	public void refresh(List<TrainData> trainList) {

		this.trainList = trainList;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return null != trainList ? trainList.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, not the TrainData at it, so code needing the record must
		// index the list it passed to refresh.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Relies on refresh having supplied a non-null list; the widget only requests positions
		// below getCount.
		TrainData train = trainList.get(position);
		// A null convertView means no recycled row exists, so one is inflated, each child is
		// looked up once, and the holder is stored as the tag so later reuses skip the lookups.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.train_list_itme_changs, null);
			viewHolder = new ViewHolder();
			viewHolder.tvCheci = (TextView) convertView.findViewById(R.id.tvCheci);
			viewHolder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
			viewHolder.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
			viewHolder.tv_f_city = (TextView) convertView.findViewById(R.id.tv_f_city);
			viewHolder.tv_t_city = (TextView) convertView.findViewById(R.id.tv_t_city);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.tv_zuoxi = (TextView) convertView.findViewById(R.id.tv_zuoxi);
			viewHolder.tv_piaoling = (TextView) convertView.findViewById(R.id.tv_piaoling);
			viewHolder.tv_t_tig = (TextView) convertView.findViewById(R.id.tv_t_tig);
			viewHolder.tv_b_tig = (TextView) convertView.findViewById(R.id.tv_b_tig);
			viewHolder.ard = (TextView) convertView.findViewById(R.id.tv_b_ard);
			viewHolder.tv_haoshi = (TextView) convertView.findViewById(R.id.tv_haoshi);
			viewHolder.iv_train = (ImageView) convertView.findViewById(R.id.iv_train);
			viewHolder.v_gray = (View) convertView.findViewById(R.id.v_gray);
			viewHolder.contrary_to = (ImageView) convertView.findViewById(R.id.contrary_to);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tvCheci.setText(StringUtils.trimToEmpty(train.getTrc()));
		viewHolder.tv_start_time.setText(train.getStt());
		viewHolder.tv_end_time.setText(train.getArt());
		viewHolder.tv_f_city.setText(train.getFsn());

		// The day-offset label is hidden when getArd() is "0"; any other value, for example "1",
		// is shown as "+1".
		if ("0".equals(train.getArd())) {
			SetViewUtils.setVisible(viewHolder.ard, false);
		} else {
			SetViewUtils.setVisible(viewHolder.ard, true);
			SetViewUtils.setView(viewHolder.ard, "+" + train.getArd());
		}

		// The two trimmed values are compared with null counted as empty; if equal, the top marker
		// is orange 始, otherwise green 过.
		if (StringUtils.trimToEmpty(train.getFsn()).equals(StringUtils.trimToEmpty(train.getSsn()))) {
			viewHolder.tv_t_tig.setTextColor(Color.rgb(255, 102, 0));
			viewHolder.tv_t_tig.setText("始");// 始
		} else {
			viewHolder.tv_t_tig.setTextColor(Color.rgb(23, 178, 129));
			viewHolder.tv_t_tig.setText("过");// 过
			// The icon set here is always replaced below: the four checks that follow cover every
			// combination of the two station equalities, so exactly one of them sets the final
			// background.
			viewHolder.iv_train.setBackground(context.getResources().getDrawable(R.drawable.ic_train_link1));

		}
		viewHolder.tv_t_city.setText(train.getTsn());
		if (StringUtils.trimToEmpty(train.getTsn()).equals(StringUtils.trimToEmpty(train.getEsn()))) {
			viewHolder.tv_b_tig.setTextColor(Color.parseColor("#5AA5F0"));
			viewHolder.tv_b_tig.setText("终");
		} else {
			viewHolder.tv_b_tig.setTextColor(Color.rgb(23, 178, 129));
			viewHolder.tv_b_tig.setText("过");
		}

		// Both ends match gives link3, neither gives link, only the arrival end gives link1, and
		// only the departure end gives link2.
		if (StringUtils.trimToEmpty(train.getFsn()).equals(StringUtils.trimToEmpty(train.getSsn())) && StringUtils.trimToEmpty(train.getTsn()).equals(StringUtils.trimToEmpty(train.getEsn()))) {
			viewHolder.iv_train.setBackground(context.getResources().getDrawable(R.drawable.ic_train_link3));
		}
		if (!StringUtils.trimToEmpty(train.getFsn()).equals(StringUtils.trimToEmpty(train.getSsn())) && !StringUtils.trimToEmpty(train.getTsn()).equals(StringUtils.trimToEmpty(train.getEsn()))) {
			viewHolder.iv_train.setBackground(context.getResources().getDrawable(R.drawable.ic_train_link));
		}
		if (!StringUtils.trimToEmpty(train.getFsn()).equals(StringUtils.trimToEmpty(train.getSsn())) && StringUtils.trimToEmpty(train.getTsn()).equals(StringUtils.trimToEmpty(train.getEsn()))) {
			viewHolder.iv_train.setBackground(context.getResources().getDrawable(R.drawable.ic_train_link1));
		}
		if (StringUtils.trimToEmpty(train.getFsn()).equals(StringUtils.trimToEmpty(train.getSsn())) && !StringUtils.trimToEmpty(train.getTsn()).equals(StringUtils.trimToEmpty(train.getEsn()))) {
			viewHolder.iv_train.setBackground(context.getResources().getDrawable(R.drawable.ic_train_link2));
		}

		// The seat, price, ticket and duration columns are filled only when getStps() has entries;
		// otherwise they are blanked so a recycled row keeps no stale values.
		if (null != train.getStps() && !train.getStps().isEmpty()) {
			List<SeatTypes> stps = assembleListData.totalSeat(train.getStps());
				SetViewUtils.setView(viewHolder.tv_zuoxi, stps.get(0).getSnm());
				viewHolder.tv_price.setText("¥" + stps.get(0).getSpr());
				// contrary_to is shown when the first seat has a non-empty getFss() list, but the
				// suspended and sold-out branches below hide it again.
				if (stps.get(0).getFss() != null && !stps.get(0).getFss().isEmpty()) {
					SetViewUtils.setVisible(viewHolder.contrary_to, true);
				} else {
					SetViewUtils.setVisible(viewHolder.contrary_to, false);

				}
				// A getCbn() of "N" overrides the ticket count: the row gets grey 暂停销售 text and
				// the v_gray overlay.
				if ("N".equals(train.getCbn())) {
					viewHolder.tv_piaoling.setText("暂停销售");
					viewHolder.tv_piaoling.setTextColor(Color.parseColor("#95A1AE"));
					SetViewUtils.setVisible(viewHolder.v_gray, true);
					SetViewUtils.setVisible(viewHolder.contrary_to, false);

				} else {
					if ("无".equals(stps.get(0).getSnu())) {
						viewHolder.tv_piaoling.setTextColor(Color.parseColor("#ECECEC"));
						viewHolder.tv_piaoling.setText("已售完");
						SetViewUtils.setVisible(viewHolder.contrary_to, false);
					} else if ("有".equals(stps.get(0).getSnu())) {
						viewHolder.tv_piaoling.setTextColor(Color.parseColor("#5AA5F1"));
						viewHolder.tv_piaoling.setText("票量充足");
					} else if (Integer.parseInt(stps.get(0).getSnu()) > 50) {
						viewHolder.tv_piaoling.setTextColor(Color.parseColor("#5AA5F1"));
						viewHolder.tv_piaoling.setText(stps.get(0).getSnu() + "张");
					} else if (Integer.parseInt(stps.get(0).getSnu()) <= 50) {
						viewHolder.tv_piaoling.setText(stps.get(0).getSnu() + "张");
						viewHolder.tv_piaoling.setTextColor(Color.parseColor("#ff0000"));
					}
					SetViewUtils.setVisible(viewHolder.v_gray, false);
				}

				// getRtm() is treated as minutes and parsed only in this branch. For example 135
				// gives 135/60 = 2 and 135%60 = 15, shown as 2时15分.
				int iRtm = Integer.parseInt(train.getRtm());
				int hour = iRtm / 60;
				int minute = iRtm % 60;
				SetViewUtils.setView(viewHolder.tv_haoshi, hour + "时" + minute + "分");

		} else {
			viewHolder.tv_zuoxi.setText("");
			viewHolder.tv_price.setText("");
			viewHolder.tv_piaoling.setText("");
			viewHolder.tv_haoshi.setText("");
			SetViewUtils.setVisible(viewHolder.v_gray, false);
			SetViewUtils.setVisible(viewHolder.contrary_to, false);
		}
		return convertView;
	}

	/**
	 * Holds the child views of one inflated row so getView can rebind them without calling
	 * findViewById again.
	 */
	public static final class ViewHolder {
		public TextView tvCheci;
		public TextView tv_start_time;
		public TextView tv_end_time;
		public TextView tv_f_city;
		public TextView tv_t_city;
		public ImageView iv_train;
		public TextView tv_price;
		public TextView tv_zuoxi;
		public TextView tv_piaoling;
		public TextView tv_t_tig;
		public TextView tv_b_tig;
		public TextView ard;
		public TextView tv_haoshi;
		public View v_gray;
		public ImageView contrary_to;

	}
}
