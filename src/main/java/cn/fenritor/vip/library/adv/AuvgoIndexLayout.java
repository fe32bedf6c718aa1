/*
 * Lays out the home screen's seven feature entries as icon-and-label rows placed at fixed margins
 * inside a RelativeLayout, each starting its own screen when tapped. Every constructor stores the
 * context and calls init, which builds the entries through createOne in index order 0 to 6 and
 * adds them as children. The hotel, train and check-in entries read shared flags from IndexCache
 * or DataCache twice: once at construction to pick the normal or lock icon, and again on each tap
 * to choose between starting the activity and showing a toast.
 */
package cn.fenritor.vip.library.adv;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.approve.ui.TravelApproveInfoActivity;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.cache.IndexCache;
import cn.fenritor.vip.checkin.ui.FlightCheckInSearchActivity;
import cn.fenritor.vip.commonly.utils.ScreenUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.ui.FlightTicketSearchActivity;
import cn.fenritor.vip.flightdynamic.ui.FlightDynamicQueryActivity;
import cn.fenritor.vip.hotel.ui.HotelSearchAcitivity;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.member.ui.MemberCenterActivity;
import cn.fenritor.vip.train.ui.TrainQueryActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import com.umeng.analytics.MobclickAgent;

public class AuvgoIndexLayout extends RelativeLayout {

	/**
	 * Kept for building the child views and for starting activities from the click listeners.
	 */
	private Context context;

	public AuvgoIndexLayout(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public AuvgoIndexLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public AuvgoIndexLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		// The flag is read when the entry is built and again on each tap. If it changes after
		// construction, the icon stays as built while taps follow the new value.
		addView(createOne(0, "酒店", IndexCache.isOpenHotel ? R.drawable.auvgo_index_hotel_icon : R.drawable.auvgo_index_suo_icon, new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (IndexCache.isOpenHotel) {
					MobclickAgent.onEvent(context, "index_hotel", "酒店查询");
					Intent intent = new Intent(context, HotelSearchAcitivity.class);
					context.startActivity(intent);
				} else {
					ToastUtils.Toast_default("此功能尚未开放");
				}
			}
		}));
		// Comparing against the literal "1" treats a null or any other value of
		// DataCache.isOpenTrain as closed.
		addView(createOne(1, "火车票", "1".equals(DataCache.isOpenTrain) ? R.drawable.auvgo_index_train_icon : R.drawable.auvgo_index_suo_icon, new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("1".equals(DataCache.isOpenTrain)) {
					MobclickAgent.onEvent(context, "index_train", "火车票查询");
					Intent intent = new Intent(context, TrainQueryActivity.class);
					context.startActivity(intent);
				} else {
					ToastUtils.Toast_default("此功能尚未开放");
				}
			}
		}));
		addView(createOne(2, "机票", R.drawable.auvgo_index_flight_icon, new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "index_flight", "机票查询");
				Intent intent = new Intent(context, FlightTicketSearchActivity.class);
				context.startActivity(intent);
			}
		}));
		addView(createOne(3, "航班动态", R.drawable.auvgo_index_dynamics_icon, new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FlightDynamicQueryActivity.class);
				context.startActivity(intent);
			}
		}));
		addView(createOne(4, "网上值机", "1".equals(DataCache.isOpenCheckIn) ? R.drawable.auvgo_index_checkin_icon : R.drawable.auvgo_index_suo_icon, new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("1".equals(DataCache.isOpenCheckIn)) {
					Intent intent = new Intent(context, FlightCheckInSearchActivity.class);
					// The check-in search screen is started with the extra "type" set to "1".
					intent.putExtra("type", "1");
					context.startActivity(intent);
				} else {
					ToastUtils.Toast_default("此功能尚未开放");
				}
			}
		}));
		addView(createOne(5, "个人中心", R.drawable.auvgo_index_member_icon, new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "index_memberCenter", "个人中心");
				Intent intent = new Intent(context, MemberCenterActivity.class);
				context.startActivity(intent);
			}
		}));
		addView(createOne(6, "审批", R.drawable.auvgo_index_approve_icon, new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TravelApproveInfoActivity.class);
				context.startActivity(intent);
			}
		}));

	}

	/**
	 * Builds one icon-and-label entry; entries are placed along an arc, 30 degrees apart per index.
	 */
	private View createOne(int index, String modelName, int drawable, OnClickListener listener) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);

		ImageView imageView = new ImageView(context);
		imageView.setImageResource(drawable);
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(context, 60), ScreenUtils.dip2px(context, 60));
		// This 5 is in raw pixels, unlike the 60 dp icon size converted by dip2px.
		imageParams.rightMargin = 5;
		linearLayout.addView(imageView, imageParams);

		TextView textView = new TextView(context);
		textView.setText(modelName);
		textView.setTextAppearance(context, R.style.idnex_font_style);
		linearLayout.addView(textView);

		RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayout.setOnClickListener(listener);
		// With R = SCREEN_WIDTH and angle 30·index degrees, left = R·sin and top = R − R·cos. This
		// places entries on a half circle that runs from the top-left corner out to (R, R) at
		// index 3 and back to (0, 2R) at index 6. For example, R = 300 and index 1 give left 150
		// and top 40 after int truncation.
		layoutParams.leftMargin = (int) (SCREEN_WIDTH * doMath(index * 30));
		layoutParams.topMargin = (int) (SCREEN_WIDTH - SCREEN_WIDTH * doMath((90 - index * 30)));
		linearLayout.setLayoutParams(layoutParams);

		return linearLayout;
	}

	/**
	 * Computed once when the class loads, as a third of the screen height minus 15. Every instance
	 * shares it, and it is not recomputed if the screen size changes afterwards.
	 */
	private static int SCREEN_WIDTH = ScreenUtils.getScreenHeight(VeApplication.getContext()) / 3 - 15;

	/**
	 * Sine of an angle given in degrees.
	 */
	private double doMath(int x) {
		return Math.sin(x * Math.PI / 180);
	}
}
