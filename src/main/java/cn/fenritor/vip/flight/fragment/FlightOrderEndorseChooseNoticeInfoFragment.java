/*
 * Shows a static notice block by inflating one layout; there is no logic or state.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 申请页下方的须知说明
 */
public class FlightOrderEndorseChooseNoticeInfoFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself;
		// attaching it here as well would give it a parent twice.
		return inflater.inflate(R.layout.flightorderendorsechoosenoticeinfofragment, container, false);
	}
}
