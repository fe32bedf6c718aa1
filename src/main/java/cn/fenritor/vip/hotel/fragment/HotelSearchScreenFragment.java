/*
 * Drives the check-in part of the hotel search form. It shows the check-in date, a night-count
 * stepper, the derived departure date and weekday, and a summary of the chosen filters. All of
 * this state is read from and written to the shared HotelCache singleton, and the views are
 * repainted from it. The date and filter pickers are started through the parent fragment, so their
 * results (request codes 100 and 300) arrive in the parent's onActivityResult, not here. Accepted
 * night changes are reported through SysScreenCallBack.
 */
package cn.fenritor.vip.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.activity.CalendarActivity;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.hotel.ui.HotelScreenActivity;
import cn.fenritor.vip.hotel.ui.HotelSearchAcitivity;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店查询页面入住及筛选Fragment
 * 
 */
public class HotelSearchScreenFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Process-wide cache holding the night count, check-in day and filter data; this fragment
	 * keeps no copy of its own.
	 */
	private HotelCache dataCatch = HotelCache.getInstance();
	private TextView checkin, night,night_date,night_date_week, fragment_screen;
	private ImageView night_minus, night_plus, screen_arrow;
	/**
	 * Optional listener that may be null, so each use is null-checked.
	 */
	private SysScreenCallBack callBack;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_search_screen_fragment_layout, container, false);
		LinearLayout checkin_layout = (LinearLayout) view.findViewById(R.id.hotel_search_screen_fragment_checkin_layout);
		checkin = (TextView) view.findViewById(R.id.hotel_search_screen_fragment_checkin);
		night = (TextView) view.findViewById(R.id.hotel_search_screen_fragment_night);
		night_date = (TextView) view.findViewById(R.id.hotel_search_screen_fragment_night_date);
		night_date_week=(TextView) view.findViewById(R.id.hotel_search_screen_fragment_night_date_week);
		night_minus = (ImageView) view.findViewById(R.id.hotel_search_screen_fragment_night_minus);
		night_plus = (ImageView) view.findViewById(R.id.hotel_search_screen_fragment_night_plus);
		fragment_screen = (TextView) view.findViewById(R.id.hotel_search_screen_fragment_screen);
		screen_arrow = (ImageView) view.findViewById(R.id.hotel_search_screen_fragment_screen_arrow);

		view.findViewById(R.id.hotel_search_screen_fragment_screen_layout).setOnClickListener(this);
		checkin_layout.setOnClickListener(this);
		night_minus.setOnClickListener(this);
		night_plus.setOnClickListener(this);
		screen_arrow.setOnClickListener(this);

		// Fills the labels from the cache as soon as the views exist; refreshCheckInShow returns
		// early if the activity is already gone or finishing.
		refreshCheckInShow();
		return view;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The calendar receives the current check-in day under "DATE", and the chosen day comes
		// back under request code 100.
		case R.id.hotel_search_screen_fragment_checkin_layout:
			Intent intent = new Intent(getActivity(), CalendarActivity.class);
			Bundle bundel = new Bundle();
			intent.putExtra("bundel", bundel);
			intent.putExtra("DATE", dataCatch.getCheckInDay());
			// Started from the parent fragment, so the result is delivered to the parent's
			// onActivityResult rather than to this fragment.
			getParentFragment().startActivityForResult(intent, 100);
			break;
		case R.id.hotel_search_screen_fragment_night_minus:
			int nightnumber = dataCatch.getNightCount();
			// Nights stay within 1 to 15: minus does nothing at 1, and the callback fires only
			// when the count actually changed.
			if (nightnumber > 1) {
				dataCatch.setNightCount(--nightnumber);
				refreshLiveNights();
				if (callBack != null)
					callBack.sysNight();
			}

			// Icons follow the count after the step. For example, going from 2 to 1 switches minus
			// to icon_reduction, the image used at the lower limit, and sets plus to icon_add.
			if (nightnumber <= 1)
				night_minus.setImageResource(R.drawable.icon_reduction);
			else
				night_minus.setImageResource(R.drawable.icon_reduction_2);

			if (nightnumber >= 15)
				night_plus.setImageResource(R.drawable.icon_add_2);
			else
				night_plus.setImageResource(R.drawable.icon_add);
			break;
		case R.id.hotel_search_screen_fragment_night_plus:
			int nightnumber12 = dataCatch.getNightCount();
			// Example: at 14 the count becomes 15 and is saved, and the block below sets plus to
			// icon_add_2. Another tap leaves 15 unchanged and fires no callback.
			if (nightnumber12 < 15) {
				dataCatch.setNightCount(++nightnumber12);
				refreshLiveNights();
				if (callBack != null)
					callBack.sysNight();
			}

			if (nightnumber12 <= 1)
				night_minus.setImageResource(R.drawable.icon_reduction);
			else
				night_minus.setImageResource(R.drawable.icon_reduction_2);

			if (nightnumber12 >= 15)
				night_plus.setImageResource(R.drawable.icon_add_2);
			else
				night_plus.setImageResource(R.drawable.icon_add);
			break;
		case R.id.hotel_search_screen_fragment_screen_layout:
			Intent screenIntent = new Intent(getActivity(), HotelScreenActivity.class);
			getParentFragment().startActivityForResult(screenIntent, 300);
			break;
		// Only reachable while doCleanShwo has made the arrow clickable. It clears every filter
		// choice in the cache and casts the host to HotelSearchAcitivity to request a resync.
		case R.id.hotel_search_screen_fragment_screen_arrow:
			dataCatch.getBaseData().cacelAllChoose();
			((HotelSearchAcitivity) getActivity()).sysScreen();
			break;
		default:
			break;
		}
	}

	public void setCallBack(SysScreenCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Both the departure date and the weekday come from VeDate.getNextDay, called with the
	 * check-in day and the night count as a string. For example, 3 nights gives the label "3晚" and
	 * the offset "3". It also resets both stepper icons using the same 1 and 15 limits as onClick.
	 */
	public void refreshLiveNights() {
		int nightnumber = dataCatch.getNightCount();
		SetViewUtils.setView(night, nightnumber+"晚");
		SetViewUtils.setView(night_date,  FormatUtils.formatDate(VeDate.getNextDay(dataCatch.getCheckInDay(), nightnumber + "")));
		SetViewUtils.setView(night_date_week,  FormatUtils.formatWeek(VeDate.getNextDay(dataCatch.getCheckInDay(), nightnumber + "")) + " 离店");
		if (nightnumber <= 1)
			night_minus.setImageResource(R.drawable.icon_reduction);
		else
			night_minus.setImageResource(R.drawable.icon_reduction_2);
		if (nightnumber >= 15)
			night_plus.setImageResource(R.drawable.icon_add_2);
		else
			night_plus.setImageResource(R.drawable.icon_add);
	}

	public void refreshCheckInShow() {
		// Skips the update when called after the host activity has gone away.
		if (getActivity()==null ||getActivity().isFinishing())
			return ;
		SetViewUtils.setView(checkin, FormatUtils.formatDateShwo(dataCatch.getCheckInDay(), false,true));
		refreshLiveNights();
	}

	/**
	 * Also returns while the cache has no base filter data, leaving the label as it was.
	 */
	public void refreshScreenShow() {
		if (getActivity()==null ||getActivity().isFinishing()||dataCatch.getBaseData() == null)
			return;
		String screenValue = dataCatch.getBaseData().getShowValue();
		// A blank filter summary is shown as "不限".
		SetViewUtils.setView(fragment_screen, StringUtils.isNotBlank(screenValue) ? screenValue : "不限");
		// The arrow becomes a clear button only for a real filter. A blank value or "不限" reverts
		// it to the plain arrow.
		doCleanShwo(screen_arrow, StringUtils.isNotBlank(screenValue) && !"不限".equals(screenValue));
	}

	/**
	 * In clear mode the arrow is clickable and shows icon_close. Otherwise it is made
	 * non-clickable and shows arrow_more, so onClick's clear branch cannot fire.
	 */
	private void doCleanShwo(ImageView arrow, boolean isShwoClean) {
		arrow.setClickable(isShwoClean);
		if (isShwoClean)
			arrow.setImageResource(R.drawable.icon_close);
		else
			arrow.setImageResource(R.drawable.arrow_more);
	}

	/**
	 * Implemented by the host fragment. This class calls sysNight after each accepted night change
	 * and never calls sysScreen.
	 */
	public interface SysScreenCallBack {
		void sysScreen();

		void sysNight();
	}
}
