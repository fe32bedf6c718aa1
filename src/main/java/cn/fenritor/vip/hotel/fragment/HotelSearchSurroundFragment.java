/*
 * Builds the nearby-hotel search tab. It locates the user, offers a search radius on a seek bar,
 * and embeds a travel-type fragment and the check-in/filter fragment as children. The location
 * result sets two flags that gate the submit button. On submit it checks the travellers, has
 * HotelCache assemble the request, and opens HotelListActivity. Picker results with codes 100, 300
 * and 104 arrive in onActivityResult and are passed on to the hosting HotelSearchAcitivity.
 */
package cn.fenritor.vip.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.fragment.VipTravelFragment;
import cn.fenritor.vip.commonly.port.CommonFragmentInterface;
import cn.fenritor.vip.commonly.response.QueryTravelStandardsResponse;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.hotel.response.NearLocationResponse;
import cn.fenritor.vip.hotel.ui.HotelListActivity;
import cn.fenritor.vip.hotel.ui.HotelSearchAcitivity;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店查询页面周边搜索Fragment
 * 
 */
public class HotelSearchSurroundFragment extends BaseFragment implements View.OnClickListener {
	private TextView location_address, rang;
	private SeekBar seekbar;
	private VipTravelFragment travelFragment;
	/**
	 * Created along with this fragment, so its callback can be set in onCreateView before the
	 * fragment is attached as a child.
	 */
	private HotelSearchScreenFragment screenFragment = new HotelSearchScreenFragment();
	/**
	 * Scale passed with the seek progress to HotelLogic, which turns it into both the cached range
	 * value and the shown label.
	 */
	private final int SEEK_SIZE = 500;
	private HotelCache cacheData = HotelCache.getInstance();
	/**
	 * Set only when the location lookup returned an address. Submit proceeds only if this flag or
	 * positioningCity is true.
	 */
	private boolean refreshLocaCity = false;
	/**
	 * Set when the location lookup succeeded but gave no address; submit is still allowed in that
	 * case.
	 */
	private boolean positioningCity = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_search_surround_fragment_layout, container, false);
		ImageView icon_load = (ImageView) view.findViewById(R.id.hotel_search_surround_fragment_icon_load);
		location_address = (TextView) view.findViewById(R.id.hotel_search_surround_fragment_location_address);

		rang = (TextView) view.findViewById(R.id.hotel_search_surround_fragment_rang);
		seekbar = (SeekBar) view.findViewById(R.id.hotel_search_surround_fragment_seekbar);
		SubmitButton submitbtn = (SubmitButton) view.findViewById(R.id.hotel_search_surround_fragment_submitbtn);

		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 0 is raised to 1, so a range is never computed for zero. The
				// setProgress call re-enters this listener once with 1, and both passes store the
				// same range.
				progress = progress < 1 ? 1 : progress;
				seekbar.setProgress(progress);
				refreshRangeShow(progress);
			}
		});

		// Travel type 1 counts as public travel, and each change is reported to the activity as
		// sysTravel(1, isPublic).
		travelFragment = new VipTravelFragment(2, new CommonFragmentInterface() {

			@Override
			public void refreshTravelType(int travelType) {
				((HotelSearchAcitivity) getActivity()).sysTravel(1, 1 == travelType);
			}

			@Override
			public void refreshTravelStandPrice(QueryTravelStandardsResponse mQueryTravelStandardsResponse) {
			}

			@Override
			public void againGetTravelStandPrice() {
			}
		});

		// Only night changes are forwarded, as sysNightScreen on the host activity.
		screenFragment.setCallBack(new HotelSearchScreenFragment.SysScreenCallBack() {

			@Override
			public void sysScreen() {
			}

			@Override
			public void sysNight() {
				((HotelSearchAcitivity) getActivity()).sysNightScreen();
			}
		});

		// Both children are added in a single transaction on the child manager, which is what lets
		// the screen fragment reach this one through getParentFragment().
		getChildFragmentManager().beginTransaction().replace(R.id.hotel_search_surround_travel_layout, travelFragment)
				.replace(R.id.hotel_search_surround_screen_layout, screenFragment).commit();

		// Sets the starting radius step to 2. If this changes the progress, the listener runs and
		// stores the range and its label.
		seekbar.setProgress(2);
		refreshLocaCity();

		icon_load.setOnClickListener(this);
		submitbtn.setOnClickListener(this);
		return view;
	}

	/**
	 * Derives the cached range and the label from the same (progress, 500) pair, so the two always
	 * agree.
	 */
	private void refreshRangeShow(int rangs) {
		cacheData.setRange(HotelLogic.formatSeek(rangs, SEEK_SIZE));
		SetViewUtils.setView(rang, HotelLogic.formtaSeekbarShow(rangs, SEEK_SIZE));
	}

	/**
	 * Clears both flags before asking, so submit stays blocked until a new answer arrives.
	 */
	private void refreshLocaCity() {
		SetViewUtils.setView(location_address, "定位中...");
		refreshLocaCity=false;
		positioningCity=false;
		HotelLogic.getLocaCity(getActivity(), new HotelLogic.LocationCallBack() {
			@Override
			public void execut(boolean isSuccess, NearLocationResponse loctionCity) {
				// The answer may come back after the activity has gone, so it is ignored in that
				// case.
				if (getActivity()==null ||getActivity().isFinishing())
					return;
				if (isSuccess) {
					if (loctionCity != null && StringUtils.isNotBlank(loctionCity.getAdd())) {
						String add = loctionCity.getAdd();
						String arn = loctionCity.getArn();
						// The located city id is stored as the city for the nearby search.
						cacheData.setSruCityId(loctionCity.getCid());
						refreshLocaCity=true;
						SetViewUtils.setView(location_address, add + arn);
					} else {
						// A success with no address leaves the label empty but still unlocks
						// submit.
						positioningCity=true;
						SetViewUtils.setView(location_address, "");
					}
				} else {
					// On failure neither flag is set, so submit shows the location-failed toast.
					SetViewUtils.setView(location_address, "定位失败,请重试!");
				}

			}
		});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.hotel_search_surround_fragment_submitbtn:
			if(!refreshLocaCity&&!positioningCity){
				ToastUtils.Toast_default("定位失败!周边酒店暂时无法查询");
				return;
			}
			travelFragment.getContact();
			// Public travel (type 1) requires at least one chosen traveller, unless the stored
			// company id is "SZMGW".
			if (1 == travelFragment.getTravelType() && !"SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
				if (DataCache.flightContacts.size() < 1) {
					ToastUtils.Toast_default("请选择出行人员");
					return;
				}
			}
			// The whole query is placed in the shared cache before the list opens, because
			// HotelListActivity is started with no extras.
			cacheData.setPublic(1 == travelFragment.getTravelType());
			cacheData.formatCityId(2);
			cacheData.formatScreenRequest(2);
			cacheData.formatSurrRequest();
			cacheData.fromatRange(true);
			// Started from the activity with code 600, so that result goes to the activity and not
			// here.
			getActivity().startActivityForResult(new Intent(getActivity(), HotelListActivity.class), 600);
			break;
		case R.id.hotel_search_surround_fragment_icon_load:
			refreshLocaCity();
			break;
		default:
			break;
		}
	}

	/**
	 * Delegates to the child fragment, which itself skips the update if the activity is gone.
	 */
	public void refreshCheckIn() {
		screenFragment.refreshCheckInShow();
	}

	public void refreshScreen() {
		screenFragment.refreshScreenShow();
	}

	/**
	 * Calls setTravel only when the requested state differs from the current type; a matching
	 * state is left untouched.
	 */
	public void refreshTravel(boolean ispublic) {
		if (ispublic != (travelFragment.getTravelType() == 1))
			travelFragment.setTravel(ispublic);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 100 comes from the calendar opened by the screen child. A missing or blank
		// CHOOSE_DATE keeps the old check-in day.
		if (100 == requestCode) {
			String chooseData = data == null ? null : data.getStringExtra("CHOOSE_DATE");
			if (StringUtils.isNotBlank(chooseData)) {
				cacheData.setCheckInDay(chooseData);
				((HotelSearchAcitivity) getActivity()).sysNightScreen();
			}
		} else if (300 == requestCode) {
			((HotelSearchAcitivity) getActivity()).sysScreen();
		} else if (104 == requestCode) {
			// Code 104 is handled by the travel fragment first, and then the activity is told that
			// the chosen travellers changed.
			travelFragment.onActivityResult(requestCode, resultCode, data);
			((HotelSearchAcitivity) getActivity()).sysChoosePeson();
		}
	}

	public void refreshTravelPerson() {
		travelFragment.refreshPerson();
	}
}
