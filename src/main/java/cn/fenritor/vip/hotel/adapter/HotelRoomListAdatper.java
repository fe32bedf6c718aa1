/*
 * Feeds an ExpandableListView where each group is a hotel room and each child is one of that
 * room's rate plans. Rows are built from a shared dataList, which only refreshAdapter replaces.
 * The model value picks which rate-plan list supplies the children and what the child's booking
 * button does. In model 1 the button clears the cached choices, marks the plan chosen and opens
 * the order editor, and tapping the child row opens a room detail screen; in model 2 the button
 * marks the plan chosen and passes it to the callback.
 */
package cn.fenritor.vip.hotel.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.entity.FlightDialogNoticeInfo;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.port.FlightNoticeDialogInterface;
import cn.fenritor.vip.hotel.entity.HotelRoom;
import cn.fenritor.vip.hotel.entity.RatePrice;
import cn.fenritor.vip.hotel.entity.RoomInfo;
import cn.fenritor.vip.hotel.entity.RoomInfoRequest;
import cn.fenritor.vip.hotel.entity.RoomRatePlan;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.hotel.ui.HotelOrderEditActivity;
import cn.fenritor.vip.hotel.ui.HotelRoomDetailDialog;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotelRoomListAdatper extends BaseExpandableListAdapter implements ExpandableListAdapter {
	/**
	 * Used both to inflate row layouts and to start the order and detail activities.
	 */
	private Activity context;
	/**
	 * Never reassigned, so the null checks below always pass and only emptiness matters.
	 */
	private ArrayList<HotelRoom> dataList = new ArrayList<HotelRoom>();
	private HotelCallBack.ChooseRoomCallBack callback;
	/**
	 * Defaults to 1. Model 1 reads children from getRps(), any other value reads from
	 * getCanChoosedRp(), and click handling branches on 1 versus 2.
	 */
	private int model = 1;
	private String hotelId;

	/**
	 * Leaves model at 1 and callback null, so booking always goes through the order editor.
	 */
	public HotelRoomListAdatper(Activity context, String hotelId) {
		this.context = context;
		this.hotelId = hotelId;
	}

	/**
	 * hotelId stays null here, and with model 2 a booking is handed to callback instead of opening
	 * an activity.
	 */
	public HotelRoomListAdatper(Activity context, int model, HotelCallBack.ChooseRoomCallBack callback) {
		this.model = model;
		this.callback = callback;
		this.context = context;
	}

	/**
	 * A null or empty result is ignored, so the old rows stay on screen; this method cannot be
	 * used to empty the list. Items are copied into the existing list rather than replacing the
	 * reference.
	 */
	public void refreshAdapter(ArrayList<HotelRoom> result) {
		if (result != null && !result.isEmpty()) {
			dataList.clear();
			dataList.addAll(result);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getGroupCount() {
		return null != dataList ? dataList.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The guard only checks that the list is non-empty, so groupPosition must be in range. The
		// chosen rate-plan list must be non-null.
		int count = 0;
		if (1 == model) {
			if (null != dataList && !dataList.isEmpty()) {
				count = dataList.get(groupPosition).getRps().size();
			}
		} else {
			if (null != dataList && !dataList.isEmpty()) {
				count = dataList.get(groupPosition).getCanChoosedRp().size();
			}
		}
		return count;
	}

	@Override
	public HotelRoom getGroup(int groupPosition) {
		// Returns null when the position is past the end; negative positions are not checked.
		return (getGroupCount() > groupPosition ? dataList.get(groupPosition) : null);
	}

	@Override
	public RoomRatePlan getChild(int groupPosition, int childPosition) {
		RoomRatePlan item = null;
		if (1 == model) {
			// Reads the same list that getChildrenCount counted, so an index equal to or above
			// that count yields null.
			item = (getChildrenCount(groupPosition) > childPosition ? dataList.get(groupPosition).getRps().get(childPosition) : null);
		} else {
			item = (getChildrenCount(groupPosition) > childPosition ? dataList.get(groupPosition).getCanChoosedRp().get(childPosition) : null);
		}
		return item;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which is why hasStableIds reports false: they shift whenever
		// refreshAdapter swaps the data.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		HolderGroupView holderGroupView;
		// View-holder reuse: the lookups run only when a row is first inflated, and recycled rows
		// fetch their holder from the tag.
		if (convertView == null) {
			holderGroupView = new HolderGroupView();
			convertView = LayoutInflater.from(context).inflate(R.layout.hotel_room_list_group_item, null);
			holderGroupView.hotel_room_list_group_item_img = (ImageView) convertView.findViewById(R.id.hotel_room_list_group_item_img);
			holderGroupView.hotel_room_list_group_item_name = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_name);
			holderGroupView.hotel_room_list_group_item_ins = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_ins);
			holderGroupView.hotel_room_list_group_item_price = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_price);
			holderGroupView.hotel_room_list_group_item_arrwo = (ImageView) convertView.findViewById(R.id.hotel_room_list_group_item_arrwo);

			holderGroupView.hotel_room_list_group_item_service_gride = (LinearLayout) convertView.findViewById(R.id.hotel_room_list_group_item_service_gride);

			convertView.setTag(holderGroupView);
		} else {
			holderGroupView = (HolderGroupView) convertView.getTag();
		}

		HotelRoom data = getGroup(groupPosition);
		if (null != data) {
			// The image is loaded only for a non-blank URL, so a recycled row with a blank URL
			// keeps its previous picture.
			if (StringUtils.isNotBlank(data.getIur())) {
				VeApplication.getBitmapUtil().display(holderGroupView.hotel_room_list_group_item_img, data.getIur());
			}
			SetViewUtils.setView(holderGroupView.hotel_room_list_group_item_name, data.getRnm());
			SetViewUtils.setVisible(holderGroupView.hotel_room_list_group_item_ins, false);
			// Shows the room's minimum price with a "from" suffix, e.g. a formatted price of 299
			// renders as "¥299起".
			SetViewUtils.setView(holderGroupView.hotel_room_list_group_item_price, "¥" + FormatUtils.formatPrice(data.getMpr()) + "起");

			// The arrow icon tracks the expansion state and is reset on every bind because rows
			// are recycled.
			holderGroupView.hotel_room_list_group_item_arrwo.setBackgroundResource(isExpanded ? R.drawable.ic_pull : R.drawable.ic_right);
		}
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		HolderChileView holderChileView;
		if (convertView == null) {
			holderChileView = new HolderChileView();
			convertView = LayoutInflater.from(context).inflate(R.layout.hotel_room_list_chile_item, null);
			holderChileView.hotel_room_list_chile_item_title = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_title);
			holderChileView.hotel_room_list_chile_item_meal = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_meal);
			holderChileView.hotel_room_list_group_item_type = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_type);
			holderChileView.hotel_room_list_chile_item_price = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_price);
			holderChileView.hotel_room_list_group_item_number = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_number);
			holderChileView.hotel_room_list_group_item_submit = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_submit);
			holderChileView.isweibeiimg = (ImageView) convertView.findViewById(R.id.hotel_room_list_chile_item_isweibeiimg);
			convertView.setTag(holderChileView);
		} else {
			holderChileView = (HolderChileView) convertView.getTag();
		}

		final HotelRoom room = getGroup(groupPosition);
		final RoomRatePlan item = getChild(groupPosition, childPosition);
		if (null != item) {
			if (null != room) {
				SetViewUtils.setView(holderChileView.hotel_room_list_chile_item_title, room.getRnm());
			}
			SetViewUtils.setView(holderChileView.hotel_room_list_chile_item_meal, item.getRpn());
			
			SetViewUtils.setView(holderChileView.hotel_room_list_group_item_type, HotelLogic.getHotelPayType(item.getPmt()));

			// Prefers the first daily price: with two RatePrice entries only the first one's spr
			// is shown. A null or empty list falls back to the plan's fpr.
			ArrayList<RatePrice> priceList = item.getPls();
			if (null != priceList && !priceList.isEmpty()) {
				SetViewUtils.setView(holderChileView.hotel_room_list_chile_item_price, "¥" + FormatUtils.formatPrice(priceList.get(0).getSpr()));
			} else {
				SetViewUtils.setView(holderChileView.hotel_room_list_chile_item_price, "¥" + FormatUtils.formatPrice(item.getFpr()));
			}
			
			SetViewUtils.setView(holderChileView.hotel_room_list_group_item_number, HotelLogic.getRoomStatus(item.getFst()));
			// Clears any listener left on a recycled row, so full or apply-only plans are not
			// bookable through a stale handler.
			holderChileView.hotel_room_list_group_item_submit.setOnClickListener(null);
			// Status "2" shows a full-house label and "3" shows an apply label. Neither gets a
			// click listener, and the extra icon is hidden for both.
			if ("2".equals(item.getFst())) {
				holderChileView.hotel_room_list_group_item_submit.setBackgroundResource(R.drawable.unbook_order_shape_);
				holderChileView.hotel_room_list_group_item_submit.setText("满房");
				holderChileView.isweibeiimg.setVisibility(View.GONE);
			}else if ("3".equals(item.getFst())) {
				holderChileView.hotel_room_list_group_item_submit.setBackgroundResource(R.drawable.shen_order_shape);
				holderChileView.hotel_room_list_group_item_submit.setText("申");
				holderChileView.isweibeiimg.setVisibility(View.GONE);
			} else {
				// For bookable plans, ifs "1" shows the extra icon; either way the button reads
				// "book".
				if ("1".equals(item.getIfs())) {
					holderChileView.hotel_room_list_group_item_submit.setBackgroundResource(R.drawable.book_order_shape);
					holderChileView.hotel_room_list_group_item_submit.setText("预定");
					holderChileView.isweibeiimg.setVisibility(View.VISIBLE);
				} else {
					holderChileView.hotel_room_list_group_item_submit.setBackgroundResource(R.drawable.book_order_shape);
					holderChileView.hotel_room_list_group_item_submit.setText("预定");
					holderChileView.isweibeiimg.setVisibility(View.GONE);
				}
				
				holderChileView.hotel_room_list_group_item_submit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// In model 1, a plan with ifs "1" first shows a dialog that lists its sde
						// text under a violation-items title. Only confirm continues to the order
						// editor; cancel does nothing.
						if (1 == model) {
							if("1".equals(item.getIfs())){
								List<FlightDialogNoticeInfo> noticeinfolist=new ArrayList<FlightDialogNoticeInfo>();
								FlightDialogNoticeInfo noticeinfo=new FlightDialogNoticeInfo();
								noticeinfo.setTitle("违背事项:");
								noticeinfo.setContent(item.getSde());
								noticeinfolist.add(noticeinfo);
								FlightCommonLogic.showCabinlistNoticeInfoDialog(context,noticeinfolist,new FlightNoticeDialogInterface() {
									
									@Override
									public void confirm() {
										// Cached choices are cleared before this plan is flagged,
										// so the order editor finds this plan marked as chosen.
										HotelCache.getInstance().getChooseHotelCache().cleanAllChoose();
										item.setChoose(true);
										context.startActivity(new Intent(context, HotelOrderEditActivity.class));
									}
									
									@Override
									public void cancel() {
										
									}
								});
							}else{
								HotelCache.getInstance().getChooseHotelCache().cleanAllChoose();
								item.setChoose(true);
								context.startActivity(new Intent(context, HotelOrderEditActivity.class));
							}

						} else if (2 == model) {
							// A null callback, or any model other than 1 or 2, makes the tap do
							// nothing.
							if (null != callback) {
								item.setChoose(true);
								callback.execute(item);
							}
						}
					}
				});
			}

			// Only model 1 rows open the detail screen. The listener is attached only when a plan
			// exists, so a recycled row can keep the handler set for its previous position.
			if (1 == model) {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Builds the detail payload from the room and the plan. Fields with no
						// source here are sent as empty strings or an empty list.
						RoomInfo roomInfo = new RoomInfo();
						roomInfo.setRmi(room.getRmi());
						roomInfo.setRnm(room.getRnm());
						// String concatenation turns the numeric price and capacity into the
						// string fields RoomInfo expects.
						roomInfo.setPri("" + item.getFpr());// 标准价格
						roomInfo.setNog("" + item.getCapacity());//人数
						roomInfo.setRmn(item.getFst());
						roomInfo.setAre(room.getRma());
						roomInfo.setFlr(room.getFlr());// 楼层
						roomInfo.setTws("");
						roomInfo.setLds(room.getBdd());// 床信息
						roomInfo.setIsw("");// 是否有无线
						roomInfo.setBdb(room.getNet());// 是否有宽带
						roomInfo.setBdt(room.getBdt());
						roomInfo.setBds("");
						roomInfo.setRmd(room.getDsp());
						roomInfo.setRmu(new ArrayList<String>());
						Intent intent = new Intent(context, HotelRoomDetailDialog.class);
						intent.putExtra("RoomInfo", roomInfo);
						intent.putExtra("roomRatePlan", item);
						intent.putExtra("hotelRoom", room);
						// As with booking, cached choices are cleared and this plan is flagged
						// before the detail screen opens, so the dialog can continue from the
						// chosen plan.
						HotelCache.getInstance().getChooseHotelCache().cleanAllChoose();
						item.setChoose(true);
						context.startActivity(intent);
					}
				});
			}
		}
		return convertView;
	}
	
	/**
	 * Rebuilds lay from scratch: one icon view per drawable resource id, with the name text
	 * hidden, and nothing added for a null or empty list. Each icon's parent must be a
	 * RelativeLayout, or the cast of its layout params throws.
	 */
	private void getServiceAdapter(List<Integer> imglist, LinearLayout lay) {
		lay.removeAllViews();
		if (null == imglist || imglist.size() <= 0) {
			return;
		}
		for (int i = 0; i < imglist.size(); i++) {
			View view = LayoutInflater.from(context).inflate(R.layout.hotel_service_item, null);
			ImageView icon = (ImageView) view.findViewById(R.id.hotel_service_item_icon);
			TextView service_item_name = (TextView) view.findViewById(R.id.hotel_service_item_name);
			icon.setBackgroundResource(imglist.get(i));
			service_item_name.setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
			// The icon is fixed at 50 by 50 pixels, not density-scaled units.
			layoutParams.width = 50;
			layoutParams.height = 50;
			icon.setLayoutParams(layoutParams);
			lay.addView(view);
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are never selected by the list itself; taps reach the listeners set directly on the
		// button and the row view.
		return false;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		return super.getChildType(groupPosition, childPosition);
	}

	private void getRoomInfo(RoomInfoRequest request, final RoomRatePlan roomRatePlan, final HotelRoom room) {
	}

	/**
	 * Caches group-row views on the row's tag.
	 */
	private static class HolderGroupView {
		ImageView hotel_room_list_group_item_img;
		TextView hotel_room_list_group_item_name;
		TextView hotel_room_list_group_item_ins;
		TextView hotel_room_list_group_item_price;
		ImageView hotel_room_list_group_item_arrwo;
		LinearLayout hotel_room_list_group_item_service_gride;
	}

	/**
	 * Caches child-row views, including the button whose label, background and listener change
	 * with plan status.
	 */
	private static class HolderChileView {
		TextView hotel_room_list_chile_item_title;
		TextView hotel_room_list_chile_item_meal;
		TextView hotel_room_list_group_item_type;
		TextView hotel_room_list_chile_item_price;
		TextView hotel_room_list_group_item_number;
		TextView hotel_room_list_group_item_submit;
		ImageView isweibeiimg;
	}
}
