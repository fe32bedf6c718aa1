/*
 * Feeds an expandable list whose groups are city names and whose children are the hotels stored
 * under each name in childItems. The group list and map are the caller's own objects, so
 * refreshView clears and refills those same objects. Every name in groupItems must be a key in
 * childItems, because child counts and lookups read the map directly. Child rows reuse the general
 * hotel row layout with the price and distance hidden. Binding a child also writes that hotel into
 * HotelCache.
 */
package cn.fenritor.vip.hotel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.entity.Hotel;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.xutils.bitmap.BitmapDisplayConfig;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 常用酒店按城市分组列表
 */
public class HotelPermanentAdapter extends BaseExpandableListAdapter
		implements ExpandableListAdapter {
	private Activity context;
	private ArrayList<String> groupItems; // 组名
	/**
	 * Keyed by the group names in groupItems. A name with no key here makes getChildrenCount and
	 * getChild throw a NullPointerException.
	 */
	private HashMap<String, ArrayList<Hotel>> childItems; // 子条目

	public HotelPermanentAdapter(ArrayList<String> groupItems,
			HashMap<String, ArrayList<Hotel>> childItems, Activity context) {
		this.groupItems = groupItems;
		this.childItems = childItems;
		this.context = context;
	}

	/**
	 * Does nothing unless both arguments are non-null. isAdd false clears both first. With isAdd
	 * true, names are appended, so a repeated name becomes a second group, while putAll replaces
	 * that name's hotel list. Both groups then show the new hotels.
	 */
	public void refreshView(ArrayList<String> groupItems,
			Map<String, ArrayList<Hotel>> childItems, boolean isAdd) {
		if (groupItems != null && childItems != null) {
			if (!isAdd) {
				this.groupItems.clear();
				this.childItems.clear();
			}
			this.groupItems.addAll(groupItems);
			this.childItems.putAll(childItems);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getGroupCount() {
		return groupItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The position is resolved to a name, then to that name's hotels. For example, with groups
		// ["A","B"], position 1 looks up key "B" and returns the size of its list.
		return childItems.get(groupItems.get(groupPosition)).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return groupItems.get(groupPosition);
	}

	@Override
	public Hotel getChild(int groupPosition, int childPosition) {
		return childItems.get(groupItems.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View convertView, ViewGroup parent) {

		ViewHolderForGroup holder = null;
		if (null == convertView) {
			holder = new ViewHolderForGroup();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.hotel_permanent_group_item, null);
			holder.img_open = (ImageView) convertView
					.findViewById(R.id.hotel_permanent_group_item_icon);
			holder.city = (TextView) convertView
					.findViewById(R.id.hotel_permanent_group_item_city);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolderForGroup) convertView.getTag();

		}
		SetViewUtils.setView(holder.city, getGroup(groupPosition));
		// Set on every bind, so a recycled group view matches its current state: icon_shrink_down
		// when expanded, icon_shrink_up when collapsed.
		holder.img_open.setBackgroundResource(isExpanded ? R.drawable.icon_shrink_down
				: R.drawable.icon_shrink_up);
		return convertView;
	}

	/**
	 * 条目内容实现
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderForChild holder = null;
		if (null == convertView) {
			holder = new ViewHolderForChild();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hotel_list_item, null);
			holder.hotel_list_item_img = (ImageView) convertView
					.findViewById(R.id.hotel_list_item_img);
			holder.hotel_list_item_name = (TextView) convertView
					.findViewById(R.id.hotel_list_item_name);
			holder.hotel_list_item_price_layout = (LinearLayout) convertView
					.findViewById(R.id.hotel_list_item_price_layout);
			holder.hotel_list_item_star = (TextView) convertView
					.findViewById(R.id.hotel_list_item_star);
			holder.hotel_list_item_ratingbar = (RatingBar) convertView
					.findViewById(R.id.hotel_list_item_ratingbar);
			holder.hotel_list_item_address_destacnes = (TextView) convertView
					.findViewById(R.id.hotel_list_item_address_destacnes);
			holder.hotel_list_item_address_info = (TextView) convertView
					.findViewById(R.id.hotel_list_item_address_info);
			// Hidden only once, at inflation. Nothing in this adapter shows these views again, so
			// recycled child rows keep them hidden.
			SetViewUtils.setVisible(holder.hotel_list_item_price_layout, false);
			SetViewUtils.setVisible(
					holder.hotel_list_item_address_destacnes, false);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderForChild) convertView.getTag();
		}

		final Hotel item = childItems.get(groupItems.get(groupPosition)).get(
				childPosition);
		// Each child bind overwrites the chosen hotel in the shared cache. The cache therefore
		// holds whichever child was drawn last, which depends on scrolling and not on a tap.
		if (item != null) {
			// A new config per bind supplies icon_search as the placeholder while the hotel image
			// loads.
			BitmapDisplayConfig config = new BitmapDisplayConfig();
			config.setLoadingDrawable(context.getResources().getDrawable(R.drawable.icon_search));
			VeApplication
					.getBitmapUtil().display(
							holder.hotel_list_item_img, 
							item.getImageUrl(),
							config);

			SetViewUtils.setView(holder.hotel_list_item_name,
					item.getHotelName());
			SetViewUtils.setView(holder.hotel_list_item_star,
					HotelLogic.getHotelStar(item.getStar()));
			holder.hotel_list_item_ratingbar.setRating(HotelLogic
					.getHotelStarF(item.getStar()));

			// Distance and address are joined directly with no separator, so the distance text
			// comes straight before the street text.
			SetViewUtils.setView(holder.hotel_list_item_address_info, item.getDistance()+item.getAddress());
			// 缓存当前绑定的酒店
			HotelCache
					.getInstance()
					.setChooseHotelCache(
							item);
			
		}
		return convertView;
	}

	/**
	 * Children report that they cannot be selected.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	private static class ViewHolderForGroup {
		ImageView img_open;
		TextView city;
	}

	/**
	 * Uses the same view ids as the plain hotel row, but holds the price's containing layout so
	 * the whole price block can be hidden at once.
	 */
	private static class ViewHolderForChild {
		ImageView hotel_list_item_img;
		TextView hotel_list_item_name;
		LinearLayout hotel_list_item_price_layout;
		TextView hotel_list_item_star;
		RatingBar hotel_list_item_ratingbar;
		TextView hotel_list_item_address_destacnes;
		TextView hotel_list_item_address_info;
	}
}
