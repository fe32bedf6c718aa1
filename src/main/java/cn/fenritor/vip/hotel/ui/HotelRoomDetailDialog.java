/*
 * Screen that shows one room's details and rate plan, all read from intent extras in initWidget.
 * initWidget first loads the room's images into a fragment and then calls setDialogShowValue to
 * fill the text views. The submit button opens HotelOrderEditActivity. onActivityResult opens the
 * same screen when it gets request code 100 with RESULT 1 or 2.
 */
package cn.fenritor.vip.hotel.ui;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.fragment.AdvFragment;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.entity.HotelRoom;
import cn.fenritor.vip.hotel.entity.RoomInfo;
import cn.fenritor.vip.hotel.entity.RoomRatePlan;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

/**
 * @description: 房型详情界面
 */
@ContentView(R.layout.hotel_room_info_dialog)
public class HotelRoomDetailDialog extends BaseActivity {

	private AdvFragment imageFragment;
	private RoomInfo roomInfo;
	private RoomRatePlan roomRatePlan;
	private final int JUMP_LOGIN = 100;
	private HotelRoom hotelRoom;
	/**
	 * *显示dialog的内容
	 */
	public void setDialogShowValue() {
		TextView bt_submit = (TextView) findViewById(R.id.hotel_room_info_room_submit);

		// "2".equals(...) cannot throw on a null flag; the button is hidden only for the value "2"
		// and shown for anything else, null included.
		SetViewUtils.setVisible(bt_submit, !"2".equals(roomRatePlan.getFst()));
		SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_room_price), "¥" + FormatUtils.formatPrice(roomRatePlan.getTpr()));

		// With no RoomInfo, only the button visibility and price are set, and the submit button
		// gets no click listener.
		if (roomInfo != null) {
			SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_name), roomInfo.getRnm());
			if (StringUtils.isNotBlank(roomInfo.getAre())) {
				SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_area), roomInfo.getAre() + "㎡");
			}

			// Bed text joins the bed type and the bed size in parentheses: "A" and "B" give
			// "A(B)". A blank part is skipped, and both blank give an empty string.
			StringBuilder sb_bead = new StringBuilder();
			if (StringUtils.isNotBlank(roomInfo.getBdt())) {
				sb_bead.append(roomInfo.getBdt());
			}
			if (StringUtils.isNotBlank(roomInfo.getBds())) {
				sb_bead.append("(" + roomInfo.getBds() + ")");
			}

			SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_bed), sb_bead.toString());
			// Broadband comes from the hotelRoom extra, not from roomInfo, so that extra must be
			// present whenever roomInfo is.
			SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_broadband), hotelRoom.getNet());
			SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_floor), roomInfo.getFlr());
			SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_description), roomInfo.getRmd());
			// The guarantee and cancel sections are shown only when their rule text is non-blank;
			// that text is then rendered as HTML.
			SetViewUtils.setVisible(findViewById(R.id.hotel_room_info_collateral_layout), StringUtils.isNotBlank(roomRatePlan.getGrd()));
			SetViewUtils.setVisible(findViewById(R.id.hotel_room_info_cancel_layout), StringUtils.isNotBlank(roomRatePlan.getCrd()));

			if (StringUtils.isNotBlank(roomRatePlan.getGrd())) {
				((TextView) findViewById(R.id.hotel_room_info_collateral)).setText(Html.fromHtml(roomRatePlan.getGrd()));
			}

			if (StringUtils.isNotBlank(roomRatePlan.getCrd())) {
				((TextView) findViewById(R.id.hotel_room_info_cancel)).setText(Html.fromHtml(roomRatePlan.getCrd()));
			}
			
			bt_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(HotelRoomDetailDialog.this, HotelOrderEditActivity.class);
					startActivity(intent);
				}
			});
		}
	}

	@Override
	public void initWidget() {
		// The extra keys differ in case ("RoomInfo" and "roomRatePlan") and must match the sender
		// exactly.
		roomInfo = (RoomInfo) getIntent().getSerializableExtra("RoomInfo");
		roomRatePlan = (RoomRatePlan) getIntent().getSerializableExtra("roomRatePlan");
		hotelRoom = (HotelRoom)getIntent().getSerializableExtra("hotelRoom");
		// roomInfo must be non-null by this point, because getRmu is called on it before
		// setDialogShowValue runs.
		imageFragment = new AdvFragment(3, roomInfo.getRmu());
		getSupportFragmentManager().beginTransaction().replace(R.id.hotel_room_info_image_layout, imageFragment).commit();;
		setDialogShowValue();
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT defaults to 0 when absent, so only an explicit 1 or 2 continues to the order
		// screen.
		if (data != null && JUMP_LOGIN == requestCode) {
			int result = data.getIntExtra("RESULT", 0);
			if (1 == result || 2 == result) {
				Intent intent = new Intent(HotelRoomDetailDialog.this, HotelOrderEditActivity.class);
				startActivity(intent);
			}
		}
	}
}
