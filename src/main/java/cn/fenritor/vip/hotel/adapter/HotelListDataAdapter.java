/*
 * Shows a list of hotels, each row with an image, name, lowest price, star text and rating,
 * address and an optional distance. refresh either replaces or appends the held hotels and then
 * notifies the list. When a row is tapped, the hotel is written into the shared HotelCache
 * singleton before HotelRoomListActivity is started. No hotel data goes into the Intent. Whether
 * distances appear depends on the range of the hotel list request held in that same cache, not on
 * each hotel.
 */
package cn.fenritor.vip.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.entity.Hotel;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.hotel.ui.HotelRoomListActivity;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 酒店请求显示列表
 */
public class HotelListDataAdapter extends BaseAdapter {

	/**
	 * Created here and never reassigned. getListData returns this same instance, so a caller that
	 * changes it must also notify the adapter itself.
	 */
	private ArrayList<Hotel> listData = new ArrayList<Hotel>();

	private Activity context;

	public HotelListDataAdapter(Activity context) {
		this.context = context;
	}

	public ArrayList<Hotel> getListData() {
		return listData;
	}

	/**
	 * 
	 * 更新数据
	 * 
	 * @param hts
	 *            数据
	 * @param isAdd
	 *            是否叠加
	 */
	public void refresh(ArrayList<Hotel> hts, boolean isAdd) {
		// With isAdd false the list is cleared first, so refresh(null, false) empties the list.
		// With isAdd true and null or empty input, the only effect is another notification.
		if (!isAdd) {
			listData.clear();
		}
		if (hts != null && !hts.isEmpty()) {
			listData.addAll(hts);
		}
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Hotel getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 初始化Item数据，因为在一个View中要加载多个Item，所以将其分开了
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hotel_list_item, null);
			viewHolder.hotel_list_item_img = (ImageView) convertView
					.findViewById(R.id.hotel_list_item_img);
			viewHolder.hotel_list_item_name = (TextView) convertView
					.findViewById(R.id.hotel_list_item_name);
			viewHolder.hotel_list_item_price = (TextView) convertView
					.findViewById(R.id.hotel_list_item_price);
			viewHolder.hotel_list_item_star = (TextView) convertView
					.findViewById(R.id.hotel_list_item_star);
			viewHolder.hotel_list_item_ratingbar = (RatingBar) convertView
					.findViewById(R.id.hotel_list_item_ratingbar);
			viewHolder.hotel_list_item_address_destacnes = (TextView) convertView
					.findViewById(R.id.hotel_list_item_address_destacnes);
			viewHolder.hotel_list_item_address_info = (TextView) convertView
					.findViewById(R.id.hotel_list_item_address_info);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Hotel item = getItem(position);
		if (item != null) {

			try {
				// Loading errors are logged and binding carries on. An empty URL clears the image,
				// so a recycled row does not show the previous hotel's picture.
				if (VeApplication.getBitmapUtil() != null) {
					if (!TextUtils.isEmpty(item.getImageUrl())) {
						VeApplication.getBitmapUtil()
								.display(viewHolder.hotel_list_item_img,
										item.getImageUrl());
					} else {
						viewHolder.hotel_list_item_img.setImageDrawable(null);
					}
				}
			} catch (Exception e) {
				LogUtils.e("图片加载异常");
			}
			SetViewUtils.setView(viewHolder.hotel_list_item_name,
					item.getHotelName());
			// The yuan sign is prepended here, and the number's format comes from
			// FormatUtils.formatPrice.
			SetViewUtils.setView(viewHolder.hotel_list_item_price, "¥"+FormatUtils.formatPrice(item.getMinPrice()));
			SetViewUtils.setView(viewHolder.hotel_list_item_star,
					HotelLogic.getHotelStar(item.getStar()));
			// The same star value drives both the text label (getHotelStar) and the float rating
			// (getHotelStarF).
			viewHolder.hotel_list_item_ratingbar.setRating(HotelLogic
					.getHotelStarF(item.getStar()));
			SetViewUtils.setView(viewHolder.hotel_list_item_address_info,
					item.getAddress());
			// One request-wide value decides the distance label for every row. A non-blank range
			// shows each hotel's distance and a blank range hides the label. The hide branch is
			// needed because recycled rows may still have the label shown.
			String range=HotelCache.getInstance().getHotelListRequest().getRange();
			if (StringUtils.isNotBlank(range)) {
				String dsc = HotelLogic.getDestances(item.getDistance());
				SetViewUtils.setView(viewHolder.hotel_list_item_address_destacnes, dsc);
				SetViewUtils.setVisible(
						viewHolder.hotel_list_item_address_destacnes, true);
			}else {
				SetViewUtils.setVisible(
						viewHolder.hotel_list_item_address_destacnes, false);
			}

			// A new listener is attached on each bind, so the captured item always matches the
			// hotel now shown in this recycled row.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							HotelRoomListActivity.class);
					// The cache is written before startActivity, because the Intent carries no
					// extras and the room list screen gets the hotel only through HotelCache.
					HotelCache.getInstance()
							.setChooseHotelCache(item);
					context.startActivity(intent);

				}
			});
		}

		return convertView;
	}

	/**
	 * Holds the views looked up once when a row is inflated.
	 */
	private static class ViewHolder {
		ImageView hotel_list_item_img;
		TextView hotel_list_item_name;
		TextView hotel_list_item_price;
		TextView hotel_list_item_star;
		RatingBar hotel_list_item_ratingbar;
		TextView hotel_list_item_address_destacnes;
		TextView hotel_list_item_address_info;
	}

	

}
